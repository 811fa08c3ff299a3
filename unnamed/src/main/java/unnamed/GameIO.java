/*
 * Fills caller-supplied name and score arrays from a remote score table, and posts them back, by
 * writing hand-built HTTP requests over a plain socket. The table travels as `items` entries, each
 * a modified-UTF name from writeUTF followed by a 4-byte int score. getData blanks the arrays,
 * then tries a GET; if that fails it reconnects and posts the blank table, and if the post fails
 * too it loads the local file. putData posts the table and writes the local file if posting fails.
 * Errors are printed and swallowed, so callers learn the outcome only from the array contents.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;

/**
 * Reads and writes a score table of `items` name/score pairs over a raw socket to port 80. If the
 * server can't be reached or the exchange fails, it falls back to GameIOLocal.
 */
public class GameIO{
	/**
	 * Used only as the file name handed to GameIOLocal on the fallback paths.
	 */
	private String name;
	/**
	 * Entry count read and written; both arrays must hold at least this many slots.
	 */
	private int items;

	public GameIO(String name, int items){
		this.name=name;
		this.items=items;
	}
	/**
	 * On return the arrays hold one of three things: the server table, the blank defaults, or
	 * whatever GameIOLocal loaded.
	 */
	public void getData(String[] names, int[] scores){
		for(int i=0; i<items; i++){
			names[i]="NO ONE  ";
			scores[i]=0;
		}
		URL burl=null;
		URL url=null;		
		Socket sock=null;
		try {			
			url=new URL("http://www.scoreserver.example/cgi-bin/data_dump.pl");
			burl=new URL("http://www.scoreserver.example/cgi-bin/spacedata/game.html");
			// If any step here fails, sock stays null. The next block then throws on sock and goes
			// straight to the fallback branch.
			sock=new Socket(url.getHost(),80);
		} catch (Exception e) {			
			System.out.println("Err getting socket");
		}

		DataInputStream inputstream;
		DataOutputStream outputstream;
		try {
			inputstream=new DataInputStream(sock.getInputStream());
			outputstream=new DataOutputStream(sock.getOutputStream());
			// The reply is read as the binary table at once, so the server must send it with no
			// header lines in front.
			outputstream.writeBytes("GET "+burl.getFile()+"\n\n");
			System.out.println("GET "+burl.getFile()+"\n\n");
			for(int i=0; i<items; i++){
				names[i]=inputstream.readUTF();
				scores[i]=inputstream.readInt();
			}
			inputstream.close();
		} catch (Exception e1) {
			// Reached on any failure to connect, request or read, including a table shorter than
			// items entries.
			System.out.println("File "+url+" does not apear to exist.. attempting to create new on.");
			for(int i=0; i<items; i++){
				names[i]="NO ONE  ";
				scores[i]=0;
			}
			try {
				// The first socket may be null or already closed, hence the empty catch.
				sock.close();
			} catch (Exception e) {
				// there may be no socket to close
			}
			sock=null;
			try {
				sock=new Socket(url.getHost(),80);
			} catch (Exception e) {			
				System.out.println("Err getting socket");
			}
			try {				
				outputstream=new DataOutputStream(sock.getOutputStream());
				inputstream=new DataInputStream(sock.getInputStream());
				// The pauses before the table is sent add up to 500+500+500+3000+500 = 5000 ms.
				waitticks(500);
				outputstream.writeBytes("POST "+url.getFile()+" HTTP/1.0\n");
				System.out.println("POSTING..  HTTP/1.0");
				waitticks(500);
				// No newline is written here; the "\n" below ends this header line and the second
				// "\n" is the blank line that ends the headers.
				outputstream.writeBytes("Content-Length:"+152);
				waitticks(500);
				System.out.println("Content-Length:"+152);
				outputstream.writeBytes("\n");
				waitticks(3000);
				System.out.println(" ");
				outputstream.writeBytes("\n");
				waitticks(500);
				System.out.println(" ");
				System.out.println("Sending data....");
				for(int i=0; i<items; i++){
					outputstream.writeUTF(names[i]);
					outputstream.writeInt(scores[i]);
				}
				outputstream.writeBytes("\n\nfsdsfdfdsfsfsfsdfsdfsdf\n\nsdfsdfsdf\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
				
				
				// Only the first four reply lines are read, and they are echoed to the console
				// without being checked.
				System.out.println(inputstream.readLine());
				System.out.println(inputstream.readLine());
				System.out.println(inputstream.readLine());
				System.out.println(inputstream.readLine());
				
				inputstream.close();
				outputstream.close();
			} catch (Exception e) {
				// fall back to the local score file
				GameIOLocal localio=new GameIOLocal(this.name, 10);
				// GameIOLocal is built with an entry count of 10, and its getData overwrites the
				// arrays with the local file or its own defaults.
				localio.getData(names, scores);
			}
			return;
		}
		return;
	}
	/**
	 * Uses the same request sequence and 5000 ms of pauses as the fallback in getData. On any
	 * failure the arrays are written to the local file instead.
	 */
	public void putData(String[] names, int[] scores){
		URL url=null;		
		Socket sock=null;
		try {			
			url=new URL("http://www.scoreserver.example/cgi-bin/data_dump.pl");
			sock=new Socket(url.getHost(),80);
		} catch (Exception e) {			
			System.out.println("Err getting socket");
		}

		DataOutputStream outputstream;
		DataInputStream inputstream;

		try {				
			outputstream=new DataOutputStream(sock.getOutputStream());
			inputstream=new DataInputStream(sock.getInputStream());
			waitticks(500);
			outputstream.writeBytes("POST "+url.getFile()+" HTTP/1.0\n");
			System.out.println("POSTING HTTP/1.0\n");
			waitticks(500);
			outputstream.writeBytes("Content-Length:"+152);
			waitticks(500);
			System.out.println("Content-Length:"+152);
			outputstream.writeBytes("\n");
			waitticks(3000);
			System.out.println(" ");
			outputstream.writeBytes("\n");
			waitticks(500);
			System.out.println(" ");
			System.out.println("Sending data....");
			for(int i=0; i<items; i++){
				outputstream.writeUTF(names[i]);
				outputstream.writeInt(scores[i]);
			}
			outputstream.writeBytes("\n\n\n\n\ndfgdfgfgsdgfsgdfssdgfgdsf\n\n\n\n\n\n\n\n\n\n");
			
			System.out.println(inputstream.readLine());
			System.out.println(inputstream.readLine());
			System.out.println(inputstream.readLine());
			System.out.println(inputstream.readLine());

			outputstream.close();
		} catch (Exception e) {
			GameIOLocal localio=new GameIOLocal(this.name, 10);
			localio.putData(names, scores);
		}
		return;
	}
	
	/**
	 * The pause is in milliseconds; an interrupt is printed and the sleep may end early.
	 */
	public void waitticks(int i){
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
				
		
	}
}
