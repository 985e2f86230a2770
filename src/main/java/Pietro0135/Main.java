/*
 * Bukkit plugin that answers the /pi command: a player with pi.admin runs 'check <name>' for a
 * chat report on that player, or 'reload' to re-read the configuration. onCommand calls
 * findPlayer, which stores the match in onPlayer or offPlayer. It then calls printfInfo, which
 * picks its report from whichever field is set and clears it afterwards, so findPlayer must
 * succeed before printfInfo runs. loadConfig builds a StartingConfig from the config file and
 * copies its values into the prefix, color and search fields the other methods read.
 */
package Pietro0135;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set by findPlayer on an online match and cleared by printfInfo, so it is null between
	 * lookups.
	 */
	Player onPlayer = null;
	StartingConfig sc = new StartingConfig();
	/**
	 * Sender of the latest command; printfInfo's offline branch writes to this field rather than
	 * its parameter, which onCommand passes as the same object.
	 */
	Player player;
	/**
	 * Set by findPlayer on an offline match and cleared by printfInfo after printing.
	 */
	OfflinePlayer offPlayer = null;
	
	/**
	 * These start from StartingConfig defaults, and loadConfig reassigns them on enable and on
	 * reload.
	 */
	String prefix = sc.prefix;
	String green = sc.onPlayerColor;
	String white = ChatColor.WHITE.toString();
	String red = sc.offPlayerColor;
	
	boolean offPlayersSearch = sc.offSearch;
	
	public void onEnable() {
		loadConfig();
	}
	
	public void onDisable() {

	}
	
	/**
	 * Returns true only for "pi" from a Player holding pi.admin; any other case returns false
	 * without sending a message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean rtn = false;
		if(cmd.getName().equals("pi")) {
			if(sender instanceof Player) {
				if(sender.hasPermission("pi.admin")) {
					player = (Player)sender;
					// Missing arguments surface as ArrayIndexOutOfBoundsException: '/pi' fails at
					// args[0] and '/pi check' at args[1], and both get the syntax-error message.
					try {
						if(args[0].equals("check")) {
							boolean found = findPlayer(args[1]);
							if(found) {
								printfInfo(player);
							}else {
								player.sendMessage(prefix + sc.playerNotFound);
							}
						}else if(args[0].equals("reload")) {
							this.reloadConfig();
							// onEnable only calls loadConfig, so this copies the reloaded file
							// into sc and the cached fields.
							this.onEnable();
							player.sendMessage(prefix + sc.reload);
						}else {
							player.sendMessage(prefix + sc.syntaxError);
						}
					}catch(ArrayIndexOutOfBoundsException ex) {
						player.sendMessage(prefix + sc.syntaxError);
					}
					rtn = true;
				}
			}
		}
		return rtn;
	}
	
	public boolean findPlayer(String name) {
		boolean rtn = false;
		int i = 0;
		Player[] onPlayers = new Player[getServer().getOnlinePlayers().size()];
		getServer().getOnlinePlayers().toArray(onPlayers);
		// Matching is exact and case-sensitive, and the loop stops at the first hit because rtn
		// becomes true.
		for(i = 0 ; i < onPlayers.length && rtn == false ; ++i) {
			if(onPlayers[i].getName().equals(name)) {
				onPlayer = onPlayers[i];
				rtn = true;
			}
		}
		// Offline players are searched only when no online player matched and the search switch is
		// on.
		if(!rtn && offPlayersSearch) {
			OfflinePlayer[] offPlayers = getServer().getOfflinePlayers();
			for(i = 0 ; i < offPlayers.length && rtn == false ; ++i) {
				// name is the receiver, so an offline entry with a null name simply does not
				// match.
				if(name.equals(offPlayers[i].getName())) {
					offPlayer = offPlayers[i];
					rtn = true;
				}
			}
		}
		return rtn;
	}
	
	public void printfInfo(Player player) {
		// Only an offline match sets offPlayer, so null here means findPlayer matched an online
		// player.
		if(offPlayer == null) {
			Location loc = onPlayer.getLocation();
			Location bedLoc = onPlayer.getBedSpawnLocation();
			player.sendMessage("");
			player.sendMessage(green + "^^^^^^^^^^^^ " + white + onPlayer.getName() + green + " ^^^^^^^^^^^^");
			player.sendMessage("- Status: " + green + "Online");
			player.sendMessage("- World: " + green + onPlayer.getWorld().getName());
			player.sendMessage("- Gamemode: " + green + onPlayer.getGameMode().name());
			player.sendMessage("- Level: " + green + String.valueOf(onPlayer.getLevel()));
			player.sendMessage("- Flight: " + green + onPlayer.getAllowFlight());
			// Health is shown with two decimals, so 17.5 prints as 17.50; both maxima are the
			// fixed text 20.
			player.sendMessage("- Health: " + green + String.format("%.2f", onPlayer.getHealth()) + white + "/" + green + "20" + white +
					"  Food: " + green + String.valueOf(onPlayer.getFoodLevel()) + white + "/" + green + "20");
			player.sendMessage("- X: " + green + String.valueOf(loc.getBlockX()) + white + "  Y: " + green + String.valueOf(loc.getBlockY()) +
					white + "  Z: " + green + String.valueOf(loc.getBlockZ()) + white + "  (Player's location)");
			if(bedLoc != null) {
				player.sendMessage("- X: " + green + String.valueOf(bedLoc.getBlockX()) + white + "  Y: " + green + String.valueOf(bedLoc.getBlockY()) +
						white + "  Z: " + green + String.valueOf(bedLoc.getBlockZ()) + white + "  (Bed location)");
			}
			player.sendMessage(green + "----------------------------------");
			player.sendMessage("");
			// Clearing the field keeps a later lookup from reusing this player.
			onPlayer = null;
		}else {
			Location bedLoc = offPlayer.getBedSpawnLocation();
			this.player.sendMessage("");
			this.player.sendMessage(red + "^^^^^^^^^^^^ " + white + offPlayer.getName() + red + " ^^^^^^^^^^^^");
			this.player.sendMessage("- Status: " + red + "Offline");
			if(bedLoc != null) {
				this.player.sendMessage("- X: " + red + String.valueOf(bedLoc.getBlockX()) + white + "  Y: " + red + String.valueOf(bedLoc.getBlockY()) +
						white + "  Z: " + red + String.valueOf(bedLoc.getBlockZ()) + white + "  (Bed location)");
			}
			player.sendMessage(red + "----------------------------------");
			this.player.sendMessage("");
			offPlayer = null;
		}
	}
	
	public void loadConfig() {
		
		FileConfiguration config = this.getConfig();	
		
		config.options().header("Configuration tutorial on: https://dev.bukkit.org/projects/basic-players-information/pages/configuration-tutorial");
		
		// Defaults are registered first, so the getters below fall back to them when a key is
		// absent from the file.
		config.addDefault("offPlayersSearch", true);
		config.addDefault("Chat.custom", false);
		config.addDefault("Chat.prefix", ChatColor.GREEN + "[BasicPlayersInformation] " + ChatColor.WHITE);
		// These defaults use the current color fields. On first enable they hold the
		// StartingConfig defaults; on reload they hold the colors loaded last time.
		config.addDefault("Chat.colors.online-players", green);
		config.addDefault("Chat.colors.offline-players", red);
		config.addDefault("Chat.messages.player-not-found", "Player not found");
		config.addDefault("Chat.messages.reload", "Plugin just reloaded");
		config.addDefault("Chat.messages.syntax-error", "Syntax error: /pi check <player>");
		
		// Chat texts and colors come from the file only when Chat.custom is true; otherwise the
		// built-in StartingConfig values apply.
		if(config.getBoolean("Chat.custom")) {
			String _prefix = config.getString("Chat.prefix");
			String _playerNotFound = config.getString("Chat.messages.player-not-found");
			String _reload = config.getString("Chat.messages.reload");
			String _syntaxError = config.getString("Chat.messages.syntax-error");
			String _onPlayerColor = config.getString("Chat.colors.online-players");
			String _offPlayerColor = config.getString("Chat.colors.offline-players");
			boolean _offPlayersSearch = config.getBoolean("offPlayersSearch");	
			
			sc = new StartingConfig(_prefix, _playerNotFound, _reload, _syntaxError, _onPlayerColor, _offPlayerColor, _offPlayersSearch);
		}else {
			sc = new StartingConfig();
		}
		// The search switch is read from the file in both branches, so it takes effect even when
		// Chat.custom is false.
		sc.offSearch = config.getBoolean("offPlayersSearch");
		
		prefix = sc.prefix;
		green = sc.onPlayerColor;
		red = sc.offPlayerColor;
		offPlayersSearch = sc.offSearch;
		
		// copyDefaults followed by saveConfig writes any missing default keys into the saved file.
		config.options().copyDefaults(true);
		this.saveConfig();
	
	}

}
