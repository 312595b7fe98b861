// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

/** One player's row of an objective. */
public class Score {
	private final Objective objective;
	private final OfflinePlayer player;

	Score(Objective objective, OfflinePlayer player) {
		this.objective = objective;
		this.player = player;
	}

	public int getScore() {
		return objective.scores.getOrDefault(player, 0);
	}

	public void setScore(int score) {
		objective.scores.put(player, score);
	}
}
