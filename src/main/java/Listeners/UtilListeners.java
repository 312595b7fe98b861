package Listeners;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

/**
 * Registered with the plugin in onEnable; it handles no events yet.
 */
public class UtilListeners implements Listener
{

    private AnnihilationMain plugin;

    public UtilListeners(AnnihilationMain plugin)
    {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
}
