// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_6_R3.Server;

/** A loaded plug-in; the server hands it its description, folder and commands before enabling it. */
public abstract class Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();

	public void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		for (String name : description.getCommands()) commands.put(name.toLowerCase(), new Command(name));
	}

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public String getName() { return description.getName(); }

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	/** Names are case-insensitive. */
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
