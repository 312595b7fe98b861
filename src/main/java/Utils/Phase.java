/*
 * Immutable settings for one game phase: its number, a multiplier, a message and flags for diamond
 * spawning, nexus invincibility and boss spawning.
 */
package Utils;

public class Phase {
	public final int Phase;
	public final int Multiplier;
	public final String Message;
	public final boolean DiamondSpawn;
	public final boolean NexusInvinciblility;
	public final boolean BossSpawn;

	public Phase(int phase, int multiplier, String message,
			boolean diamonds, boolean invincible, boolean spawnbosses) {
		Phase = phase;
		Multiplier = multiplier;
		Message = message;
		DiamondSpawn = diamonds;
		NexusInvinciblility = invincible;
		BossSpawn = spawnbosses;
	}
}
