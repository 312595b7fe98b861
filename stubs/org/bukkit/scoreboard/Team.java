// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

/**
 * Holds a team's name, members and flags.
 */
public class Team {
	private final String name;
	private final Set<OfflinePlayer> players = new LinkedHashSet<>();
	private String prefix = "";
	private boolean friendlyFire = true, seeInvisibles;

	Team(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public boolean allowFriendlyFire() { return friendlyFire; }
	public void setAllowFriendlyFire(boolean allow) { friendlyFire = allow; }
	public void setCanSeeFriendlyInvisibles(boolean see) { seeInvisibles = see; }

	/** A copy, so callers may remove players while walking it. */
	public Set<OfflinePlayer> getPlayers() {
		return new LinkedHashSet<>(players);
	}

	public int getSize() { return players.size(); }
	/**
	 * This stub leaves the player on any other team of the same scoreboard, unlike the server,
	 * which moves them.
	 */
	public void addPlayer(OfflinePlayer player) { players.add(player); }
	public boolean removePlayer(OfflinePlayer player) { return players.remove(player); }

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(name + " (friendly fire " + friendlyFire + "):");
		for (OfflinePlayer p : players) s.append(' ').append(p.getName());
		return s.toString();
	}
}
