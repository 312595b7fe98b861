// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Damageable {
	private String customName;
	private boolean customNameVisible, removeWhenFarAway = true;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Player killer;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
	public void setRemoveWhenFarAway(boolean remove) { removeWhenFarAway = remove; }
	public Player getKiller() { return killer; }

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	/** An effect of no duration ends at once. */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType())) return false;
		if (effect.getDuration() <= 0) effects.remove(effect.getType());
		else effects.put(effect.getType(), effect);
		return true;
	}

	/** Stand-in: the killer strikes the last blow; the death event is fired with no drops. */
	public void killedBy(Player killer) {
		this.killer = killer;
		setHealth(0);
		getWorld().remove(this);
		Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>()));
	}

	@Override
	public String toString() {
		return getType() + " " + customName + " health " + getHealth() + "/" + getMaxHealth() + " at " + location;
	}
}
