/*
 * Tests the /anni subcommands. start puts teamed players in adventure mode at a team spawn, with
 * red leather armour, the civilian kit and a compass aimed at red's nexus. A player with no team
 * stays in the lobby, and only ops may start. stop and reset send players to the lobby with no
 * team or kit. reset also rebuilds the nexus blocks when one team has no nexus location. lobby
 * saves the player's position to config.yml for the players who join later.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import Kits.Kit;
import Main.AnniPlayer;
import Main.AnniTeam;
import Utils.Vals;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Test;

public class GameCommandTest extends Harness {
	static AnniPlayer ap(String n) {
		return plugin().getPlayer(n);
	}

	@Test
	public void startSendsTeamedPlayersToSpawnWithKit() throws Exception {
		start();
		Player a = server.join("A"), l = op("L");
		server.tick(5);
		server.dispatch(a, "/team red");
		server.dispatch(server, "/anni start");
		assertEquals(GameMode.ADVENTURE, a.getGameMode());
		Location s = a.getLocation();
		// Red has two spawn points, and either one is accepted.
		assertTrue(List.of("-117 74 102", "-102 74 111").contains(s.getBlockX() + " " + s.getBlockY() + " " + s.getBlockZ()));
		for (ItemStack i : a.getInventory().getArmorContents())
			assertEquals(Color.RED, ((LeatherArmorMeta) i.getItemMeta()).getColor());
		List<Material> m = new ArrayList<>();
		for (ItemStack i : a.getInventory().getContents())
			if (i != null) m.add(i.getType());
		// Only filled slots are listed, in order: sword, pickaxe, axe, then compass.
		assertEquals(List.of(Material.WOOD_SWORD, Material.WOOD_PICKAXE, Material.WOOD_AXE, Material.COMPASS), m);
		// The first compass target is red's nexus.
		assertEquals(new Location(Bukkit.getWorld("world"), -125, 89, 124), a.getCompassTarget());
		// L is an op with no team, so start leaves L in the lobby.
		assertEquals(-24.45, l.getLocation().getX(), .01);
		server.dispatch(l, "/anni start");
		assertEquals("The game has already started!", last(l));
	}

	@Test
	public void nonOpCannotStart() throws Exception {
		start();
		Player a = server.join("A");
		server.dispatch(a, "/anni start");
		assertEquals("You do not have permission to use this command!", last(a));
		assertFalse(Vals.isRunning);
	}

	@Test
	public void stopAndResetSendToLobbyWithoutTeam() throws Exception {
		start();
		Player a = op("A");
		server.tick(5);
		server.dispatch(a, "/team red");
		server.dispatch(server, "/anni start");
		server.dispatch(a, "/anni stop");
		assertEquals(-24.45, a.getLocation().getX(), .01);
		assertEquals(AnniTeam.NONE, ap("A").getTeam());
		assertEquals(Kit.NONE, ap("A").getKit());
		// stop also empties the scoreboard's Red team.
		assertEquals(0, a.getScoreboard().getTeam("Red").getSize());
		server.dispatch(a, "/anni stop");
		assertEquals("The game is not running!", last(a));
		server.dispatch(a, "/team red");
		// A is moved away first, so reset's move to the lobby can be seen.
		a.teleport(a.getWorld().getSpawnLocation());
		server.dispatch(a, "/anni reset");
		assertEquals("The game has been reset!", last(a));
		assertEquals(-24.45, a.getLocation().getX(), .01);
		assertEquals(AnniTeam.NONE, ap("A").getTeam());
	}

	@Test
	public void resetReloadsTeamsAfterOneWithNoNexusLocation() throws Exception {
		start();
		YamlConfiguration c = YamlConfiguration.loadConfiguration(config());
		// Red loses its nexus location and blue's nexus block is cleared; reset must still put the
		// end stone back at blue's nexus.
		c.set("Teams.Red.Nexus.Location", null);
		c.save(config());
		Block blue = Bukkit.getWorld("world").getBlockAt(-128, 89, -128);
		blue.setType(Material.AIR);
		server.dispatch(server, "/anni reset");
		assertEquals(Material.ENDER_STONE, blue.getType());
	}

	@Test
	public void lobbyCommandSavesLobbyForNextJoiner() throws Exception {
		start();
		Player a = op("A");
		server.tick(5);
		Location l = new Location(a.getWorld(), 10.5, 70, -20.25);
		a.teleport(l);
		server.dispatch(a, "/anni lobby");
		YamlConfiguration c = YamlConfiguration.loadConfiguration(config());
		assertEquals(10.5, c.getDouble("LobbyLocation.X"), 0);
		assertEquals(-20.25, c.getDouble("LobbyLocation.Z"), 0);
		Player b = server.join("B");
		server.tick(5);
		// A joiner is placed at the saved lobby position within five ticks.
		assertEquals(l, b.getLocation());
	}
}
