package scoreserver;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Stand-in for the game's score server, www.scoreserver.example on port 80. A POST's
 * Content-Length bytes of body are kept in scoretable.dat in the working folder; a GET gets the
 * kept bytes back as they are. Each connection is closed after its one request.
 */
public class ScoreServer {
	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(80);
		File table = new File("scoretable.dat");
		while (true) {
			Socket s = server.accept();
			try {
				DataInputStream in = new DataInputStream(s.getInputStream());
				OutputStream out = s.getOutputStream();
				String line = in.readLine();
				System.out.println(line);
				if (line.startsWith("POST")) {
					int length = 0;
					while (!(line = in.readLine()).equals("")) {
						if (line.toLowerCase().startsWith("content-length:"))
							length = Integer.parseInt(line.substring(15).trim());
					}
					byte[] body = new byte[length];
					in.readFully(body);
					FileOutputStream file = new FileOutputStream(table);
					file.write(body);
					file.close();
					out.write("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\nStored.\r\n".getBytes());
				} else if (table.exists()) {
					byte[] body = new byte[(int) table.length()];
					FileInputStream file = new FileInputStream(table);
					file.read(body);
					file.close();
					out.write(body);
				}
				// let the client read everything before the close; it may send more and not close
				s.shutdownOutput();
				s.setSoTimeout(1000);
				try {
					while (in.read() != -1)
						;
				} catch (SocketTimeoutException e) {
				}
			} catch (IOException e) {
				System.out.println(String.valueOf(e));
			} finally {
				s.close();
			}
		}
	}
}
