// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_6_R3.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/** Blocks are kept in a map and are AIR until set; living entities in a list. */
public class World {
	private final String name;
	private final Map<String, Block> blocks = new ConcurrentHashMap<>();
	private final List<LivingEntity> entities = new CopyOnWriteArrayList<>();
	private final Map<String, String> gameRules = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	public Location getSpawnLocation() {
		// This stub returns a fixed point, where Bukkit returns the world's stored spawn.
		return new Location(this, 0, 64, 0);
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}

	public Chunk getChunkAt(Location loc) {
		return new Chunk();
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		LivingEntity entity = new LivingEntity(type, loc);
		entities.add(entity);
		return entity;
	}

	public List<LivingEntity> getLivingEntities() {
		return new ArrayList<>(entities);
	}

	public void remove(LivingEntity entity) {
		entities.remove(entity);
	}

	public <T> void playEffect(Location loc, Effect effect, T data, int radius) {
		// This stub only prints, where Bukkit plays the effect for nearby players.
		Server.print("effect " + effect + " " + data + " at " + loc);
	}
}
