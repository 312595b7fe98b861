/*
 * Guards a fixed set of block positions from being broken, and turns right-clicks with the nexus
 * compass into a cycle through the teams' nexuses. The constructor turns each given location into
 * an "x y z world" string key, logs it, and registers this object as a listener, so both handlers
 * are live as soon as it is built. FurnaceBreak rebuilds the same key from the broken block and
 * compares it as a string, so both places must format keys identically.
 */
package Misc;

import Kits.KitUtils;

import Main.AnniTeam;
import Main.AnnihilationMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class EnderFurnaceMain implements Listener {
	/**
	 * Starts empty; getFurnaces returns this map's entry set, a HashMap view that reflects later
	 * changes to the map.
	 */
	private HashMap<String,EnderFurnace> enderFurnaces;
	private ArrayList<String> furnacelocs = new ArrayList<String>();

	public EnderFurnaceMain(AnnihilationMain plugin,
			ArrayList<Location> furnacelocs) {
		for (Location loc : furnacelocs) {
			String key = loc.getBlockX() + " " + loc.getBlockY() + " "
					+ loc.getBlockZ() + " " + loc.getWorld().getName();
			this.furnacelocs.add(key);
			Bukkit.getLogger().info(key);
		}
		this.enderFurnaces = new HashMap<String, EnderFurnace>();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public Set<Map.Entry<String,EnderFurnace>> getFurnaces(){
		return enderFurnaces.entrySet();
		
	}

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void FurnaceBreak(BlockBreakEvent event) {
		String key = event.getBlock().getLocation().getBlockX() + " "
				+ event.getBlock().getLocation().getBlockY() + " "
				+ event.getBlock().getLocation().getBlockZ() + " "
				+ event.getBlock().getLocation().getWorld().getName();
		// A match cancels the break at HIGHEST priority; because of ignoreCancelled, breaks
		// already cancelled by other listeners never reach this check.
		if (furnacelocs.contains(key)) {
			event.setCancelled(true);
		}
	}

	/**
	 * A right-click holding the nexus compass points it at the next team's nexus, in team order.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void CompassCheck(final PlayerInteractEvent event) {
		if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& KitUtils.Compass.isSimilar(event.getItem())) {
			Player player = event.getPlayer();
			AnniTeam[] teams = AnniTeam.values();
			// Starts after the team whose nexus the compass points at now, or at the first team.
			int current = teams.length - 1;
			for (int x = 0; x < teams.length; x++) {
				if (teams[x].getNexus() != null && teams[x].getNexus().getLoc().equals(player.getCompassTarget()))
					current = x;
			}
			// Counting from 1 to teams.length wraps with the modulo and reaches the current team
			// last, so with four teams and the compass on index 1 the order is 2, 3, 0, 1; teams
			// without a nexus are skipped, and if none has one nothing happens.
			for (int x = 1; x <= teams.length; x++) {
				AnniTeam t = teams[(current + x) % teams.length];
				if (t.getNexus() != null) {
					player.setCompassTarget(t.getNexus().getLoc());
					player.sendMessage(ChatColor.DARK_PURPLE + "Compass pointing to " + t.getColor() + t.toString() + " Team's Nexus");
					return;
				}
			}
		}
	}
}
