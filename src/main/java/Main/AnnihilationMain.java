/*
 * Runs the game's lifecycle as a server plugin. onEnable loads config into the nexus map and the
 * shared Vals state, creates the listeners and resets online players into the lobby.
 * countdownCheck starts a timed countdown that ends in startGame, which places nexus blocks, sends
 * team members to their spawns and starts the phase timer. checkGameOver queues stopGame and a
 * shutdown once a single nexus survives. Player records are kept by name, and stopGame rebuilds
 * config, executor and phase state for another round.
 */
package Main;

import Bosses.BossesMain;

import Commands.CommandAnni;
import Commands.TeamCommand;

import Kits.CustomItem;
import Kits.Kit;
import Kits.KitsMain;

import Listeners.BlocksListener;
import Listeners.BossListeners;
import Listeners.EntityListener;
import Listeners.KitListeners;
import Listeners.LobbyListeners;
import Listeners.SoulboundListeners;
import Listeners.UtilListeners;

import Misc.EnderFurnaceMain;
import Misc.ScoreBoardMain;
import Misc.ShopsMain;

import Utils.Vals;
import Utils.tabColorTask;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class AnnihilationMain extends JavaPlugin {
	
	/**
	 * Keyed by block coordinates as "x y z", so a nexus at (10, 64, -3) is stored under "10 64
	 * -3"; callers of getNexus must build the key the same way.
	 */
	private HashMap<String,Nexus> Nexuses;
	public KitsMain kits;
	public BossesMain bosses;
	private HashMap<String,AnniPlayer> Players;
	/**
	 * Stops countdownCheck from starting a second countdown; only stopGame sets it back to false.
	 */
	private boolean counting = false;
	/**
	 * Tasks here run off the main server thread, so any world or player work they need is handed
	 * back through the Bukkit scheduler.
	 */
	public ScheduledExecutorService timedAsyncHandlers;
	public ScoreBoardMain Scores;
	
	@Override
	public void onEnable() {
		//Initiate Objects
		Bukkit.getWorlds().get(0).setGameRuleValue("doMobSpawning", "false");
		Nexuses = new HashMap<String,Nexus>();
		Players = new HashMap<String,AnniPlayer>();
		timedAsyncHandlers = Executors.newScheduledThreadPool(5);
		
		ConfigsMain configs = ConfigsMain.getInstance();
		
		//Create Nexuses
		for (Nexus n: configs.getNexuses()) {
			String key = n.getLoc().getBlockX() + " " + n.getLoc().getBlockY() + " " + n.getLoc().getBlockZ();
			Nexuses.put(key, n);
			// Links the team constant to its nexus, which attemptJoin and sendPlayerToGame read
			// later.
			n.getTeam().addNexus(n);
		}
		
		//Manage Phases
		Vals.phasesInit(configs.getPhases(), configs.getDiamonds());
		
		Vals.Lobby = configs.getLobbyLocation();
		
		//Set Up Scoreboard
		Scores = new ScoreBoardMain(this,configs.getSignLocs());
		
		//Initiate Other Objects
		kits = new KitsMain(this);
		// These objects are not stored here; in this class only kits, bosses and Scores keep a
		// reference.
		new CommandAnni(this);
		new TeamCommand(this);
		new BlocksListener(this,configs.getRegeneratingBlocks());
		new EntityListener(this);
		bosses = new BossesMain(this,configs.getBossLocs(),configs.getChestLocs());
		new UtilListeners(this);
		new BossListeners(this,bosses);
		new SoulboundListeners(this);
		new KitListeners(this);
		new LobbyListeners(this);
		new ShopsMain(this);
		new EnderFurnaceMain(this,configs.getEnderFurnaces());
		
		//Add Online Players
		for (Player all : this.getServer().getOnlinePlayers()) {
			// Everyone starts on team NONE, which sendPlayerToGame skips, so a player must join a
			// team to be sent into the game.
			AnniPlayer p = new AnniPlayer(all.getName(),AnniTeam.NONE);
			this.addPlayer(p);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(all,p.getTeam().getColor())); //Must be 1 tick delay
			
			all.sendMessage(ChatColor.DARK_PURPLE + "The game has been reset!");
			all.sendMessage(ChatColor.DARK_PURPLE + "Teleported to Lobby!");
			all.teleport(Vals.Lobby);
			
			if (!all.isOp())
				all.setGameMode(GameMode.ADVENTURE);
			
			all.getInventory().clear();
			all.getInventory().setArmorContents(new ItemStack[4]);
			if (Vals.defaultClasses)
				all.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		}
		
		//Set Kit Options
		kits.setOptions();	
		
		getLogger().info("Enabled " + this.getDescription().getName() + " v" + this.getDescription().getVersion());
	}
	
	@Override
	public void onDisable() {
		//Cleanup
		ConfigsMain.clear();
		timedAsyncHandlers.shutdownNow();
		Scores.clear();
		Vals.wipe();
		
		getLogger().info("Disabled " + this.getDescription().getName() + " v" + this.getDescription().getVersion());
	}
	
	public void countdownCheck() {
		// For example, with a threshold of 10, the tenth online player starts the countdown, which
		// lasts 25 seconds and then 5 more.
		if (!counting && this.getServer().getOnlinePlayers().length >= Vals.PeopleTillCountdown) { //Start Countdown
			Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "The Game will Begin in 30 Seconds!");
			counting = true;
			timedAsyncHandlers.schedule(new Runnable() {
				@Override
				public void run() {
					Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "The Game will Begin in 5 Seconds!");
					timedAsyncHandlers.schedule(new Runnable() {
						@Override
						public void run() {
							// startGame changes the world and players, so the final step is queued
							// on the main thread; the plugin is looked up by the name
							// "Annihilation".
							Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"),new Runnable() {
								@Override
								public void run() {
									Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "The Game has Begun!");
									startGame();
								}
							});	
						}
					}, 5 , TimeUnit.SECONDS);
				}
			}, 25, TimeUnit.SECONDS);
		}
	}
	
	//Main Methods
	public void addPlayer(AnniPlayer player) {
		Players.put(player.getName(), player);
	}
	
	public Nexus getNexus(String key) {
		return Nexuses.get(key);
	}
	
	public AnniPlayer getPlayer(String name) {
		return Players.get(name);
	}
	
	//Fun Methods
	public void startGame() {
		// A second call while a round is running does nothing.
		if (Vals.isRunning)
			return;
		
		Scores.setupBoard();
		Vals.isRunning = true;
		
		//Place Nexus Blocks, Then Teleport Players To AnniTeam Spawns And Give Kits
		for (Nexus n: Nexuses.values()) {
			n.getLoc().getWorld().getBlockAt(n.getLoc()).setType(n.getType());
		}
		
		for (Player player: Bukkit.getOnlinePlayers()) {
			// getPlayer returns null for a name with no record, and sendPlayerToGame does nothing
			// in that case.
			sendPlayerToGame(player,getPlayer(player.getName()));
		}
		
		//Start Timer
		timedAsyncHandlers.schedule(new PhaseTimer(this), ConfigsMain.getInstance().getPhaseTimer() , TimeUnit.MILLISECONDS);
		
		Bukkit.broadcastMessage("" + ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Progress" + ChatColor.GRAY + " ]==========");
		Bukkit.broadcastMessage("" + ChatColor.GRAY + "Phase " + Vals.getCurrentPhase().Phase + " has started");
		String message = Vals.getCurrentPhase().Message;
		if (message != null && !message.equalsIgnoreCase(""))
			Bukkit.broadcastMessage("" + ChatColor.GRAY + message);
		Bukkit.broadcastMessage("" + ChatColor.GRAY + "==============================");
	}
	
	private void sendPlayerToGame(Player player,AnniPlayer p) {
		if (p != null) {
			if (p.getTeam() == AnniTeam.NONE)
				return;
			p.setState(PlayerState.GAME);
			player.getInventory().clear();
			player.getInventory().setArmorContents(new ItemStack[4]);
			player.setHealth(((Damageable) player).getMaxHealth());
			player.setFoodLevel(20);
			player.setGameMode(GameMode.ADVENTURE);
			player.teleport(p.getTeam().getRandomSpawn());
			// The kit is equipped after the inventory and armour wipe above, so it is not cleared.
			kits.equiptKit(player);
			player.setCompassTarget(p.getTeam().getNexus().getLoc());
		}
	}
	
	public void stopGame() {
		Scores.clear();
		Vals.isRunning = false;
		
		//Reset Online Players
		for (Player all : this.getServer().getOnlinePlayers()) {
			// Each online player is expected to have a record, which onEnable and addPlayer
			// provide.
			AnniPlayer p = getPlayer(all.getName());
			p.setState(PlayerState.LOBBY);
			p.setTeam(AnniTeam.NONE);
			p.setKit(Kit.NONE);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(all,p.getTeam().getColor())); //Must be 1 tick delay
			
			all.sendMessage(ChatColor.DARK_PURPLE + "The game has stopped!");
			all.sendMessage(ChatColor.DARK_PURPLE + "Teleported to Lobby!");
			all.teleport(Vals.Lobby);
		
			if (!all.isOp())
				all.setGameMode(GameMode.ADVENTURE);
			
			all.getInventory().clear();
			all.getInventory().setArmorContents(new ItemStack[4]);
			if (Vals.defaultClasses)
				all.getInventory().addItem(CustomItem.KITMAP.toItemStack(1));
		}
		
		//Reset Starting Phase and Stop Timer
		timedAsyncHandlers.shutdownNow();
		// shutdownNow cancels the pending phase timer and any countdown tasks, and a shut-down
		// executor can't take new tasks, so a fresh pool replaces it; clearing counting lets a new
		// countdown start.
		timedAsyncHandlers = Executors.newScheduledThreadPool(5);
		counting = false;
		Vals.wipe();
		
		//Reset Game
		ConfigsMain.clear();
		// After clear, getInstance is read again, and its nexuses replace map entries that share a
		// coordinate key.
		ConfigsMain configs = ConfigsMain.getInstance();
		
		//Create Nexuses
		for (Nexus n: configs.getNexuses()) {
			String key = n.getLoc().getBlockX() + " " + n.getLoc().getBlockY() + " " + n.getLoc().getBlockZ();
			Nexuses.put(key, n);
			n.getTeam().addNexus(n);
		}
		
		Vals.phasesInit(configs.getPhases(), configs.getDiamonds());
		Vals.Lobby = configs.getLobbyLocation();
	}
	
	//Kit Options
	public KitsMain getKits() {
		return this.kits;
	}
	
	public void attemptJoin(AnniTeam team,AnniPlayer p) {
		if (p != null) {
			Player player = Bukkit.getPlayer(p.getName());
			if (player != null) {
				if (p.getTeam() == AnniTeam.NONE) {
					// A team whose nexus health has reached zero takes no new players.
					if (team.getNexus().isDestroyed()) {
						player.sendMessage(ChatColor.RED + "You Cannot Join a Team Whose Nexus is Destroyed!");
						return;
					}
					int count = Scores.getPlayerCount(team.toString());
					TreeMap<Integer,AnniTeam> map = Scores.teamCounts();
					
					//Compare against the smallest team count
					if ((count+1) - ((int)map.keySet().toArray()[0]) > 3) {
						player.sendMessage(ChatColor.RED + "This team is full!");
						return;
					}
					
					p.setTeam(team);
					Bukkit.getScheduler().scheduleSyncDelayedTask(this, new tabColorTask(player,team.getColor()));
					Scores.addPlayer(team, player);
					player.sendMessage("You have joined " + team.getColor() + team.toString() + " Team");
					// A player who joins mid-game is sent straight to a spawn with a kit.
					if (Vals.isRunning)
						sendPlayerToGame(player,p);
				}
				
				else
					player.sendMessage(ChatColor.RED + "You Already Have a Team!");
			}
		}
	}
	
	public void checkGameOver() {
		int destroyed = 0;
		// Ends as the team of the last undestroyed nexus seen in the loop.
		AnniTeam t = null;
		for (Nexus n: Nexuses.values()) {
			if (n.isDestroyed())
				destroyed++;
			else
				t = n.getTeam();
		}
		// For example, with four nexuses, three destroyed leaves t as the survivor's team. If
		// every nexus is destroyed, t stays null and no winner is announced.
		if (destroyed >= 3 && t != null) {
			Bukkit.broadcastMessage("" + ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Progress" + ChatColor.GRAY + " ]==========");
			Bukkit.broadcastMessage("" + ChatColor.GRAY + "The Game has Ended!");
			Bukkit.broadcastMessage("" + t.getColor() + t.toString() + " Team " + ChatColor.GRAY + "has won!");
			Bukkit.broadcastMessage("" + ChatColor.GRAY + "==============================");
			Bukkit.broadcastMessage("" + ChatColor.DARK_PURPLE + "The Server will be Restarting in 30 Seconds!");
			
			// After 30 seconds stopGame and then the server shutdown are queued for the main thread.
			timedAsyncHandlers.schedule(new Runnable() {
				@Override
				public void run() {
					Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Annihilation"),new Runnable() {
						@Override
						public void run() {
							stopGame();
							Bukkit.shutdown();
						}
					});
				}
			}, 30 , TimeUnit.SECONDS);
		}
	}

}
