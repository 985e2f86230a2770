// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two colors exist here, unlike Bukkit's full ChatColor set.
	 */
	GREEN('a'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
