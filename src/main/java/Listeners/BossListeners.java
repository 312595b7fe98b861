/*
 * Passes the death of a tracked boss on to BossesMain. The entity's UUID is looked up, and only a
 * known boss name is handed on, together with the killer; getKiller gives null when no player made
 * the kill.
 */
package Listeners;

import Bosses.BossesMain;

import Main.AnnihilationMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class BossListeners implements Listener
{

    private BossesMain bosses;

    public BossListeners(AnnihilationMain plugin, BossesMain bosses)
    {
        this.bosses = bosses;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * A dead boss leaves its loot chest, is announced, and comes back later.
     */
    @EventHandler
    public void BossDeath(EntityDeathEvent event)
    {
        String boss = bosses.getBoss(event.getEntity().getUniqueId());
        if (boss != null)
        {
            bosses.bossDeath(boss, event.getEntity().getKiller());
        }
    }
}
