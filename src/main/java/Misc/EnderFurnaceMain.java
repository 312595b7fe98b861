package Misc;

import Main.AnnihilationMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Watches the configured furnace blocks and stops players breaking them.
 */
public class EnderFurnaceMain implements Listener {
	private HashMap<String,EnderFurnace> enderFurnaces;
	private ArrayList<String> furnacelocs = new ArrayList<String>();

	public EnderFurnaceMain(AnnihilationMain plugin,
			ArrayList<Location> furnacelocs) {
		// Each location is keyed as "x y z world", e.g. "10 64 -3 world", so blocks match by
		// coordinates and world name.
		for (Location loc : furnacelocs) {
			String test = loc.getBlockX() + " " + loc.getBlockY() + " "
					+ loc.getBlockZ() + " " + loc.getWorld().getName();
			this.furnacelocs.add(test);
			Bukkit.getLogger().info(test);
		}
		this.enderFurnaces = new HashMap<String, EnderFurnace>();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * This is the live entry view of the map, not a copy.
	 */
	public Set<Map.Entry<String,EnderFurnace>> getFurnaces(){
		return enderFurnaces.entrySet();
		
	}

	/**
	 * Runs late and skips breaks that are already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void FurnaceBreak(BlockBreakEvent event) {
		// This must build the key in exactly the same format as the constructor.
		String test = event.getBlock().getLocation().getBlockX() + " "
				+ event.getBlock().getLocation().getBlockY() + " "
				+ event.getBlock().getLocation().getBlockZ() + " "
				+ event.getBlock().getLocation().getWorld().getName();
		if (furnacelocs.contains(test)) {
			event.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void CompassCheck(final PlayerInteractEvent event) {
	}
}
