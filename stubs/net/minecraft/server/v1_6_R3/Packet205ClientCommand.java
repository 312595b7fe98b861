// Stand-in for the game server's internals (stubs/), not the server: what the instant respawn reaches by reflection.
package net.minecraft.server.v1_6_R3;

/** A client's command; a = 1 asks to respawn. */
public class Packet205ClientCommand {
	public int a;
}
