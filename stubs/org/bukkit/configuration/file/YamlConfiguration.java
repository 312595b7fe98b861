// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read and written by SnakeYAML. Defaults are written by save once copyDefaults(true) is set. */
public class YamlConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** An empty or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			Object data = new Yaml().load(in);
			return new YamlConfiguration(data instanceof Map ? stringKeys((Map<?, ?>) data) : new LinkedHashMap<>());
		} catch (IOException e) {
			return new YamlConfiguration(new LinkedHashMap<>());
		}
	}

	private static Map<String, Object> stringKeys(Map<?, ?> map) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet())
			out.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? stringKeys((Map<?, ?>) e.getValue()) : e.getValue());
		return out;
	}

	public void addDefault(String path, Object value) {
		new ConfigurationSection(defaults).set(path, value);
	}

	/** The options are held by the configuration itself. */
	public YamlConfiguration options() {
		return this;
	}

	public YamlConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void save(File file) throws IOException {
		if (copyDefaults) merge(defaults, map);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(map, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object have = into.get(e.getKey());
			if (have instanceof Map && e.getValue() instanceof Map) merge((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
			else if (!into.containsKey(e.getKey())) into.put(e.getKey(), e.getValue());
		}
	}
}
