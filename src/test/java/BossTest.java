/*
 * Tests the boss command and a boss kill. /anni boss from a player who is not an op, or from the
 * console, spawns nothing, while an op on a team spawns two iron golems with 100 maximum health
 * each. Killing one golem leaves a loot chest, with bottles o' enchanting and a gold item named
 * after the boss, and a death message. After both golems die, two tasks wait in the plugin's timed
 * executor.
 */
import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class BossTest extends Harness {
	@Test
	public void opSpawnsGolemsAndKillLeavesLootChest() throws Exception {
		start();
		World w = Bukkit.getWorld("world");
		server.dispatch(server.join("B"), "/anni boss");
		server.dispatch(server, "/anni boss");
		assertTrue(w.getLivingEntities().isEmpty());
		Player a = op("A");
		server.dispatch(a, "/team red");
		server.dispatch(a, "/anni boss");
		List<LivingEntity> golems = w.getLivingEntities();
		assertEquals(2, golems.size());
		for (LivingEntity g : golems) {
			assertEquals(EntityType.IRON_GOLEM, g.getType());
			assertEquals(100, g.getMaxHealth(), 0);
		}
		a.teleport(new Location(w, 80, 74, -2));
		// kill returns the golem A killed, which stands one block east of A; the surviving golem
		// is at x -85.
		assertEquals(new Location(w, 81, 74, -2), a.kill().getLocation());
		assertEquals(new Location(w, -85, 74, -5), w.getLivingEntities().get(0).getLocation());
		// The loot chest is at 76,74,0, with 25 bottles o' enchanting in slot 3 and a named gold
		// item in slot 6.
		Inventory loot = ((Chest) w.getBlockAt(76, 74, 0).getState()).getBlockInventory();
		assertEquals(Material.EXP_BOTTLE, loot.getItem(3).getType());
		assertEquals(25, loot.getItem(3).getAmount());
		assertTrue(loot.getItem(6).getType().name().startsWith("GOLD_"));
		assertTrue(ChatColor.stripColor(loot.getItem(6).getItemMeta().getDisplayName()).startsWith("Ferwin's "));
		assertTrue(said(a).contains("Ferwin was killed by A on Red Team"));
		// The second golem dies with no killer.
		w.getLivingEntities().get(0).killedBy(null);
		assertEquals(2, ((ScheduledThreadPoolExecutor) plugin().timedAsyncHandlers).getQueue().size());
	}
}
