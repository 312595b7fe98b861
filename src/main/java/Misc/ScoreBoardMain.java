/*
 * Keeps one shared scoreboard with four teams and a sidebar of each team's nexus health, and
 * copies team size and nexus health onto each team's signs. Score rows are offline-player entries
 * named from the team colour, the team name and " Nexus". Teams are looked up by
 * AnniTeam.toString() and mapped back with valueOf of the upper-cased name, so the enum names and
 * these strings must line up. setupBoard must run before updateNexus or updatePhase, since both
 * use the objective it creates, and clear unregisters that objective while a game is running.
 */
package Misc;

import Main.AnniTeam;
import Main.AnnihilationMain;

import Utils.Vals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreBoardMain {

	private AnnihilationMain plugin;
	private Scoreboard board;
	private HashMap<AnniTeam,ArrayList<Location>> signs;
	
	/**
	 * The signs map needs an entry for each of the four teams, and each team needs a nexus,
	 * because the constructor calls updateSigns for every team.
	 */
	public ScoreBoardMain(AnnihilationMain plugin,HashMap<AnniTeam,ArrayList<Location>> signs) {
		this.plugin = plugin;
		this.signs = signs;
		board = Bukkit.getScoreboardManager().getNewScoreboard();

		board.registerNewTeam("Red");
		board.registerNewTeam("Green");
		board.registerNewTeam("Blue");
		board.registerNewTeam("Yellow");

		for(Team t:board.getTeams()){
			t.setAllowFriendlyFire(false);
			t.setCanSeeFriendlyInvisibles(true);
			AnniTeam T = AnniTeam.valueOf(t.getName().toUpperCase());
			t.setPrefix(T.getColor()+"");
			updateSigns(T);
		}
	}
	
	Objective Phase;
	public void setupBoard(){
	
	  // Objective names are unique per scoreboard in Bukkit, so this can only run again after
	  // clear has unregistered "Nexuses".
	  Phase = board.registerNewObjective("Nexuses", "something!");
	  Phase.setDisplayName(ChatColor.DARK_PURPLE + "Phase: " + ChatColor.RED+Vals.getCurrentPhase().Phase);
	  Phase.setDisplaySlot(DisplaySlot.SIDEBAR);
	for(Team t:board.getTeams()){
		AnniTeam T = AnniTeam.valueOf(t.getName().toUpperCase());
	  Score score = Phase.getScore(Bukkit.getOfflinePlayer(T.getColor() + t.getName() + " Nexus"));
	     score.setScore(T.getNexus().getHealth());	
	}  
	for(Player player: Bukkit.getOnlinePlayers()){
		setBoard(player);
	}
	}
	
	public void nexusSound(AnniTeam t){
		Team team = board.getTeam(t.toString());
		for (OfflinePlayer p : team.getPlayers()) {
			Player player = Bukkit.getPlayer(p.getName());
			if (player != null) {
				player.playSound(player.getLocation(), Sound.NOTE_PIANO,
						.7F, 2.1F);
			}
		}
	}
	
	public int getPlayerCount(String team) {
		Team t = board.getTeam(team);
		if(t == null){
		return -1;
		}
		return t.getSize();
	}
	
	public void updateNexus(final AnniTeam team){

		final Team t = board.getTeam(team.toString());
		// Flashes the row: the coloured entry is removed now, a white entry with the health
		// appears one tick later, and two ticks later the white entry is reset and the coloured
		// one restored with the current health.
		board.resetScores(Bukkit.getOfflinePlayer(team.getColor() + t.getName() + " Nexus"));
				
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			public void run(){
				Score score =Phase.getScore(Bukkit
								.getOfflinePlayer(ChatColor.WHITE + t.getName()
										+ " Nexus"));
				score.setScore(team.getNexus().getHealth());
				}
		},1L);
		
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() { //Reset the scores
			public void run(){
				board.resetScores(Bukkit
								.getOfflinePlayer(ChatColor.WHITE + t.getName()
										+ " Nexus"));                                 
				 }
		},2L);

		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			public void run(){
				
				Score x = Phase.getScore(Bukkit
				.getOfflinePlayer(team.getColor()+ t.getName()
						+ " Nexus"));
				
		x.setScore(team.getNexus().getHealth());   //Setting the score
				 }
		},2L);
	}


	public TreeMap<Integer, AnniTeam> teamCounts() {
		// Keyed by team size, so teams of equal size overwrite each other and only one survives;
		// with sizes 3, 3, 1 and 0 the map holds just the keys 0, 1 and 3.
		TreeMap<Integer, AnniTeam> x = new TreeMap<Integer, AnniTeam>();

		for (Team t : board.getTeams()) {
			x.put(t.getSize(), AnniTeam.valueOf(t.getName().toUpperCase()));
		}

		return x;
	}
	
	public void updatePhase(){
		  Phase.setDisplayName(ChatColor.DARK_PURPLE + "Phase: " + ChatColor.RED+Vals.getCurrentPhase().Phase);
	}
	
	public void setBoard(Player player){
		player.setScoreboard(board);
	}	

	public Set<OfflinePlayer> getTeam(AnniTeam team){
		return board.getTeam(team.toString()).getPlayers();
	}
	
	public void addPlayer(AnniTeam team, Player p){
		board.getTeam(team.toString()).addPlayer(p);
		updateSigns(team);
	}
	
	public void removePlayer(AnniTeam team, Player p){
		board.getTeam(team.toString()).removePlayer(p);
		updateSigns(team);
	}

	private void updateSigns(AnniTeam t) {
		for (Location loc : signs.get(t)) {
			Block block = loc.getWorld().getBlockAt(loc);
			if (block != null && (block.getType() != Material.SIGN && block.getType() != Material.WALL_SIGN)) {
				block.setType(Material.WALL_SIGN);
			}
			Sign sign = (Sign) block.getState();
			sign.setLine(0, t.getColor() + t.toString());
			sign.setLine(2, "Players: " + getPlayerCount(t.toString()));
			sign.setLine(3, "Nexus: " + t.getNexus().getHealth());
			sign.update();
		}
	}
	
	public void clear(){
		if(Vals.isRunning){
			board.getObjective("Nexuses").unregister();
		}
		for (Team t : board.getTeams()) {
			for(OfflinePlayer p: t.getPlayers()){
			t.removePlayer(p);
			}
		}
	}
}
