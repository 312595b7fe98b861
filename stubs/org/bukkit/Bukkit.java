// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_6_R3.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The static door to the running server. The stand-in server is also its plug-in manager,
 * scheduler and scoreboard manager.
 */
public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	public static void setServer(Server s) { server = s; }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static Server getPluginManager() { return server; }
	public static Server getScheduler() { return server; }
	public static Server getScoreboardManager() { return server; }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
	public static Logger getLogger() { return Logger.getLogger("Server"); }
	public static void shutdown() { server.shutdown(); }
}
