/*
 * A menu is built with a title and a size, filled with setOption, and open gives each player a new
 * inventory that holds those icons. The menu registers itself as a listener when it is built and
 * recognises its inventories only by their title, so any inventory with that title is handled as
 * this menu. A click on a filled slot becomes an OptionClickEvent for the handler, which may
 * change whether the inventory closes.
 */
package Misc;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import java.util.Arrays;

/**
 * A chest-style menu of named icons. Clicks in an inventory with its title are cancelled, and a
 * click on an option is handed to the handler.
 */
public class IconMenu implements Listener {

	private String name;
	private int size;
	private OptionClickEventHandler handler;
	private Plugin plugin;
	private boolean willClose;
	private String[] optionNames;
	private ItemStack[] optionIcons;

	public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin, boolean willClose) {
		this.name = name;
		this.size = size;
		this.handler = handler;
		this.plugin = plugin;
		this.willClose = willClose;
		// Both arrays have one entry per slot, so setOption positions must be below size.
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public void setOption(int position, ItemStack icon, String name, String... lore) {
		ItemMeta meta = icon.getItemMeta();
		meta.setDisplayName(name);
		// The given lore replaces any lore the icon had, and the icon stack itself is changed and
		// kept.
		meta.setLore(Arrays.asList(lore));
		icon.setItemMeta(meta);
		optionNames[position] = name;
		optionIcons[position] = icon;
	}

	public void open(Player player) {
		Inventory inventory = Bukkit.createInventory(player, size, name);
		// Positions with no option stay as empty slots.
		for (int i = 0; i < optionIcons.length; i++) {
			if (optionIcons[i] != null)
				inventory.setItem(i, optionIcons[i]);
		}
		player.openInventory(inventory);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory().getTitle().equals(name)) {
			// Every click in a matching inventory is cancelled, including clicks in the player's
			// own inventory below it, so no icon can be taken.
			event.setCancelled(true);
			int slot = event.getRawSlot();
			// Raw slots from size upward belong to the player's inventory, so only the menu's
			// filled slots reach the handler.
			if (slot >= 0 && slot < size && optionNames[slot] != null) {
				final Player player = (Player) event.getWhoClicked();
				OptionClickEvent e = new OptionClickEvent(player, optionNames[slot], willClose);
				handler.onOptionClick(e);
				// The flag is read after the handler runs, so a setWillClose call in the handler
				// decides.
				if (e.willClose) {
					// Closing waits one tick instead of happening inside the click event; KitTest
					// sees the menu still open right after the click and gone one tick later.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
							player.closeInventory();
						}
					}, 1);
				}
			}
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public static class OptionClickEvent {
		private Player player;
		private String name;
		private boolean willClose;

		public OptionClickEvent(Player player, String name, boolean willClose) {
			this.player = player;
			this.name = name;
			this.willClose = willClose;
		}

		public Player getPlayer() {
			return player;
		}

		public String getName() {
			return name;
		}

		public void setWillClose(boolean willClose) {
			this.willClose = willClose;
		}
	}
}
