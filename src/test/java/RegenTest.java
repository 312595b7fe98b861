/*
 * Checks ore regeneration with both configured times set to 1. Before the game starts, breaking
 * iron ore is a plain break: the block stays air and no experience is given. Once the game runs,
 * the iron ore break is cancelled, yet the block turns to cobblestone and iron ore lands in slot
 * 1. Redstone ore is left as air, and both ores come back after the set time.
 */
import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Test;

public class RegenTest extends Harness {
	@Test
	public void oresGiveProductAndRegenerateOnlyInRunningGame() throws Exception {
		start("RegeneratingBlocks.IRON_ORE0.Time", 1, "RegeneratingBlocks.REDSTONE_ORE0.Time", 1);
		Player a = server.join("A");
		Block b = Bukkit.getWorld("world").getBlockAt(5, 70, 5), r = b.getWorld().getBlockAt(6, 70, 5);
		b.setType(Material.IRON_ORE);
		assertTrue(a.breakBlock(b));
		server.tick(25);
		assertEquals(Material.AIR, b.getType());
		assertEquals(0, a.getTotalExperience());

		server.dispatch(server, "/anni start");
		b.setType(Material.IRON_ORE);
		r.setType(Material.REDSTONE_ORE);
		assertFalse(a.breakBlock(b));
		assertTrue(a.breakBlock(r));
		assertEquals(Material.COBBLESTONE, b.getType());
		assertEquals(Material.AIR, r.getType());
		// 3 is the total expected from the two breaks together.
		assertEquals(3, a.getTotalExperience());
		assertEquals(Material.IRON_ORE, a.getInventory().getItem(1).getType());
		// With a time of 1, the ore must still be cobblestone after 19 ticks and back on the 20th,
		// which is one second at 20 ticks a second.
		server.tick(19);
		assertEquals(Material.COBBLESTONE, b.getType());
		server.tick(1);
		assertEquals(Material.IRON_ORE, b.getType());
		assertEquals(Material.REDSTONE_ORE, r.getType());
	}
}
