// Stand-in for the game server (stubs/), not the server: one world, the plug-in, events, a tick scheduler and a console.
package org.bukkit.craftbukkit.v1_6_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The server, its plug-in manager, scheduler and scoreboard manager in one. Its package names a
 * version, as the plug-in's reflection expects. It is also the console's command sender.
 */
public class Server implements CommandSender {
	private record Handler(Listener listener, Method method, EventHandler info) {}
	private record Task(long due, long seq, Runnable task) {}

	private final World world = new World("world");
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final Map<String, OfflinePlayer> offline = new ConcurrentHashMap<>();
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();
	private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::due).thenComparingLong(Task::seq));
	private long ticks, seq;
	private Plugin plugin;
	private Scoreboard board;
	private volatile boolean running = true, enabled;

	/** Makes the world, reads plugin.yml, creates the plug-in with its commands and enables it. */
	public static Server start(File folder) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (Plugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		server.plugin.initialize(server, description, new File(folder, "plugins/" + description.getName()));
		server.enabled = true;
		server.plugin.onEnable();
		return server;
	}

	public static void print(String text) {
		System.out.println(ChatColor.stripColor(text));
	}

	public List<World> getWorlds() { return List.of(world); }
	/**
	 * Here the name must match exactly, while CraftBukkit looks worlds up ignoring case.
	 */
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }
	public Server getPluginManager() { return this; }
	public boolean isRunning() { return running; }
	@Override public String getName() { return "CONSOLE"; }
	@Override public void sendMessage(String message) { print(message); }

	public Player getPlayer(String name) {
		// Here only a whole name, ignoring case, matches, while Bukkit's getPlayer also accepts
		// the start of an online player's name and picks the closest match.
		for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player p = getPlayer(name);
		return p != null ? p : offline.computeIfAbsent(name, n -> () -> n);
	}

	/** Printed once; each player's client gets it. */
	public int broadcastMessage(String message) {
		print(message);
		for (Player p : players) p.getMessages().add(message);
		return players.size();
	}

	public Scoreboard getNewScoreboard() {
		return board = new Scoreboard();
	}

	// Plug-in manager

	public Plugin getPlugin(String name) {
		return plugin != null && plugin.getName().equals(name) ? plugin : null;
	}

	public void disablePlugin(Plugin p) {
		if (enabled) {
			enabled = false;
			p.onDisable();
		}
	}

	public void registerEvents(Listener listener, Plugin p) {
		// Only public methods are scanned here, while Bukkit also registers @EventHandler methods
		// that the listener's class declares as non-public.
		for (Method m : listener.getClass().getMethods()) {
			EventHandler info = m.getAnnotation(EventHandler.class);
			if (info != null) {
				m.setAccessible(true);
				handlers.add(new Handler(listener, m, info));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.info().priority()));
	}

	/** Handlers run LOWEST to MONITOR; ignoreCancelled ones skip a cancelled event. */
	public void callEvent(Event event) {
		for (Handler h : handlers) {
			if (!h.method().getParameterTypes()[0].isInstance(event) || (h.info().ignoreCancelled() && event.isCancelled())) continue;
			try {
				h.method().invoke(h.listener(), event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	// Scheduler: tasks may come from any thread and run on the main thread at their tick, in order.

	public int runTaskLater(Plugin p, Runnable task, long delay) {
		// Bukkit's runTaskLater returns a BukkitTask, whereas this stub returns the task's
		// sequence number as an int.
		synchronized (tasks) {
			tasks.add(new Task(ticks + Math.max(1, delay), ++seq, task));
			return (int) seq;
		}
	}

	public int runTask(Plugin p, Runnable task) { return runTaskLater(p, task, 0); }
	public int scheduleSyncDelayedTask(Plugin p, Runnable task) { return runTaskLater(p, task, 0); }
	public int scheduleSyncDelayedTask(Plugin p, Runnable task, long delay) { return runTaskLater(p, task, delay); }

	public void tick() {
		long now;
		synchronized (tasks) {
			now = ++ticks;
		}
		while (true) {
			Task t;
			synchronized (tasks) {
				if (tasks.isEmpty() || tasks.peek().due() > now) return;
				t = tasks.poll();
			}
			try {
				t.task().run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) tick();
	}

	/** Ticks 20 times a second for this long. */
	public void run(double seconds) throws InterruptedException {
		for (long end = System.nanoTime() + (long) (seconds * 1e9); running && System.nanoTime() < end; Thread.sleep(50)) tick();
	}

	public void shutdown() {
		disablePlugin(plugin);
		running = false;
	}

	// What clients and the console do

	public Player join(String name) {
		Player p = new Player(name, world.getSpawnLocation());
		players.add(p);
		print(name + " joined the game");
		callEvent(new PlayerJoinEvent(p));
		return p;
	}

	/** A command line, with or without its slash. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private Block block(String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	/** One console line (see the README). */
	public void console(String line) throws InterruptedException {
		String[] w = line.trim().split("\\s+");
		try {
			if (line.trim().startsWith("/")) dispatch(this, line);
			else switch (w[0]) {
			case "": break;
			case "stop": shutdown(); break;
			case "wait": run(Double.parseDouble(w[1])); break;
			case "join": join(w[1]); break;
			case "op": getPlayer(w[1]).setOp(true); break;
			case "setblock": {
				String[] type = w[4].split(":");
				Block b = block(w, 1);
				b.setType(Material.valueOf(type[0].toUpperCase()));
				if (type.length > 1) b.setData(Byte.parseByte(type[1]));
				break;
			}
			case "block": print(block(w, 1).toString()); break;
			case "entities": for (LivingEntity e : world.getLivingEntities()) print(e.toString()); break;
			case "board": print(String.valueOf(board)); break;
			default: act(getPlayer(w[0]), w, line);
			}
		} catch (RuntimeException e) {
			print("error: " + e);
		}
	}

	private void act(Player p, String[] w, String line) {
		if (p == null || w.length < 2) {
			print("unknown line: " + line);
			return;
		}
		switch (w[1]) {
		case "tp": p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))); break;
		case "break": print(p.getName() + (p.breakBlock(block(w, 2)) ? " broke the block" : "'s break was cancelled")); break;
		case "use": print(p.getName() + " used " + p.getInventory().getItem(Integer.parseInt(w[2])) + (p.use(Integer.parseInt(w[2])).isCancelled() ? " (cancelled)" : "")); break;
		case "click": print(p.getName() + (p.click(Integer.parseInt(w[2])) ? " clicked" : "'s click was cancelled")); break;
		case "drop": print(p.getName() + (p.drop(Integer.parseInt(w[2])) ? " dropped it" : " could not drop it")); break;
		case "hurt": p.hurt(Double.parseDouble(w[2])); break;
		case "die": p.die(); break;
		case "respawn": p.respawn(); break;
		case "kill": print(p.getName() + " killed " + p.kill()); break;
		case "info": print(p.info()); break;
		default: if (w[1].startsWith("/")) dispatch(p, line.substring(line.indexOf('/'))); else print("unknown line: " + line);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = start(new File(args.length > 0 ? args[0] : "run"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) lines.add(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running) {
			String line = lines.poll();
			if (line == null) server.run(0.05);
			else server.console(line);
		}
		System.exit(0);
	}
}
