/*
 * Steps the game through its phases. Each run hops onto the main server thread and, until the
 * final phase, advances the phase, announces it and spawns diamonds or bosses as the phase asks.
 * It then reschedules itself on the plugin's executor after the configured delay.
 */
package Main;

import Utils.Phase;
import Utils.Vals;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

class PhaseTimer implements Runnable {

	AnnihilationMain plugin;

	public PhaseTimer(AnnihilationMain plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		Bukkit.getScheduler().runTask(plugin, new Runnable() {
			@Override
			public void run() {
				// Once the final phase is current, nothing is rescheduled, so the timer chain
				// ends.
				if (Vals.getCurrentPhase().Phase < Vals.FinalPhase) {
					Vals.changePhase();
					
					plugin.Scores.updatePhase();
					
					Phase current = Vals.getCurrentPhase();
					
					Bukkit.broadcastMessage("" + ChatColor.GRAY + "==========[ " + ChatColor.DARK_PURPLE + "Progress" + ChatColor.GRAY + " ]==========");
					Bukkit.broadcastMessage("" + ChatColor.GRAY + "Phase " + current.Phase + " has started");
					String message = current.Message;
					if (message != null && !message.equalsIgnoreCase(""))
						Bukkit.broadcastMessage("" + ChatColor.GRAY + message);
					Bukkit.broadcastMessage("" + ChatColor.GRAY + "===============================");
					
					if (current.DiamondSpawn)
						Vals.spawnDiamonds();
					
					if (current.BossSpawn)
						plugin.bosses.spawnBosses();
					
					//Reschedule the outer timer so the next phase change runs on the main thread again
					plugin.timedAsyncHandlers.schedule(PhaseTimer.this, ConfigsMain.getInstance().getPhaseTimer(), TimeUnit.MILLISECONDS);
				}
			}
		});
	}
}
