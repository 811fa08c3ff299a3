package com.obsalia.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Stand-in for the Obsalia server's connection socket: a plain socket with its input stream.
 */
public class ObsaliaSocket {
	public DataInputStream in;
	private Socket socket;

	public ObsaliaSocket(Socket socket) throws IOException {
		this.socket = socket;
		in = new DataInputStream(socket.getInputStream());
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}
}
