// Bukkit API stand-in.
package org.bukkit;

import java.util.Map;

/**
 * A class here; Bukkit's OfflinePlayer is an interface.
 */
public class OfflinePlayer {
	private final String name;
	protected final Map<String, Object> data;

	public OfflinePlayer(String name, Map<String, Object> data) {
		this.name = name;
		this.data = data == null ? Map.of() : data;
	}

	public String getName() {
		return name;
	}

	public Location getBedSpawnLocation() {
		Object xyz = data.get("bed");
		return xyz == null ? null : new Location(xyz);
	}
}
