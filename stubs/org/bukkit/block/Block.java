// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/** One stored block of the world: type, data, and a chest's inventory or a sign's lines. */
public class Block {
	private final World world;
	private final int x, y, z;
	Material type = Material.AIR;
	byte data;
	Inventory inventory;
	String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Material getType() { return type; }
	public byte getData() { return data; }

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public void setType(Material type) {
		this.type = type;
		this.data = 0;
		this.inventory = type == Material.CHEST ? new Inventory(27, "Chest") : null;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public BlockState getState() {
		if (type == Material.CHEST) return new Chest(this);
		if (type == Material.SIGN || type == Material.WALL_SIGN) return new Sign(this);
		return new BlockState(this);
	}

	@Override
	public String toString() {
		String s = type + ":" + data;
		if (type == Material.SIGN || type == Material.WALL_SIGN) s += " " + Arrays.toString(lines);
		return inventory == null ? s : s + "\n" + inventory;
	}
}
