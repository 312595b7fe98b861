/*
 * Checks the /team and /anni spawn commands. The first test joins red and expects a red
 * player-list name, a red team of one and the red sign's third line to read Players: 1. A second
 * join, unknown team names and a fourth member are each refused with their message. The second
 * test adds and removes red spawn points and checks the number each message reports.
 */
import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.Test;

public class TeamCommandTest extends Harness {
	@Test
	public void teamJoinsColoursAndCountsAndRefuses() throws Exception {
		start();
		Player a = server.join("A"), b = server.join("B"), d = server.join("D");
		server.tick(5);
		server.dispatch(a, "/team red");
		server.tick(2);
		assertTrue(a.getPlayerListName().startsWith(ChatColor.RED.toString()));
		assertEquals(1, a.getScoreboard().getTeam("Red").getSize());
		// getLine(2) is the third line, since sign lines count from 0.
		assertEquals("Players: 1", ((Sign) Bukkit.getWorld("world").getBlockAt(-30, 85, 419).getState()).getLine(2));
		server.dispatch(a, "/team blue");
		assertEquals("You Already Have a Team!", last(a));
		for (String t : new String[] { "purple", "none" }) {
			server.dispatch(b, "/team " + t);
			assertEquals("Invalid Team specified!", last(b));
		}
		server.dispatch(b, "/team red");
		server.dispatch(server.join("C"), "/team red");
		server.dispatch(d, "/team red");
		// A, B and C are already in red, so this fourth join is refused and the size stays 3.
		assertEquals("This team is full!", last(d));
		assertEquals(3, a.getScoreboard().getTeam("Red").getSize());
	}

	@Test
	public void spawnAddAndRemove() throws Exception {
		start();
		Player a = op("A");
		server.dispatch(a, "/anni spawn add red");
		// Keeps only the digits of the first add's message. If it reports #3, n is 4, the number
		// the next add must report.
		int n = Integer.parseInt(last(a).replaceAll("\\D", "")) + 1;
		server.dispatch(a, "/anni spawn add red");
		assertEquals("Spawn point #" + n + " has been added!", last(a));
		server.dispatch(a, "/anni spawn remove red 1");
		assertEquals("Spawn point #1 has been removed!", last(a));
		server.dispatch(a, "/anni spawn remove red 99");
		assertEquals("Spawn point #99 does not exist!", last(a));
		server.dispatch(a, "/anni spawn add red");
		// Numbers follow the list size. After #1 is removed the list is one shorter, so this add
		// reports #n again, not #n+1.
		assertEquals("Spawn point #" + n + " has been added!", last(a));
		server.dispatch(a, "/anni spawn add purple");
		assertEquals("Invalid Team!", last(a));
	}
}
