// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names and takes typed commands.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer {
	public static void main(String[] args) throws Exception {
		run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void run(File folder, BufferedReader in, PrintStream out) throws Exception {
		Map<String, Object> description = new Yaml().load(StubServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Map<String, Object>>> players = new Yaml().load(Files.readString(folder.toPath().resolve("players.yml")));
		Map<String, Player> online = new LinkedHashMap<>();
		players.get("online").forEach((name, data) -> online.put(name, new Player(name, data, out)));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		OfflinePlayer[] offline = players.get("offline").entrySet().stream().map(entry -> new OfflinePlayer(entry.getKey(), entry.getValue())).toArray(OfflinePlayer[]::new);
		plugin.init(new Server(online.values(), offline), new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		Map<String, Map<String, Object>> commands = (Map) description.get("commands");
		CommandSender console = message -> out.println("[console] " + message);
		for(String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			CommandSender sender = words[0].equals("console") ? console : online.get(words[0]);
			if(sender == null || words.length < 2) {
				continue;
			}
			String label = words[1].replaceFirst("^/", "");
			// This checks only that plugin.yml lists the label, and any permission declared there
			// for the command is not tested. In Bukkit, the command is checked against its
			// declared permission before onCommand runs.
			if(!commands.containsKey(label)) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}else if(!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage(((String) commands.get(label).getOrDefault("usage", "/<command>")).replace("<command>", label));
			}
		}
		plugin.onDisable();
	}
}
