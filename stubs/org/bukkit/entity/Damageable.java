// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Damageable extends Entity {
	private double health, maxHealth;

	public Damageable(EntityType type, Location location) {
		super(type, location);
		resetMaxHealth();
		health = maxHealth;
	}

	public double getHealth() { return health; }
	public void setHealth(double health) { this.health = health; }
	public double getMaxHealth() { return maxHealth; }
	public void setMaxHealth(double max) { maxHealth = max; }

	/** An iron golem's default maximum is 100, everything else's 20. */
	public void resetMaxHealth() {
		maxHealth = getType() == EntityType.IRON_GOLEM ? 100 : 20;
	}
}
