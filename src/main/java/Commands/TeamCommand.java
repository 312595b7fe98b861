/*
 * Lets a player join a team with /Team followed by a name. The name is upper-cased and resolved
 * through AnniTeam.valueOf, and NONE and unknown names get the same error. A valid team is passed
 * to plugin.attemptJoin along with the sender's AnniPlayer.
 */
package Commands;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamCommand implements CommandExecutor {

	private AnnihilationMain plugin;

	public TeamCommand(AnnihilationMain plugin) {
		this.plugin = plugin;
		plugin.getCommand("Team").setExecutor(this);
	}

	ChatColor r = ChatColor.RED;
	ChatColor g = ChatColor.GREEN;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			AnniPlayer p = plugin.getPlayer(sender.getName());
			// With no arguments, the player gets no reply.
			if (args.length != 0) {
				if (args.length == 1) {
					try {
						AnniTeam t = AnniTeam.valueOf(args[0].toUpperCase());
						// Throwing here sends NONE into the same catch as an unknown name, so a
						// player cannot pick it.
						if (t == AnniTeam.NONE) {
							throw new IllegalArgumentException();
						}
						plugin.attemptJoin(t, p);
					} catch (IllegalArgumentException e) {
						sender.sendMessage(r + "Invalid Team specified!");
						return true;
					}
				} else {
					sender.sendMessage("/Team [Name]");
				}

			}
		} else {
			sender.sendMessage(r + "This command can only be used by a player!");
		}
		return true;
	}
}
