package Main;

/**
 * Where a player stands: waiting in the lobby, playing, or out of the game after their nexus fell.
 */
public enum PlayerState {
	LOBBY, GAME, DEAD
}
