/*
 * Gives each legendary kind a display name and an enchantment. isApplicable decides which item
 * types accept it, and toStack renames the given stack after the boss, adds that enchantment at
 * level 5, and returns the same stack.
 */
package Bosses;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The legendary items a boss drops: BRUTE_FORCE for swords, FORTRESS for armour.
 */
public enum LegendaryType {
	BRUTE_FORCE("Brute Force", Enchantment.DAMAGE_ALL), FORTRESS("Fortress", Enchantment.PROTECTION_ENVIRONMENTAL);

	private final String name;
	private final Enchantment enchantment;

	private LegendaryType(String name, Enchantment enchantment) {
		this.name = name;
		this.enchantment = enchantment;
	}

	/**
	 * Every constant other than BRUTE_FORCE falls through to the armour test, so FORTRESS accepts
	 * IRON_BOOTS but not IRON_SWORD.
	 */
	public boolean isApplicable(Material mat) {
		if (this == BRUTE_FORCE)
			return mat.name().endsWith("_SWORD");
		return mat.name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)");
	}

	public ItemStack toStack(String boss, ItemStack stack) {
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + boss + "'s " + name);
		stack.setItemMeta(meta);
		stack.addUnsafeEnchantment(enchantment, 5);
		return stack;
	}
}
