// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.event;

/** Every stand-in event can be cancelled; handlers with ignoreCancelled then skip it. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
