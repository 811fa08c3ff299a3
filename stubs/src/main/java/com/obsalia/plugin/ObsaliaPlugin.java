package com.obsalia.plugin;

/**
 * Stand-in for the Obsalia server's plug-in interface: the host creates the plug-in and calls
 * pluginInit once.
 */
public interface ObsaliaPlugin {
	public void pluginInit();
}
