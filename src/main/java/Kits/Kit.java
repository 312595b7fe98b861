package Kits;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The kits a player can choose. NONE is no kit; every player starts with CIVILIAN.
 */
public enum Kit {
	NONE(null),
	CIVILIAN(new IconPackage(new ItemStack(Material.WOOD_PICKAXE), "Civilian", "A wooden sword, pickaxe and axe."));

	private static final String SOULBOUND = ChatColor.GOLD + "Soulbound";

	private final IconPackage pack;

	private Kit(IconPackage pack) {
		this.pack = pack;
	}

	public IconPackage getPack() {
		return this.pack;
	}

	/**
	 * Read here and not in the constants, because KitUtils calls Bind while it is being built.
	 */
	public ItemStack[] getItems() {
		if (this == CIVILIAN)
			return KitUtils.DefaultItems;
		return null;
	}

	/**
	 * Marks the stack soulbound with a lore line and returns the same stack.
	 */
	public static ItemStack Bind(ItemStack stack) {
		ItemMeta meta = stack.getItemMeta();
		List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
		lore.add(SOULBOUND);
		meta.setLore(lore);
		stack.setItemMeta(meta);
		return stack;
	}

	public static boolean isBound(ItemStack stack) {
		return stack != null && stack.hasItemMeta() && stack.getItemMeta().hasLore()
				&& stack.getItemMeta().getLore().contains(SOULBOUND);
	}
}
