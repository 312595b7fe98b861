/*
 * Tests nexus damage. Nexus blocks sit at y 89. With phase 1 not invincible and a multiplier of 3,
 * each break by an enemy takes 3 health while the block stays. Blue's own member and a player with
 * no team are refused. Green and yellow start at 1 health and become air on one break each. Then
 * 24 breaks take blue from 72 to 0, which leaves red as the only team and makes red the winner.
 * With the default config, the first phase refuses any break.
 */
import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Test;

public class NexusTest extends Harness {
	static Block at(int x, int z) {
		return Bukkit.getWorld("world").getBlockAt(x, 89, z);
	}

	@Test
	public void enemyBreakDamagesNexusAndThirdDestroyedEndsGame() throws Exception {
		start("Phases.phase1.InvincibleNexuses", false, "Phases.phase1.Multiplier", 3,
				"Teams.Green.Nexus.Health", 1, "Teams.Yellow.Nexus.Health", 1);
		Player a = server.join("A"), b = server.join("B"), c = server.join("C");
		server.dispatch(a, "/team red");
		server.dispatch(b, "/team blue");
		server.dispatch(server, "/anni start");
		Block blue = at(-128, -128);
		// breakBlock returns false because the listener cancels the break.
		assertFalse(a.breakBlock(blue));
		server.tick(3);
		assertEquals(72, a.getScoreboard().getObjective("Nexuses")
				.getScore(Bukkit.getOfflinePlayer(ChatColor.BLUE + "Blue Nexus")).getScore());
		assertEquals(Material.ENDER_STONE, blue.getType());
		for (Player p : new Player[] { b, c }) {
			assertFalse(p.breakBlock(blue));
			assertEquals("You cannot damage this Nexus!", last(p));
		}
		assertEquals(72, Main.AnniTeam.BLUE.getNexus().getHealth());

		a.breakBlock(at(124, 121));
		a.breakBlock(at(121, -131));
		assertEquals(Material.AIR, at(124, 121).getType());
		assertFalse(said(a).contains("has won"));
		// 24 breaks of 3 each remove the remaining 72 health.
		for (int i = 0; i < 24; i++)
			a.breakBlock(blue);
		assertEquals(Material.AIR, blue.getType());
		assertTrue(said(c).contains("Red Team has won!"));
	}

	@Test
	public void invinciblePhaseRefusesBreak() throws Exception {
		start();
		Player a = server.join("A");
		server.dispatch(a, "/team red");
		server.dispatch(server, "/anni start");
		assertFalse(a.breakBlock(at(-128, -128)));
		assertEquals("Nexuses cannot be damaged in this phase!", last(a));
		assertEquals(75, Main.AnniTeam.BLUE.getNexus().getHealth());
	}
}
