package Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Shows the player's name in the player list in the given colour.
 */
public class tabColorTask implements Runnable {

	private final Player player;
	private final ChatColor color;

	public tabColorTask(Player player, ChatColor color) {
		this.player = player;
		this.color = color;
	}

	@Override
	public void run() {
		player.setPlayerListName(color + player.getName());
	}
}
