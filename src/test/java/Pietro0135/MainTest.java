package Pietro0135;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;
import stub.StubServer;

public class MainTest {
	/**
	 * The reply for a name that is not found, with the default prefix; println in the stub adds
	 * the trailing newline.
	 */
	static final String NOT_FOUND = "§a[BasicPlayersInformation] §fPlayer not found\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Path config;
	/**
	 * Config text written when the reload line is read; it must be set before any run that sends
	 * that line.
	 */
	String configAtReload;

	@Before
	public void setUp() throws IOException {
		// The stub server reads players.yml from the folder it is given, so each test starts from
		// an untouched copy.
		Files.copy(Path.of("stubs/server/players.yml"), folder.getRoot().toPath().resolve("players.yml"));
		// The stub's JavaPlugin keeps config.yml under plugins/ plus the name in plugin.yml, so
		// this path assumes that name.
		config = folder.getRoot().toPath().resolve("plugins/BasicPlayersInformation/config.yml");
	}

	/** Runs the plug-in in the stand-in server; returns what it sent, less "[Admin] ". */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StubServer.run(folder.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))) {
			// The swap happens here because the server reads one line, runs it, and only then
			// reads the next, so earlier commands still see the old config.
			public String readLine() throws IOException {
				String line = super.readLine();
				if("Admin /pi reload".equals(line)) {
					Files.writeString(config, configAtReload);
				}
				return line;
			}
		}, new PrintStream(bytes, true, "UTF-8"));
		// Decoding as UTF-8 keeps the § signs intact; only the Admin tag is removed, so replies to
		// other senders stay visible.
		return bytes.toString("UTF-8").replace("[Admin] ", "");
	}

	void searchOff() throws IOException {
		// This is a plain text replacement, so it needs the saved file to contain exactly "Search:
		// true".
		Files.writeString(config, Files.readString(config).replace("Search: true", "Search: false"));
	}

	@Test
	public void enableWritesDefaultsAndKeepsValues() throws Exception {
		// With no config file yet, enabling writes the defaults under the tutorial header.
		run();
		assertTrue(Files.readString(config).startsWith("# Configuration tutorial"));
		searchOff();
		// The second enable must keep the user's false instead of putting the default back.
		run();
		assertEquals("{offPlayersSearch=false, Chat={custom=false, prefix=§a[BasicPlayersInformation] §f, colors={online-players=§a, offline-players=§c}, "
				+ "messages={player-not-found=Player not found, reload=Plugin just reloaded, syntax-error=Syntax error: /pi check <player>}}}",
				new Yaml().load(Files.readString(config)).toString());
	}

	@Test
	public void checkOnlinePlayer() throws Exception {
		assertEquals("\n§a^^^^^^^^^^^^ §fSteve§a ^^^^^^^^^^^^\n- Status: §aOnline\n- World: §aworld_nether\n- Gamemode: §aSURVIVAL\n- Level: §a7\n"
				+ "- Flight: §afalse\n- Health: §a19.50§f/§a20§f  Food: §a18§f/§a20\n- X: §a-11§f  Y: §a70§f  Z: §a25§f  (Player's location)\n"
				+ "- X: §a12§f  Y: §a65§f  Z: §a-8§f  (Bed location)\n§a----------------------------------\n\n", run("Admin /pi check Steve"));
		// Alex has no bed in the fixture, so the bed line is left out.
		assertFalse(run("Admin /pi check Alex").contains("Bed"));
	}

	@Test
	public void checkOfflinePlayer() throws Exception {
		assertEquals("\n§c^^^^^^^^^^^^ §fSam§c ^^^^^^^^^^^^\n- Status: §cOffline\n- X: §c100§f  Y: §c64§f  Z: §c-200§f  (Bed location)\n"
				+ "§c----------------------------------\n\n", run("Admin /pi check Sam"));
		// With offline search off, an offline name is answered like an unknown one.
		searchOff();
		assertEquals(NOT_FOUND, run("Admin /pi check Sam"));
	}

	@Test
	public void checkUnknownName() throws Exception {
		assertEquals(NOT_FOUND, run("Admin /pi check Nobody"));
	}

	@Test
	public void reloadReadsCustomChat() throws Exception {
		configAtReload = "Chat:\n  custom: true\n  prefix: '[PI] '\n  colors: {online-players: §b}\n  messages: {reload: Done, player-not-found: Gone}\n";
		String out = run("Admin /pi check Nobody", "Admin /pi reload", "Admin /pi check Nobody", "Admin /pi check Steve");
		// The first check uses the old prefix and message, and the later two use the custom ones;
		// only the start of Steve's report is compared.
		assertTrue(out, out.startsWith(NOT_FOUND + "[PI] Done\n[PI] Gone\n\n§b^^^^^^^^^^^^ §fSteve§b ^^^^^^^^^^^^\n- Status: §bOnline\n"));
	}

	@Test
	public void syntaxErrors() throws Exception {
		// A missing subcommand, a missing name and an unknown subcommand each give the syntax
		// message once.
		assertEquals("§a[BasicPlayersInformation] §fSyntax error: /pi check <player>\n".repeat(3), run("Admin /pi", "Admin /pi check", "Admin /pi foo"));
	}

	@Test
	public void onlyAdminsAreAnswered() throws Exception {
		// Both lines get the stub server's usage reply, so onCommand returned false for them.
		assertEquals("[Alex] /pi\n[console] /pi\n", run("Alex /pi check Steve", "console /pi check Steve"));
	}
}
