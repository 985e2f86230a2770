/*
 * Holds the chat prefix, message texts, two color codes and the offline-search switch that Main
 * copies into its own fields. The full constructor takes values read from the file, and the
 * no-argument one supplies built-in defaults.
 */
package Pietro0135;

public class StartingConfig {
	String prefix;
	String playerNotFound;
	String reload;
	String syntaxError;
	String onPlayerColor;
	String offPlayerColor;
	boolean offSearch;
	public StartingConfig(String prefix, String playerNotFound, String reload, String syntaxError, String onPlayerColor, String offPlayerColor, boolean offSearch) {
		this.prefix = prefix;
		this.playerNotFound = playerNotFound;
		this.reload = reload;
		this.syntaxError = syntaxError;
		this.onPlayerColor = onPlayerColor;
		this.offPlayerColor = offPlayerColor;
		this.offSearch = offSearch;
	}
	public StartingConfig() {
		prefix = "§a[BasicPlayersInformation] §f";
		playerNotFound = "Player not found";
		reload = "Plugin just reloaded";
		syntaxError = "Syntax error: /pi check <player>";
		onPlayerColor = "§a";
		offPlayerColor = "§c";
		offSearch = true;
	}
}
