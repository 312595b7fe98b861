import java.io.File;
import java.nio.file.Files;
import java.util.List;

import Main.AnnihilationMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_6_R3.Server;
import org.bukkit.entity.Player;
import org.junit.After;

/** Runs the plug-in in the stand-in server on a fresh folder, as the server loads it. */
public abstract class Harness {
	protected Server server;
	protected File folder;

	/** Starts on an empty folder; with keys and values, restarts once they are set in config.yml. */
	protected Server start(Object... keysAndValues) throws Exception {
		folder = Files.createTempDirectory("plugin").toFile();
		server = Server.start(folder);
		if (keysAndValues.length > 0) {
			server.shutdown();
			YamlConfiguration config = YamlConfiguration.loadConfiguration(config());
			for (int i = 0; i < keysAndValues.length; i += 2)
				config.set((String) keysAndValues[i], keysAndValues[i + 1]);
			config.save(config());
			server = Server.start(folder);
		}
		return server;
	}

	/** The plug-in as the server loaded it. */
	protected static AnnihilationMain plugin() {
		return (AnnihilationMain) Bukkit.getPluginManager().getPlugin("Annihilation");
	}

	protected File config() {
		return new File(folder, "plugins/Annihilation/config.yml");
	}

	protected Player op(String name) {
		Player p = server.join(name);
		p.setOp(true);
		return p;
	}

	/** A player who joins, takes /team red, and is sent in by the console's /anni start. */
	protected Player inGame(String name) {
		Player p = server.join(name);
		server.tick(5);
		server.dispatch(p, "/team red");
		server.dispatch(server, "/anni start");
		return p;
	}

	/** The player's messages, colours stripped. */
	protected static String said(Player p) {
		return ChatColor.stripColor(String.join("\n", p.getMessages()));
	}

	protected static String last(Player p) {
		List<String> m = p.getMessages();
		return m.isEmpty() ? null : ChatColor.stripColor(m.get(m.size() - 1));
	}

	@After
	public void stop() {
		if (server != null)
			server.shutdown();
	}
}
