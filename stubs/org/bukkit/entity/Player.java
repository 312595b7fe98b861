// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_6_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R3.Server;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A connected player. The methods after getHandle are the stand-in's own: what a client does, each
 * firing the event the server would fire.
 */
public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	/** The server internals that the plug-in reaches by reflection; getHandle returns this. */
	public final PlayerConnection playerConnection = new PlayerConnection(this);
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private boolean op, dead;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int food = 20, exp;
	private Location compassTarget;
	private String listName;
	private Scoreboard scoreboard;
	private Inventory open;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.listName = name;
	}

	@Override
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * In this stub a player has any permission exactly when it is op, unlike Bukkit, which
	 * resolves permissions and their defaults.
	 */
	public boolean hasPermission(String permission) { return op; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int food) { this.food = food; }
	public int getTotalExperience() { return exp; }
	public void giveExp(int amount) { exp += amount; }
	public Location getCompassTarget() { return compassTarget; }
	public void setCompassTarget(Location target) { compassTarget = target; }
	public String getPlayerListName() { return listName; }
	public void setPlayerListName(String name) { listName = name; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard board) { scoreboard = board; }
	public Inventory getOpenInventory() { return open; }
	public void openInventory(Inventory inventory) { open = inventory; }
	public void closeInventory() { open = null; }
	public boolean isDead() { return dead; }
	public List<String> getMessages() { return messages; }

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Server.print("[" + name + "] " + message);
	}

	/**
	 * The location and volume are ignored in this stub and only a line is printed, whereas Bukkit
	 * plays the sound to the client at that location and volume.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Server.print("[" + name + "] sound " + sound + " pitch " + pitch);
	}

	/**
	 * Gives this Player itself, which carries the playerConnection field, whereas CraftBukkit's
	 * handle is the server's own player entity.
	 */
	public Object getHandle() {
		return this;
	}

	private <T extends Event> T fire(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/** Breaks the block unless the event is cancelled; true if it broke. */
	public boolean breakBlock(Block block) {
		if (fire(new BlockBreakEvent(block, this)).isCancelled()) return false;
		block.setType(Material.AIR);
		return true;
	}

	/** A right-click holding the given slot's item. */
	public PlayerInteractEvent use(int slot) {
		inventory.setHeldItemSlot(slot);
		return fire(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, getItemInHand()));
	}

	/** A click in the open inventory; unless cancelled, the item moves to the player's own. */
	public boolean click(int slot) {
		if (open == null || fire(new InventoryClickEvent(this, open, slot)).isCancelled()) return false;
		if (open.getItem(slot) != null) inventory.addItem(open.getItem(slot));
		open.setItem(slot, null);
		return true;
	}

	public boolean drop(int slot) {
		ItemStack item = inventory.getItem(slot);
		if (item == null) return false;
		inventory.setItem(slot, null);
		if (!fire(new PlayerDropItemEvent(this, new Item(location, item))).isCancelled()) return true;
		inventory.setItem(slot, item);
		return false;
	}

	public void hurt(double damage) {
		if (dead || fire(new EntityDamageEvent(this, damage)).isCancelled()) return;
		setHealth(Math.max(0, getHealth() - damage));
		if (getHealth() == 0) die();
	}

	/** Dies, the emptied inventory as the drops; returns the drops left after the event. */
	public List<ItemStack> die() {
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack s : inventory.getContents()) if (s != null) drops.add(s);
		for (ItemStack s : inventory.getArmorContents()) if (s != null) drops.add(s);
		inventory.clear();
		inventory.setArmorContents(new ItemStack[4]);
		setHealth(0);
		dead = true;
		fire(new PlayerDeathEvent(this, drops));
		Server.print(name + " died, dropping " + drops);
		return drops;
	}

	/** The client's respawn button. */
	public void respawn() {
		if (!dead) return;
		PlayerRespawnEvent event = fire(new PlayerRespawnEvent(this, getWorld().getSpawnLocation()));
		dead = false;
		setHealth(getMaxHealth());
		teleport(event.getRespawnLocation());
		Server.print(name + " respawned at " + location);
	}

	/** Kills the nearest living entity that is not a player; returns it, or null. */
	public LivingEntity kill() {
		LivingEntity nearest = null;
		for (LivingEntity e : getWorld().getLivingEntities())
			if (nearest == null || e.getLocation().distanceSquared(location) < nearest.getLocation().distanceSquared(location)) nearest = e;
		if (nearest != null) nearest.killedBy(this);
		return nearest;
	}

	public String info() {
		return name + " at " + location + (dead ? " (dead)" : "") + "\n mode " + gameMode + " health " + getHealth() + "/" + getMaxHealth()
				+ " food " + food + " exp " + exp + " effects " + getActivePotionEffects() + "\n list name " + listName
				+ "\n compass " + compassTarget + "\n " + inventory + "\n open " + open;
	}
}
