/*
 * Checks how the game moves through its phases, first end to end on the running server and then on
 * the phase table alone. The first test sets a two-second gap, starts the game and ticks in real
 * time. After three seconds, phase 2 must be announced and shown on the Nexuses objective, with no
 * ore and no mobs yet. After five seconds, phase 3 must have turned the block at -2 77 9 into
 * diamond ore and spawned two iron golems.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.TreeMap;

import Utils.Phase;
import Utils.Vals;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.junit.Test;

public class PhaseTest extends Harness {
	@Test
	public void phasesAnnounceAndPhaseThreeSpawnsDiamondsAndBosses() throws Exception {
		start("TimeBetweenPhases", 2, "TimeBetweenPhasesUnit", "SECONDS");
		Player a = server.join("A");
		World w = Bukkit.getWorld("world");
		server.dispatch(server, "/anni start");
		Objective o = a.getScoreboard().getObjective("Nexuses");
		// With a two-second gap, phase 2 comes near the second mark and phase 3 near the fourth,
		// so this wait of three seconds lands between them.
		server.run(3);
		assertTrue(said(a).contains("Phase 2 has started"));
		assertEquals("Phase: 2", ChatColor.stripColor(o.getDisplayName()));
		assertEquals(Material.STONE, w.getBlockAt(-2, 77, 9).getType());
		assertTrue(w.getLivingEntities().isEmpty());
		server.run(2);
		assertTrue(said(a).contains("Phase 3 has started"));
		assertEquals("Phase: 3", ChatColor.stripColor(o.getDisplayName()));
		assertEquals(Material.DIAMOND_ORE, w.getBlockAt(-2, 77, 9).getType());
		// The count must be exactly two, so a second round of spawning would fail here as surely
		// as none.
		assertEquals(2, w.getLivingEntities().stream().filter(e -> e.getType() == EntityType.IRON_GOLEM).count());
	}

	@Test
	public void changeAtFinalPhaseKeepsIt() {
		TreeMap<Integer, Phase> phases = new TreeMap<>();
		phases.put(1, new Phase(1, 1, null, false, true, false));
		phases.put(3, new Phase(3, 2, null, false, false, false));
		Vals.phasesInit(phases, new ArrayList<>());
		// With keys 1 and 3, two changes would run past the last phase if it did not stick; the
		// assertion expects phase 3 to stay current.
		Vals.changePhase();
		Vals.changePhase();
		assertEquals(3, Vals.getCurrentPhase().Phase);
	}
}
