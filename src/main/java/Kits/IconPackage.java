package Kits;

import org.bukkit.inventory.ItemStack;

/**
 * What a kit shows in the kit menu: its icon, its name and its lore lines.
 */
public class IconPackage {
	public final ItemStack Stack;
	public final String Name;
	public final String[] Lore;

	public IconPackage(ItemStack stack, String name, String... lore) {
		Stack = stack;
		Name = name;
		Lore = lore;
	}
}
