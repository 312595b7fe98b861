/*
 * Tests the start countdown with PeopleUntilCountdownBegins set to 2. The countdown starts when
 * the second player joins, is announced only once, and ends with the game begun and players in
 * adventure mode. A reset lets the countdown start again, and shutdown stops the plugin's timed
 * executor.
 */
import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CountdownTest extends Harness {
	@Test
	public void enoughJoinsStartTheGameThirtySecondsLater() throws Exception {
		start("PeopleUntilCountdownBegins", 2);
		Player a = server.join("A");
		server.tick(5);
		server.dispatch(a, "/team red");
		assertFalse(said(a).contains("Begin in"));
		server.join("B");
		assertTrue(said(a).contains("The Game will Begin in 30 Seconds!"));
		server.join("C");
		server.run(29);
		// A split gives one more piece than there are matches, so the third join did not restart
		// the countdown.
		assertEquals(1, said(a).split("Begin in 30").length - 1);
		assertTrue(said(a).contains("The Game will Begin in 5 Seconds!"));
		assertEquals(GameMode.SURVIVAL, a.getGameMode());
		server.run(2);
		assertTrue(said(a).contains("The Game has Begun!"));
		assertEquals(GameMode.ADVENTURE, a.getGameMode());
	}

	@Test
	public void resetLetsTheCountdownBeginAgainAndDisableCancelsIt() throws Exception {
		start("PeopleUntilCountdownBegins", 2);
		Player a = server.join("A");
		server.join("B");
		server.dispatch(server, "/anni reset");
		server.join("C");
		// One announcement came before the reset and one after C joined.
		assertEquals(2, said(a).split("Begin in 30").length - 1);
		server.shutdown();
		assertTrue(plugin().timedAsyncHandlers.awaitTermination(1, TimeUnit.SECONDS));
	}
}
