// Bukkit API stand-in: a position [x, y, z].
package org.bukkit;

import java.util.List;

public class Location {
	private final List<Number> xyz;

	/**
	 * Built from a raw coordinate list with no world, unlike Bukkit.
	 */
	@SuppressWarnings("unchecked")
	public Location(Object xyz) {
		this.xyz = (List<Number>) xyz;
	}

	public int getBlockX() {
		return block(0);
	}

	public int getBlockY() {
		return block(1);
	}

	public int getBlockZ() {
		return block(2);
	}

	private int block(int i) {
		return (int) Math.floor(xyz.get(i).doubleValue());
	}
}
