// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Scoreboard board;
	private final String name;
	private String displayName;
	private DisplaySlot slot;
	final Map<OfflinePlayer, Integer> scores = new LinkedHashMap<>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
		this.displayName = name;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public DisplaySlot getDisplaySlot() { return slot; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

	public Score getScore(OfflinePlayer player) {
		return new Score(this, player);
	}

	/**
	 * Removing twice, or using the objective afterwards, raises no error here, unlike Bukkit,
	 * which throws IllegalStateException.
	 */
	public void unregister() {
		board.objectives.remove(name);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(slot + " " + displayName);
		for (Map.Entry<OfflinePlayer, Integer> e : scores.entrySet())
			s.append("\n  ").append(e.getKey().getName()).append(": ").append(e.getValue());
		return s.toString();
	}
}
