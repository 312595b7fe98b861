/*
 * Opens the kit menu on a right-click, in the air or on a block, while the held item matches the
 * kit map. The held item is compared with a fresh one-item KITMAP stack using isSimilar, which
 * ignores the amount, so a stack of any size matches.
 */
package Listeners;

import Kits.CustomItem;

import Main.AnnihilationMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class KitListeners implements Listener
{

    private AnnihilationMain plugin;

    public KitListeners(AnnihilationMain plugin)
    {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * A right-click holding the kit map opens the kit menu, the only way to choose a kit.
     */
    @EventHandler
    public void KitMapCheck(PlayerInteractEvent event)
    {
        if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
                && CustomItem.KITMAP.toItemStack(1).isSimilar(event.getItem()))
        {
            // Cancelling keeps the held empty map from being used as an ordinary map.
            event.setCancelled(true);
            plugin.getKits().displayKitMenu(event.getPlayer());
        }
    }
}
