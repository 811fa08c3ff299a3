package com.obsalia.server;

import java.io.IOException;

/**
 * Stand-in for the Obsalia server's connection section: the host hands it each connection whose
 * first four bytes, read as a big-endian int, equal its section number.
 */
public interface ConnectionSection {
	public void doSection(ConnectionContext context) throws IOException;

	public Object getSectionObject();

	public int getSectionNumber();
}
