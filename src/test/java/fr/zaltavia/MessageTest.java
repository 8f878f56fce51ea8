/*
 * Checks the private-message plug-in by what it prints to each player and what it saves in
 * Message/config.yml. All output goes into one UTF-8 buffer that run empties first, so each
 * assertion sees only the replies to its own lines. start must come before the other helpers
 * because it creates the server, and edit and saved throw if config.yml does not exist yet.
 */
package fr.zaltavia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.Server;

/**
 * Each test loads the plug-in from target/classes through the stand-in server, in a temporary
 * plugins folder, and types console lines.
 */
public class MessageTest {

	/**
	 * A new empty folder for each test, deleted afterwards, so config.yml never carries over
	 * between tests; within one test it is kept across start and reload.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private void start() throws Exception {
		// Autoflush makes every println reach the buffer at once; the Server constructor also
		// points Bukkit's static calls at this server, so a second start replaces the server the
		// plug-in sees.
		this.server = new Server(new File("target/classes"), this.plugins.getRoot(), new PrintStream(this.out, true, "UTF-8"));
		this.server.enable();
	}

	private String run(String... lines) throws Exception {
		this.out.reset();
		for(String line : lines) {
			this.server.console(line);
		}
		// Decoding as UTF-8 matches the PrintStream's encoding, so the colour sign '§' comes back
		// as one character.
		return this.out.toString("UTF-8");
	}

	private Path config() {
		return this.plugins.getRoot().toPath().resolve("Message/config.yml");
	}

	private void edit(String text, String replacement) throws Exception {
		// Plain text replacement, not YAML editing; if text is not found the file is written back
		// unchanged.
		Files.writeString(this.config(), Files.readString(this.config()).replace(text, replacement));
	}

	private Object saved(String key) throws Exception {
		// Parses the whole saved file and reads one top-level key, e.g. after joins of Alice and
		// Bob, players gives the list [Alice, Bob].
		return new Yaml().<Map<String, Object>>load(Files.readString(this.config())).get(key);
	}

	@Test
	public void enableKeepsAnEditedConfigAndTracksListedConnectedPlayers() throws Exception {
		this.start();
		this.run("join Bob");
		// Bob joined before the reload and still receives the message after it, and his line uses
		// the edited format, so enabling again kept the edited file instead of writing the default
		// over it.
		this.edit("&7[{player} -> me]", "{player} says:");
		assertEquals("[Bob] Alice says: §fhi \n[Alice] §7[me -> Bob] §fhi \n", this.run("reload", "join Alice", "Alice /message Bob hi"));
	}

	@Test
	public void joinAppendsTheNameToPlayers() throws Exception {
		this.start();
		this.run("join Alice", "join Bob");
		assertEquals(List.of("Alice", "Bob"), this.saved("players"));
	}

	@Test
	public void quitRemovesTheName() throws Exception {
		this.start();
		// Bob left before the message, so the sender gets the not-connected reply and nothing
		// reaches Bob.
		assertEquals("[Alice] §cBob is not connected.\n", this.run("join Alice", "join Bob", "quit Bob", "Alice /message Bob hi"));
		assertEquals(List.of("Alice"), this.saved("players"));
	}

	@Test
	public void messageReachesTheTargetAndIsLogged() throws Exception {
		this.start();
		assertEquals("[Bob] §7[Alice -> me] §fhello there \n[Alice] §7[me -> Bob] §fhello there \n", this.run("join Alice", "join Bob", "Alice /message Bob hello there"));
		assertEquals(List.of("Bob | §7[Alice -> me] §fhello there ", "Alice | §7[me -> Bob] §fhello there "), this.saved("log"));
		// A line without a leading slash is run by the console, which the plug-in refuses as a
		// sender.
		assertEquals("[console] Only players can send private messages.\n", this.run("message Bob hi"));
	}

	@Test
	public void messageWithOneArgumentShowsTheHelp() throws Exception {
		this.start();
		// A target with no words gets the usage help, sent only to the sender.
		assertEquals("[Alice] §6Private messages:\n[Alice] §e/message <target> <words...>\n", this.run("join Alice", "Alice /message Bob"));
	}

	@Test
	public void aNameNotConnectedIsNotFoundThoughListedBeforeARestart() throws Exception {
		this.start();
		this.run("join Alice");
		// A second start builds a new server with no connected players over the same folder, so
		// nobody from before the restart is reachable.
		this.start();
		assertEquals("[Bob] §cZed is not connected.\n", this.run("join Bob", "Bob /message Zed hi"));
	}

	@Test
	public void permissionsAreNeededToSendAndToReceive() throws Exception {
		this.start();
		// The edited flag only takes effect after the reload below; Alice has neither permission,
		// Bob only receive and Carol only send, so only Carol's message to Bob gets through.
		this.edit("actived: false", "actived: true");
		assertEquals("[Alice] §cYou need the permission message.send to send private messages.\n"
				+ "[Alice] §cA private message was refused: you need the permission message.receive.\n"
				+ "[Bob] §7[Carol -> me] §fhi \n[Carol] §7[me -> Bob] §fhi \n",
				this.run("reload", "join Alice", "join Bob message.receive", "join Carol message.send",
						"Alice /message Bob hi", "Carol /message Alice hi", "Carol /message Bob hi"));
	}

}
