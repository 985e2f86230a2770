// Bukkit API stand-in: a YAML config file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		Map<String, Object> map = null;
		if(file.exists()) {
			try(Reader reader = Files.newBufferedReader(file.toPath())) {
				map = new Yaml().load(reader);
			}catch(IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		root = map == null ? new LinkedHashMap<>() : map;
	}

	/**
	 * Returns this object, where Bukkit returns a separate options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * A value that is not a string throws ClassCastException here, while Bukkit's getString
	 * returns its toString.
	 */
	public String getString(String path) {
		return (String) get(path);
	}

	private Object get(String path) {
		Object value = find(path);
		return value == null ? defaults.get(path) : value;
	}

	private Object find(String path) {
		Object node = root;
		for(String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		node.put(keys[keys.length - 1], value);
	}

	/**
	 * Throws UncheckedIOException, where Bukkit's save declares IOException.
	 */
	public void save(File file) {
		if(copyDefaults) {
			defaults.forEach((path, value) -> {
				if(find(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), "# " + header + "\n" + new Yaml(options).dump(root));
		}catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
