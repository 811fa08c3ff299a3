package com.obsalia.server;

import com.obsalia.net.ObsaliaSocket;
import com.obsalia.plugin.ObsaliaPlugin;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Stand-in for the Obsalia server's host. Usage: ServerFacade port pluginclass...
 * Each plug-in is created and initialised; then every connection goes, by its first four bytes,
 * to the section registered under that number, and is closed when the section is done.
 */
public class ServerFacade {
	private static Hashtable sections = new Hashtable();

	public static void addConnectionSection(ConnectionSection section) {
		sections.put(new Integer(section.getSectionNumber()), section);
	}

	public static void main(String[] args) throws Exception {
		for (int i = 1; i < args.length; i++) {
			((ObsaliaPlugin) Class.forName(args[i]).getDeclaredConstructor().newInstance()).pluginInit();
		}
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		while (true) {
			Socket s = server.accept();
			try {
				ObsaliaSocket socket = new ObsaliaSocket(s);
				ConnectionSection section = (ConnectionSection) sections.get(new Integer(socket.in.readInt()));
				if (section != null) {
					section.doSection(new ConnectionContext(socket));
				}
			} catch (IOException e) {
				System.out.println(String.valueOf(e));
			} finally {
				s.close();
			}
		}
	}
}
