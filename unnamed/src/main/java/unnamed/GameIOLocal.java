/*
 * Keeps the score table in a local file named by name, stored as items pairs of a writeUTF name
 * and a writeInt score. getData reads the file into the arrays; if that fails it writes defaults
 * back as a fresh file. putData overwrites the file with the arrays.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class GameIOLocal{
	private String name;
	private int items;

	public GameIOLocal(String name, int items){
		this.name=name;
		this.items=items;
	}
	public void getData(String[] names, int[] scores){
		for(int i=0; i<items; i++){
			names[i]="NO ONE  ";
			scores[i]=0;
		}
		try {
			int j;
			DataInputStream in;						
			in=new DataInputStream(new FileInputStream(name));
			for(j=0; j<(items); j++){
				names[j]=in.readUTF();
				scores[j]=in.readInt();
			}
			in.close();
		} catch (IOException e) {
			// A file holding fewer than items entries also lands here, because the EOFException is
			// an IOException. Any partly read entries are then replaced and the file is rewritten
			// with defaults.
			System.out.println("File "+name+" does not apear to exist.. attempting to create new on.");
			for(int i=0; i<items; i++){
				names[i]="NO ONE  ";
				scores[i]=0;
			}
			try {
				DataOutputStream out;			
				out=new DataOutputStream(new FileOutputStream(name));
				for(int i=0; i<items; i++){
					out.writeUTF(names[i]);
					out.writeInt(scores[i]);
				}
				out.close();
			} catch (IOException e1) {
				System.out.println("Couldn't write local file.");
			}
			return;
		}
		return;
	}
	public void putData(String[] names, int[] scores){
		try {
			DataOutputStream out;
			out=new DataOutputStream(new FileOutputStream(name));
			for(int j=0; j<(items); j++){
				out.writeUTF(names[j]);
				out.writeInt(scores[j]);
			}
			out.close();
		} catch (IOException e) {
			System.out.println("Couldn't write local file.");
		}
		return;
	}
	
}
