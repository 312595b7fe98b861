// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL"), DURABILITY = new Enchantment("DURABILITY"),
			FIRE_ASPECT = new Enchantment("FIRE_ASPECT"), KNOCKBACK = new Enchantment("KNOCKBACK"),
			PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");

	private final String name;

	public Enchantment(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
