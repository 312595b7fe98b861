// Stand-in for the game server's internals (stubs/), not the server: what the instant respawn reaches by reflection.
package net.minecraft.server.v1_6_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void a(Packet205ClientCommand packet) {
		if (packet.a == 1) player.respawn();
	}
}
