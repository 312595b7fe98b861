// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit;

/** Every chunk of the stand-in world is always loaded. */
public class Chunk {
	public boolean load() {
		return true;
	}
}
