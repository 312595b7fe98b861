/*
 * Runs iron-golem bosses, fills a loot chest when one dies and respawns the boss later. The
 * constructor takes the boss and chest location maps, both keyed by boss name. IDs links each
 * spawned golem's UUID back to that name, so getBoss can tell which boss an entity is. spawnBosses
 * places every boss at once. bossDeath builds the chest through addLoot, whose helpers each draw
 * from a fresh WeightedRandom, then queues a respawn fifteen minutes later.
 */
package Bosses;

import Main.AnniPlayer;
import Main.AnnihilationMain;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BossesMain {

	private AnnihilationMain plugin;
	/**
	 * Keyed by entity UUID. Entries are added on every spawn and respawn and are never removed
	 * here, so a killed golem's UUID still resolves to its boss name.
	 */
	private HashMap<UUID, String> IDs;
	private HashMap<String, Location> chests;
	private HashMap<String, Location> bosses;
	Random rand;

	public BossesMain(AnnihilationMain plugin,
			HashMap<String, Location> bosses,
			HashMap<String, Location> chests) {
		this.plugin = plugin;
		this.bosses = bosses;
		this.chests = chests;
		this.IDs = new HashMap<UUID, String>();
		this.rand = new Random();
	}

	public Location getChestSpawn(String name) {
		return chests.get(name);
	}

	public Location getBossSpawn(String name) {
		return bosses.get(name);
	}

	public String getBoss(UUID uuid) {
		return IDs.get(uuid);
	}

	/**
	 * Armor picks between the armour table and the tool table. In both, the four weights sum to
	 * 1.0, and the sword or chestplate is highest at 0.4.
	 */
	private ItemStack getDia(boolean Armor) {
		WeightedRandom<ItemStack> dia = new WeightedRandom<ItemStack>();
		if (!Armor) {
			dia.add(0.4, new ItemStack(Material.DIAMOND_SWORD, 1));
			dia.add(0.2, new ItemStack(Material.DIAMOND_PICKAXE, 1));
			dia.add(0.3, new ItemStack(Material.DIAMOND_AXE, 1));
			dia.add(0.1, new ItemStack(Material.DIAMOND_SPADE, 1));
		} else {
			dia.add(0.4, new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
			dia.add(0.2, new ItemStack(Material.DIAMOND_LEGGINGS, 1));
			dia.add(0.3, new ItemStack(Material.DIAMOND_BOOTS, 1));
			dia.add(0.1, new ItemStack(Material.DIAMOND_HELMET, 1));
		}
		return dia.next();
	}

	/**
	 * These weights lean the other way from diamond: the pickaxe and helmet carry 0.4, while the
	 * sword and chestplate carry only 0.1.
	 */
	private ItemStack getIron(boolean Armor) {
		WeightedRandom<ItemStack> iron = new WeightedRandom<ItemStack>();
		if (!Armor) {
			iron.add(0.1, new ItemStack(Material.IRON_SWORD, 1));
			iron.add(0.4, new ItemStack(Material.IRON_PICKAXE, 1));
			iron.add(0.1, new ItemStack(Material.IRON_AXE, 1));
			iron.add(0.3, new ItemStack(Material.IRON_SPADE, 1));
		} else {
			iron.add(0.1, new ItemStack(Material.IRON_CHESTPLATE, 1));
			iron.add(0.4, new ItemStack(Material.IRON_HELMET, 1));
			iron.add(0.2, new ItemStack(Material.IRON_BOOTS, 1));
			iron.add(0.3, new ItemStack(Material.IRON_LEGGINGS, 1));
		}
		return iron.next();
	}

	/**
	 * Returns a stack size from 1 to 64. The 19 values 1-19 and the 25 values 40-64 get 0.2 each,
	 * and the 20 values 20-39 get 0.7. That gives the middle band 14 of the 22.8 total weight.
	 */
	private int weightedStack() {
		WeightedRandom<Integer> weights = new WeightedRandom<Integer>();
		int x;
		for (x = 1; x < 65; x++) {
			if (x < 20) {
				weights.add(0.2, x);
			} else if (x < 40) {
				weights.add(0.7, x);
			} else {
				weights.add(0.2, x);
			}
		}
		return weights.next();
	}

	private Enchantment[] randomSwordEnchants() {
		WeightedRandom<Enchantment> en = new WeightedRandom<Enchantment>();
		en.add(0.5, Enchantment.FIRE_ASPECT);
		en.add(1, Enchantment.DAMAGE_ALL);
		en.add(0.1, Enchantment.DURABILITY);
		en.add(0.7, Enchantment.KNOCKBACK);
		// nextInt(3) yields 0, 1 or 2, so a sword may get no enchantment at all, and the same
		// enchantment can be drawn twice.
		Enchantment[] enchants = new Enchantment[rand.nextInt(3)];
		for (int x = 0; x < enchants.length; x++) {
			enchants[x] = en.next();
		}
		return enchants;
	}

	private ItemStack randomLegendary(String boss) {
		WeightedRandom<Material> mats = new WeightedRandom<Material>();
		mats.add(1, Material.GOLD_SWORD);
		mats.add(.9, Material.GOLD_HELMET);
		mats.add(.9, Material.GOLD_CHESTPLATE);
		mats.add(.9, Material.GOLD_LEGGINGS);
		mats.add(.9, Material.GOLD_BOOTS);
		ItemStack stack = new ItemStack(mats.next());
		WeightedRandom<LegendaryType> legens = new WeightedRandom<LegendaryType>();
		// Every legendary type gets weight 2 except BRUTE_FORCE, which gets 0.1.
		for (LegendaryType t : LegendaryType.values()) {
			switch (t) {
			case BRUTE_FORCE:
				legens.add(.1, t);
				break;
			default:
				legens.add(2, t);
				break;
			}
		}
		LegendaryType type = legens.next();
		// The gold material is fixed first, and types are redrawn until one fits it.
		while (!type.isApplicable(stack.getType())) {
			type = legens.next();
		}
		return type.toStack(boss, stack);
	}

	/**
	 * Fills the chest in a fixed order: diamond armour, gold ingots, an iron tool, 25 experience
	 * bottles, iron ingots, a diamond tool, a legendary gold item and iron armour. killer is not
	 * read.
	 */
	private void addLoot(String boss, Player killer, Inventory chest) {
		chest.addItem(getDia(true));
		chest.addItem(new ItemStack(Material.GOLD_INGOT, this.weightedStack()));
		ItemStack ironItem = this.getIron(false);
		if (ironItem.getType() == Material.IRON_SWORD) {
			for (Enchantment en : randomSwordEnchants()) {
				// getEnchantmentLevel is 0 for an absent enchantment, so the first draw adds level
				// 1 and a repeat raises it; drawing DAMAGE_ALL twice gives level 2.
				// addUnsafeEnchantment skips the usual level and item checks.
				ironItem.addUnsafeEnchantment(en,
						ironItem.getEnchantmentLevel(en) + 1);
			}
		}
		chest.addItem(ironItem);
		chest.addItem(new ItemStack(Material.EXP_BOTTLE, 25));
		chest.addItem(new ItemStack(Material.IRON_INGOT, weightedStack()));
		ItemStack diaItem = this.getDia(false);
		if (diaItem.getType() == Material.DIAMOND_SWORD) {
			for (Enchantment en : randomSwordEnchants()) {
				diaItem.addUnsafeEnchantment(en,
						diaItem.getEnchantmentLevel(en) + 1);
			}
		}
		chest.addItem(diaItem);
		chest.addItem(randomLegendary(boss));
		chest.addItem(getIron(true));
	}

	/**
	 * With a null killer or an untracked player, no chest is placed and nothing is announced, but
	 * the boss still comes back.
	 */
	public void bossDeath(final String boss, Player killer) {
		if (killer != null) {
			AnniPlayer p = plugin.getPlayer(killer.getName());
			if (p != null) {
				Location loc = chests.get(boss);
				// The block must become a CHEST before its state is read, or the cast to Chest on
				// the next statement fails.
				loc.getWorld().getBlockAt(loc).setType(Material.CHEST);
				addLoot(boss, killer, ((Chest) loc.getWorld()
						.getBlockAt(loc).getState()).getBlockInventory());
				ChatColor teamColor = p.getTeam().getColor();
				Bukkit.broadcastMessage(ChatColor.GRAY + "==========[ "
						+ ChatColor.DARK_PURPLE + "Boss Mobs" + ChatColor.GRAY
						+ " ]==========");
				Bukkit.broadcastMessage(ChatColor.GRAY + boss + " was killed by "
						+ teamColor + killer.getName() + ChatColor.GRAY
						+ " on " + teamColor + p.getTeam().toString() + " Team");
				Bukkit.broadcastMessage(ChatColor.GRAY
						+ "=================================");
			}
		}
		// The delay runs on the plugin's own executor, but world changes belong on the server
		// thread. So after fifteen minutes the task hands the spawn to the Bukkit scheduler.
		plugin.timedAsyncHandlers.schedule(new Runnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(plugin, new Runnable() {
					@Override
					public void run() {
						Location BossLoc = bosses.get(boss);
						LivingEntity entity = (LivingEntity) BossLoc
								.getWorld().spawnEntity(BossLoc,
										EntityType.IRON_GOLEM);
						entity.setMaxHealth(100);
						entity.resetMaxHealth();
						entity.setCustomName(ChatColor.AQUA + "\u2764"
								+ "\u2764" + "\u2764" + "\u2764"
								+ "\u2764" + "\u2764" + "\u2764"
								+ "\u2764" + "\u2764" + "\u2764");
						entity.setCustomNameVisible(true);
						// The respawned golem has a new UUID, which maps to the same boss name as
						// before.
						IDs.put(entity.getUniqueId(), boss);
					}
				});
			}
		}, 15, TimeUnit.MINUTES);
	}

	public void spawnBosses() {
		for (String boss : bosses.keySet()) {
			Location BossLoc = bosses.get(boss);
			// Loads the chunk first, so the golem can be spawned even with no player nearby.
			BossLoc.getWorld().getChunkAt(BossLoc).load();
			LivingEntity entity = (LivingEntity) BossLoc.getWorld().spawnEntity(
					BossLoc, EntityType.IRON_GOLEM);
			entity.setMaxHealth(100);
			entity.resetMaxHealth();
			entity.setCustomName(ChatColor.AQUA + "\u2764" + "\u2764" + "\u2764"
					+ "\u2764" + "\u2764" + "\u2764" + "\u2764" + "\u2764"
					+ "\u2764" + "\u2764");
			entity.setCustomNameVisible(true);
			// Keeps the boss from despawning when no player is close.
			entity.setRemoveWhenFarAway(false);
			IDs.put(entity.getUniqueId(), boss);
		}

	}

}
