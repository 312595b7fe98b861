// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final UUID id = UUID.randomUUID();
	private final EntityType type;
	protected Location location;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public UUID getUniqueId() { return id; }
	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}
}
