/*
 * Tests deaths in a running game. A red player who dies loses potion effects and respawns within
 * three ticks at one of red's two spawns, with the kit's wooden sword in slot 0. After red's nexus
 * loses all 75 health, the next death sends the player to the lobby with no team and state DEAD.
 * bleeds shows that damage plays a step-sound effect only for a player in game who is not in
 * creative mode.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.PlayerState;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class DeathTest extends Harness {
	@Test
	public void deathRespawnsAtSpawnWithKitUntilNexusFalls() throws Exception {
		start();
		Player a = inGame("A");
		a.teleport(a.getWorld().getSpawnLocation());
		a.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1), true);
		a.die();
		assertTrue(a.getActivePotionEffects().isEmpty());
		server.tick(3);
		assertFalse(a.isDead());
		Location s = a.getLocation();
		assertTrue(List.of("-117 74 102", "-102 74 111").contains(s.getBlockX() + " " + s.getBlockY() + " " + s.getBlockZ()));
		assertEquals(Material.WOOD_SWORD, a.getInventory().getItem(0).getType());
		// 75 is the default nexus health, which NexusTest also reads, so this destroys red's
		// nexus.
		AnniTeam.RED.getNexus().decrementHealth(75);
		a.die();
		server.tick(3);
		assertFalse(a.isDead());
		// -24.45 is the lobby x that GameCommandTest also checks.
		assertEquals(-24.45, a.getLocation().getX(), .01);
		AnniPlayer p = plugin().getPlayer("A");
		assertEquals(AnniTeam.NONE, p.getTeam());
		assertEquals(PlayerState.DEAD, p.getState());
	}

	@Test
	public void damageBleedsOnlyInGame() throws Exception {
		start();
		assertFalse(bleeds(server.join("B")));
		Player a = inGame("A");
		assertTrue(bleeds(a));
		a.setGameMode(GameMode.CREATIVE);
		assertFalse(bleeds(a));
	}

	/**
	 * Standard output is captured while the player is hurt, because the test server prints played
	 * effects there; it is restored before the check.
	 */
	static boolean bleeds(Player p) {
		PrintStream o = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		p.hurt(1);
		System.setOut(o);
		return b.toString().contains("effect STEP_SOUND 152");
	}
}
