/*
 * Checks what enabling the plug-in and a first join produce. The first test reads back the
 * defaults written to the config file and finds end stone at the four nexus positions. It then
 * expects a joining player, five ticks later, to stand at the lobby point holding one empty map in
 * slot 0. The second test removes the phase unit and a block effect and checks the fallbacks.
 */
import static org.junit.Assert.*;

import Main.ConfigsMain;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class StartTest extends Harness {
	@Test
	public void enableWritesDefaultsAndPlacesNexusesAndJoinLandsInLobbyWithKitMap() throws Exception {
		start();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(config());
		assertEquals(40, config.getInt("PeopleUntilCountdownBegins"));
		assertEquals("MINUTES", config.getString("TimeBetweenPhasesUnit"));
		assertEquals(75, config.getInt("Teams.Red.Nexus.Health"));
		World w = Bukkit.getWorld("world");
		int[][] nexuses = { { -125, 89, 124 }, { 124, 89, 121 }, { -128, 89, -128 }, { 121, 89, -131 } };
		for (int[] n : nexuses)
			assertEquals(Material.ENDER_STONE, w.getBlockAt(n[0], n[1], n[2]).getType());

		Player p = server.join("Alice");
		// Five ticks pass so that anything the join schedules for a later tick has run before
		// position and inventory are read.
		server.tick(5);
		assertEquals(-24.45, p.getLocation().getX(), 0.01);
		assertEquals(405.59, p.getLocation().getZ(), 0.01);
		ItemStack map = p.getInventory().getItem(0);
		assertEquals(Material.EMPTY_MAP, map.getType());
		assertEquals(1, map.getAmount());
	}

	@Test
	public void missingPhaseUnitMeansTenMinutesAndMissingEffectNone() throws Exception {
		start("TimeBetweenPhasesUnit", null, "RegeneratingBlocks.COAL_ORE0.Effect", null);
		// 600000 is 10 × 60 × 1000, ten minutes counted in milliseconds, which is what the timer
		// must hold when no unit is configured.
		assertEquals(600000, ConfigsMain.getInstance().getPhaseTimer());
		assertNull(ConfigsMain.getInstance().getRegeneratingBlocks().get(0).Effect);
	}
}
