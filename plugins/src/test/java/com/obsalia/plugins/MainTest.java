/*
 * Writes a small html/ tree into the working folder, starts the host with this plug-in on a free
 * port in a background thread, and checks the raw bytes of HTTP/1.0 replies. Each request opens a
 * new socket, sends one GET and reads until the host closes the connection. The host picks the
 * section by the first four bytes, here "GET ". A path the plug-in refuses or cannot find
 * therefore reads back as an empty string.
 */
package com.obsalia.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.obsalia.server.ServerFacade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The plug-in inside the stand-in host, registered by its own pluginInit, serving html/ from the
 * working folder.
 */
class MainTest {
	private static int port;

	@BeforeAll
	static void startHost() throws Exception {
		write("html/page.html", "<p>page</p>");
		write("html/index.html", "<p>top</p>");
		write("html/sub/index.html", "<p>sub</p>");
		write("html/logo.Gif", "GIF89a");
		write("html/photo.jpg", "JFIF");
		// Port 0 lets the system pick a free port, which is then closed so the host can bind it.
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();
		Thread host = new Thread(() -> {
			try {
				ServerFacade.main(new String[] { String.valueOf(port), Main.class.getName() });
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// A daemon thread, so the host's endless accept loop does not keep the test JVM running.
		host.setDaemon(true);
		host.start();
	}

	@Test
	void servesAFile() throws Exception {
		assertEquals("HTTP/1.0 200 OK\r\nMIME-version: 1.0\r\nServer: Mysternetworks-ObsaliaHTTPPlugin/0.9\r\n"
				+ "Content-Length: 11\r\nContent-Type: text/html\r\n\r\n<p>page</p>", get("/page.html"));
	}

	@Test
	void foldersTypesAndRefusals() throws Exception {
		assertTrue(get("/").endsWith("\r\n\r\n<p>top</p>"));
		assertTrue(get("/sub/").endsWith("\r\n\r\n<p>sub</p>"));
		// The case of the extension does not matter: .Gif still gives image/gif.
		assertTrue(get("/logo.Gif").contains("Content-Type: image/gif\r\n"));
		assertTrue(get("/photo.jpg").contains("Content-Type: image/jpg\r\n"));
		assertEquals("", get("/../html/page.html"));
		assertEquals("", get("/missing.html"));
	}

	private static void write(String name, String text) throws IOException {
		File f = new File(name);
		// Creates html/ and html/sub/ as needed; every name passed in has a parent folder.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes());
		out.close();
	}

	private static String get(String path) throws Exception {
		Socket s = null;
		// The host thread may not be listening yet, so this retries every 100 ms and rethrows on
		// the 52nd failure.
		for (int i = 0; s == null; i++) {
			try {
				s = new Socket("localhost", port);
			} catch (IOException e) {
				if (i > 50)
					throw e;
				Thread.sleep(100);
			}
		}
		s.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n\r\n").getBytes());
		InputStream in = s.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;)
			reply.write(b);
		s.close();
		return reply.toString();
	}
}
