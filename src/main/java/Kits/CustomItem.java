package Kits;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Named items the plugin hands out: the map that opens the kit menu, and the nexus compass.
 */
public enum CustomItem {
	KITMAP(Material.EMPTY_MAP, ChatColor.DARK_PURPLE + "Choose a Kit"),
	NAVCOMPASS(Material.COMPASS, ChatColor.DARK_PURPLE + "Nexus Compass");

	private final Material type;
	private final String name;

	private CustomItem(Material type, String name) {
		this.type = type;
		this.name = name;
	}

	public ItemStack toItemStack(int amount) {
		ItemStack stack = new ItemStack(type, amount);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}
}
