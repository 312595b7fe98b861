// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
}
