package com.obsalia.server;

import com.obsalia.net.ObsaliaSocket;

/**
 * Stand-in for the Obsalia server's per-connection context.
 */
public class ConnectionContext {
	public ObsaliaSocket socket;

	public ConnectionContext(ObsaliaSocket socket) {
		this.socket = socket;
	}
}
