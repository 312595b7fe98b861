package Listeners;

import Main.AnnihilationMain;

import org.bukkit.event.Listener;

/**
 * Registered with the plugin in onEnable; it handles no events yet.
 */
public class LobbyListeners implements Listener
{

    private AnnihilationMain plugin;

    public LobbyListeners(AnnihilationMain plugin)
    {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
}
