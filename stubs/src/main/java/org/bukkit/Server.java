// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;

/**
 * Holds fixed lists; Bukkit's Server is an interface.
 */
public class Server {
	private final Collection<Player> online;
	private final OfflinePlayer[] offline;

	public Server(Collection<Player> online, OfflinePlayer[] offline) {
		this.online = online;
		this.offline = offline;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return online;
	}

	public OfflinePlayer[] getOfflinePlayers() {
		return offline;
	}
}
