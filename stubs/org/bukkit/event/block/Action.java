// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK }
