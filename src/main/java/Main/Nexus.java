/*
 * Holds one team's nexus block type, location and health. Health only drops through
 * decrementHealth, and isDestroyed is true once it reaches zero.
 */
package Main;

import org.bukkit.Location;
import org.bukkit.Material;

public class Nexus {
	
	private AnniTeam team;
	private int health;
	private Location loc;
	private Material type;
	
	public Nexus(AnniTeam team, int StartingHealth, Location loc, Material type) {
		this.team = team;
		this.loc = loc;
		this.health = StartingHealth;
		this.type = type;
	}
	
	public AnniTeam getTeam() {
		return this.team;
	}
	
	public int getHealth() {
		return this.health;
	}
	
	/**
	 * Clamped at zero, so health 2 hit for 5 ends at 0 rather than -3.
	 */
	public void decrementHealth(int value) {
		this.health -= value;
		if (this.health<0)
			this.health = 0;
	}
	
	public boolean isDestroyed() {
		if (this.health <= 0)
			return true;
		else
			return false;
	}
	
	public Location getLoc() {
		return this.loc;
	}
	
	public Material getType() {
		return this.type;
	}

}
