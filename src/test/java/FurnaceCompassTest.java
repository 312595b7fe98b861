/*
 * Tests that the burning furnace at -117,74,113 cannot be broken while the block above it can.
 * Each use of the compass moves its target to the next nexus in the order Yellow, Green, Blue,
 * Red, with a message naming that nexus.
 */
import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Test;

public class FurnaceCompassTest extends Harness {
	@Test
	public void enderFurnaceCannotBeBroken() throws Exception {
		start();
		Player a = server.join("A");
		World w = Bukkit.getWorld("world");
		Block f = w.getBlockAt(-117, 74, 113);
		assertEquals(Material.BURNING_FURNACE, f.getType());
		assertFalse(a.breakBlock(f));
		assertEquals(Material.BURNING_FURNACE, f.getType());
		assertTrue(a.breakBlock(w.getBlockAt(-117, 75, 113)));
	}

	@Test
	public void compassCyclesNexusesInTeamOrder() throws Exception {
		start();
		Player a = inGame("A");
		int slot = 0;
		while (a.getInventory().getItem(slot).getType() != Material.COMPASS) slot++;
		String[] t = { "Yellow", "Green", "Blue", "Red" };
		int[] x = { 121, 124, -128, -125 };
		for (int i = 0; i < 4; i++) {
			a.use(slot);
			assertEquals("Compass pointing to " + t[i] + " Team's Nexus", last(a));
			assertEquals(x[i], a.getCompassTarget().getBlockX());
		}
	}
}
