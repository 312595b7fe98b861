/*
 * Keeps soulbound items with their owner. Dropping one is cancelled, and on death each bound stack
 * is removed from the drop list. Both handlers rely on Kit.isBound, which looks for the Soulbound
 * lore line.
 */
package Listeners;

import Kits.Kit;

import Main.AnnihilationMain;

import java.util.Iterator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Items marked by Kit.Bind cannot be dropped and are not dropped on death.
 */
public class SoulboundListeners implements Listener
{

    public SoulboundListeners(AnnihilationMain plugin)
    {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void SoulboundDrop(PlayerDropItemEvent event)
    {
        if (Kit.isBound(event.getItemDrop().getItemStack()))
        {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void SoulboundDeath(PlayerDeathEvent event)
    {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from the list during a for-each loop would cause.
        for (Iterator<ItemStack> it = event.getDrops().iterator(); it.hasNext();)
        {
            if (Kit.isBound(it.next()))
            {
                it.remove();
            }
        }
    }
}
