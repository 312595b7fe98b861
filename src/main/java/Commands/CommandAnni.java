/*
 * Handles /anni for game control and map setup, branching first on the argument count and then on
 * the first word. Players need A.anni to use it; other senders skip that check. One-word forms
 * start, stop or reset the game, store the lobby location or spawn the bosses. The three- and
 * four-word forms add or remove a team spawn point, and only a player can use them. Any unmatched
 * input falls through to printUsage.
 */
package Commands;

import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.ConfigsMain;

import Utils.Vals;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAnni implements CommandExecutor {

	private AnnihilationMain plugin;

	public CommandAnni(AnnihilationMain plugin) {
		this.plugin = plugin;
		// Binding happens in the constructor, so creating the object is enough to register the
		// command.
		plugin.getCommand("anni").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		// A non-player sender, such as the console, passes without a permission check.
		if ((!(sender instanceof Player))
				|| (((Player) sender).hasPermission("A.anni"))) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("start")) {
					// Vals.isRunning stops a second start; stop checks the same flag the other
					// way.
					if (!Vals.isRunning) {
						plugin.startGame();
						sender.sendMessage(ChatColor.GREEN
								+ "Game has been started!");
					} else {
						sender.sendMessage(ChatColor.RED
								+ "The game has already started!");
					}
				} else if (args[0].equalsIgnoreCase("stop")) {
					if (Vals.isRunning) {
						plugin.stopGame();
						sender.sendMessage(ChatColor.RED + "Game has been stopped!");
					} else {
						sender.sendMessage(ChatColor.RED + "The game is not running!");
					}
				} else if (args[0].equalsIgnoreCase("reset")) {
					// Unlike stop, reset does not check Vals.isRunning and calls stopGame in
					// either state.
					plugin.stopGame();
					sender.sendMessage(ChatColor.RED + "The game has been reset!");
				} else if (args[0].equalsIgnoreCase("lobby")) {
					if (sender instanceof Player) {
						Location loc = ((Player) sender).getLocation();
						ConfigsMain configs = ConfigsMain.getInstance();
						// The location is written through the config and then read back into
						// Vals.Lobby, so the live value matches what the config returns.
						configs.setLobbyLocation(loc);
						Vals.Lobby = configs.getLobbyLocation();
						sender.sendMessage("The Lobby has been set to your Current Location!");						
					} else {
						this.printUsage(sender);
					}
				} else if (args[0].equalsIgnoreCase("boss")) {
					// Only a player can trigger spawnBosses; any other sender gets the usage text.
					if (sender instanceof Player) {
						plugin.bosses.spawnBosses();
					} else {
						this.printUsage(sender);
					}
				} else {
					this.printUsage(sender);
				}
			} else if (args.length == 3) {
				if (sender instanceof Player) {
					if (args[0].equalsIgnoreCase("spawn")) {
						if (args[1].equalsIgnoreCase("add")) {
							try {
								// Team names match regardless of case because they are upper-cased
								// before valueOf. An unknown name throws IllegalArgumentException.
								AnniTeam team = AnniTeam.valueOf(args[2].toUpperCase());
								// The number shown is whatever addSpawn returns.
								sender.sendMessage(ChatColor.RED + "Spawn point #"
										+ team.addSpawn(((Player) sender).getLocation())
										+ ChatColor.RED + " has been added!");
							} catch (IllegalArgumentException e) {
								sender.sendMessage(ChatColor.RED + "Invalid Team!");
							}
						} else {
							this.printUsage(sender);
						}

					} else {
						this.printUsage(sender);
					}
				} else {
					this.printUsage(sender);
				}
			} else if (args.length == 4) {
				if (sender instanceof Player) {
					if (args[0].equalsIgnoreCase("spawn")) {
						if (args[1].equalsIgnoreCase("remove")) {
							try {
								AnniTeam team = AnniTeam.valueOf(args[2].toUpperCase());
								// NumberFormatException is a subclass of IllegalArgumentException.
								// This inner catch makes a bad number print usage instead of
								// reaching the outer catch and reporting an invalid team.
								try {
									// The number shown is one-based, removeSpawn takes a zero-based position.
									if (team.removeSpawn(Integer.parseInt(args[3]) - 1))
									sender.sendMessage(ChatColor.RED + "Spawn point #"
											+ args[3] + ChatColor.RED
											+ " has been removed!");
									else
									sender.sendMessage(ChatColor.RED + "Spawn point #"
											+ args[3] + ChatColor.RED
											+ " does not exist!");
								} catch (NumberFormatException e) {
									this.printUsage(sender);
								}
							} catch (IllegalArgumentException e) {
								sender.sendMessage(ChatColor.RED + "Invalid Team!");
							}
						} else {
							this.printUsage(sender);
						}
					} else {
						this.printUsage(sender);
					}
				} else {
					this.printUsage(sender);
				}
			} else {
				this.printUsage(sender);
			}
		} else {
			sender.sendMessage(ChatColor.RED
					+ "You do not have permission to use this command!");
		}
		// Returning true in every case stops Bukkit from echoing the command's plugin.yml usage.
		return true;
	}

	private void printUsage(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "====[Usage for " + ChatColor.GREEN
				+ "/anni" + ChatColor.RED + "]====");
		// The spawn lines are shown only to players, because the spawn subcommands reject other
		// senders.
		if (sender instanceof Player) {
			sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
					+ " spawn add (Team)" + ChatColor.GOLD
					+ " - Adds a respawn point for the team.");
			sender.sendMessage(ChatColor.YELLOW + "/anni"
					+ ChatColor.BLUE + " spawn remove (Team) " + "(#)"
					+ ChatColor.GOLD + " - Removes a teams respawn point.");
		}
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
				+ " start " + ChatColor.GOLD + " - Forces the Game to start.");
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
				+ " stop " + ChatColor.GOLD + " - Forces the Game to stop.");
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
				+ " reset " + ChatColor.GOLD + " - Resets the current Game.");
		sender.sendMessage(ChatColor.YELLOW + "/anni" + ChatColor.BLUE
				+ " lobby " + ChatColor.GOLD + " - Sets the Lobby Spawn at your Current Location.");
		sender.sendMessage(ChatColor.RED + "====[End of Usage]====");
	}

}
