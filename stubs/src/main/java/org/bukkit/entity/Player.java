// Bukkit API stand-in: prints "[name] message" for each message.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
	private final PrintStream out;

	public Player(String name, Map<String, Object> data, PrintStream out) {
		super(name, data);
		this.out = out;
	}

	public Location getLocation() {
		return new Location(data.get("location"));
	}

	public World getWorld() {
		return () -> (String) data.get("world");
	}

	public GameMode getGameMode() {
		return GameMode.valueOf((String) data.get("gamemode"));
	}

	public int getLevel() {
		return (Integer) data.get("level");
	}

	public boolean getAllowFlight() {
		return (Boolean) data.get("flight");
	}

	public double getHealth() {
		return ((Number) data.get("health")).doubleValue();
	}

	public int getFoodLevel() {
		return (Integer) data.get("food");
	}

	public void sendMessage(String message) {
		out.println("[" + getName() + "] " + message);
	}

	/**
	 * Grants only names listed under "permissions"; Bukkit also applies permission defaults and
	 * operator status.
	 */
	public boolean hasPermission(String name) {
		return ((List<?>) data.getOrDefault("permissions", List.of())).contains(name);
	}
}
