/*
 * Each team constant holds a chat colour, a list of spawn locations and one nexus, which the
 * plugin attaches as it loads config. Spawns are appended at the end and handed out at random.
 */
package Main;

import java.util.LinkedList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public enum AnniTeam {
	BLUE(ChatColor.BLUE), RED(ChatColor.RED),
	YELLOW(ChatColor.YELLOW), GREEN(ChatColor.GREEN), NONE(ChatColor.WHITE); // For lobby
	
	private LinkedList<Location> spawns;
	private Random rand = new Random(System.currentTimeMillis());
	private final ChatColor color;
	private Nexus n;
	
	private AnniTeam(ChatColor c) {
		this.color = c;
		this.spawns = new LinkedList<Location>();
	}
	
	public Nexus getNexus() {
		return this.n;
	}
	
	public void addNexus(Nexus n) {
		this.n = n;
	}
	
	/**
	 * Returns the new spawn's 1-based position; for example, with two spawns stored this returns
	 * 3.
	 */
	public int addSpawn(Location loc) {
		int val = this.spawns.size();
		this.spawns.addLast(loc);
		return val+1;
	}
	
	public boolean removeSpawn(int index) {
		if (this.spawns.size() >= index+1) {
			this.spawns.remove(index);
			return true;
		}
		return false;
	}
	
	public ChatColor getColor() {
		return this.color;
	}
	
	public Location getRandomSpawn() {
		if (!this.spawns.isEmpty()) {
			return this.spawns.get(rand.nextInt(this.spawns.size()));
		}
		return null;
	}
	
	@Override
	public String toString() {
		// Capitalises only the first letter, so BLUE prints as "Blue".
		return this.name().substring(0,1) + this.name().substring(1).toLowerCase();
	}
}
