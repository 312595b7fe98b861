// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;

/** Teams are kept in registration order. */
public class Scoreboard {
	/**
	 * Teams and objectives are held by name.
	 */
	private final Map<String, Team> teams = new LinkedHashMap<>();
	final Map<String, Objective> objectives = new LinkedHashMap<>();

	/**
	 * A reused name replaces the old team here; the server throws IllegalArgumentException.
	 */
	public Team registerNewTeam(String name) {
		Team team = new Team(name);
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Set<Team> getTeams() {
		return new LinkedHashSet<>(teams.values());
	}

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this, name);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public void resetScores(OfflinePlayer player) {
		for (Objective o : objectives.values()) o.scores.remove(player);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (Objective o : objectives.values()) s.append(o).append('\n');
		for (Team t : teams.values()) s.append(t).append('\n');
		return s.toString().trim();
	}
}
