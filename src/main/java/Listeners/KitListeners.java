package Listeners;

import Kits.CustomItem;

import Main.AnnihilationMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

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
        ItemStack item = event.getItem();
        ItemStack map = CustomItem.KITMAP.toItemStack(1);
        if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
                && item != null && item.getType() == map.getType() && item.hasItemMeta()
                && map.getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName()))
        {
            event.setCancelled(true);
            plugin.getKits().displayKitMenu(event.getPlayer());
        }
    }
}
