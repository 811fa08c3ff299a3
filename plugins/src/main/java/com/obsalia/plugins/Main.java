/*
 * Serves files from a local "html" directory as an HTTP/1.0 server section. pluginInit packs the
 * four bytes of "GET " into one int and registers an HTTPSection with that int as its section
 * number. doSection reads the request up to the first blank line and takes its first
 * space-separated token as the path. It maps that path to a file, or to a directory's index.html,
 * and writes a status header followed by the file's bytes. Every call to doSection ends by
 * throwing.
 */
package com.obsalia.plugins;

import com.obsalia.net.ObsaliaSocket;
import com.obsalia.plugin.ObsaliaPlugin;
import com.obsalia.server.ConnectionContext;
import com.obsalia.server.ConnectionSection;
import com.obsalia.server.ServerFacade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class Main implements ObsaliaPlugin {

	public void pluginInit() {
		byte[] temp = "GET ".getBytes();
		
		// Packs the bytes big-endian, first byte highest: 'G','E','T',' ' are 0x47,0x45,0x54,0x20,
		// giving 0x47455420. The 0xff mask stops a negative byte's sign extension from filling the
		// higher bits; these four bytes are all positive.
		int scanBytes = (((temp[3]&0xff) | ((temp[2]&0xff)<<8)) | (((temp[1]&0xff)<<16))|((temp[0]&0xff)<<24));//for some arcane java reason I have to and these with 0xff.
		
		ServerFacade.addConnectionSection(new HTTPSection(scanBytes));
	}
	
	public static class HTTPSection implements ConnectionSection {
		
		private int sectionNumber;
		
		public HTTPSection(int sectionNumber) {
			this.sectionNumber = sectionNumber;
		}
		
		private static String CRLF ="\r\n";
		
		public void doSection(ConnectionContext context) throws IOException {
			try {
				System.out.println("HTTP connection");
				
				final ObsaliaSocket socket = context.socket;
				
				DataInputStream in = socket.in;
				
				String header = new String(getUntilCRLF(in));
				System.out.println("Header has been read");
				
				StringTokenizer tokenizer = new StringTokenizer(header, " ");
				
				String path = tokenizer.nextToken();
				System.out.println(path);
				
				// The tokenizer skips delimiters, so path is never empty here; a request for "/"
				// becomes "" and serves html/index.html.
				if(path.charAt(0)=='/') {
					path = path.substring(1);
				}
				
				// This rejects any path containing "..", including harmless names such as "a..b".
				if(path.indexOf("..") != -1) 
					throw new IOException("User tried to get out of the html directory.");

				path = path.replace('/', File.separatorChar);
				
				File dir = new File("html");
				
				if(dir.exists() && dir.isDirectory()) {
					File f = new File("html"+File.separator+path);
					
					// A directory request serves that directory's index.html.
					if(f.isDirectory()) {
						sendHTML(socket,new File("html"+File.separator+path+File.separator+"index.html"));					
					}else {	
						sendHTML(socket,f);
					}
				} else {
					System.out.println("No HTML directory");
				}
				
				System.out.println(header);
			
			} catch(IOException e) {
				System.out.println(e);
			} catch(RuntimeException e) {
				e.printStackTrace();
				throw e;
			}
			
			// the section always ends by throwing
			throw new IOException("I am a happy exception");
		}
		

		public Object getSectionObject() {
			return null;
		}

		public int getSectionNumber() {
			return sectionNumber;
		}
		
		/**
		 * Reads four bytes first so the loop test always has four bytes to compare. It then reads
		 * one byte at a time until the last four are CR LF CR LF, and returns everything read with
		 * that terminator included.
		 */
		private byte[] getUntilCRLF(DataInputStream i) throws IOException{
			byte[] data = new byte[32000];
			
			i.readFully(data,0,4);
			
			int count = 4;
			
			do {
				i.readFully(data,count,1);
				count++;
			} while (data[count-4]!='\r'|| data[count-3]!='\n' ||data[count-2]!='\r'|| data[count-1]!='\n');
	
			byte[] data2 = new byte[count];
			System.arraycopy(data,0,data2,0,data2.length);
			
			return data2;
		}
		
		/**
		 * A missing file or a directory throws here, and doSection catches it. Content-Length
		 * comes from f.length(), and the body is sent straight after the blank line.
		 */
		private void sendHTML(ObsaliaSocket socket,File f) throws IOException {
			if(f.exists() && (!f.isDirectory())) {
				byte[] data = getDataBytes(f);
				
				String s = new StringBuffer()
						.append("HTTP/1.0 200 OK")
						.append(CRLF)
						.append("MIME-version: 1.0")
						.append(CRLF)
						.append("Server: Mysternetworks-ObsaliaHTTPPlugin/0.9")
						.append(CRLF)
						.append("Content-Length: ")
						.append(f.length())
						.append(CRLF)
						.append("Content-Type: ")
						.append(getType(f))
						.append(CRLF)
						.append(CRLF)
						.toString();
			
				System.out.println("Fiel type is:"+getType(f));
				
				byte[] header = s.getBytes();
				
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				
				out.write(header);
				out.write(data);
			} else {
				throw new IOException("Not a html file.");
			}
			
		}
		
		
		/**
		 * readFully throws if the file holds fewer bytes than its reported length. The finally
		 * block closes the stream either way.
		 */
		private byte[] getDataBytes(File f) throws IOException {
			int length = (int)f.length();
			
			byte[] data = new byte[length];
			
			System.out.println("File "+f+" is "+length+" bytes long");
			
			
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			
			try {
				in.readFully(data);
			} finally {
				in.close();
			}

			return data;
		}
		
		
		private String getType(File f) {
			// Upper-casing makes the match case-insensitive: "Photo.jpg" gives image/jpg, while
			// "a.jpeg" and any other extension fall back to text/html.
			String s = f.getName().toUpperCase();
			
			if(s.endsWith(".GIF"))
				return "image/gif";
			
			if(s.endsWith(".JPG"))
				return "image/jpg";
					
			return "text/html";
		}
	}
	
}
