// Stand-in for a Bukkit server: it loads one plug-in, connects players and runs their commands, from
// console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Player> players = new HashMap<>();
	private final File pluginFile;
	private final File pluginsFolder;
	private final PrintStream out;
	private PluginManager pluginManager;
	private Map<String, PluginCommand> commands;
	private JavaPlugin plugin;

	/**
	 * @param pluginFile the plug-in's jar, or its classes folder
	 */
	public Server(File pluginFile, File pluginsFolder, PrintStream out) {
		this.pluginFile = pluginFile;
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.setServer(this);
	}

	public Player getPlayer(String name) {
		// Only an exact, case-insensitive name matches here; Bukkit's getPlayer also falls back to
		// the closest online name that starts with the given text.
		return this.players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	/**
	 * Loads the plug-in's main class anew, in a class loader of its own, and enables it.
	 */
	public void enable() throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {this.pluginFile.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		this.commands = new HashMap<>();
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			this.commands.put((String) name, new PluginCommand());
		}
		this.pluginManager = new PluginManager();
		this.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		this.plugin.init(new File(this.pluginsFolder, (String) description.get("name")), this.commands);
		this.plugin.onEnable();
	}

	/**
	 * Runs one console line: join NAME [PERMISSION...], quit NAME, reload, NAME /COMMAND ARGS..., or
	 * COMMAND ARGS... run by the console
	 */
	public void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if(line.equals("reload")) {
			this.plugin.onDisable();
			this.enable();
		} else if(words[0].equals("join") && words.length > 1) {
			Player player = new ConsolePlayer(words[1], Arrays.asList(words).subList(2, words.length));
			this.players.put(words[1].toLowerCase(), player);
			this.pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if(words[0].equals("quit") && words.length > 1) {
			// The player leaves the map before the quit event fires, so handlers get null from
			// getPlayer for that name; Bukkit still lists the player during its quit event.
			Player player = this.players.remove(words[1].toLowerCase());
			if(player != null) {
				this.pluginManager.callEvent(new PlayerQuitEvent(player));
			}
		} else if(words.length > 1 && words[1].startsWith("/") && this.commands.containsKey(words[1].substring(1))) {
			Player player = this.getPlayer(words[0]);
			if(player == null) {
				this.out.println(words[0] + " is not connected");
			} else {
				this.commands.get(words[1].substring(1)).execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		} else if(this.commands.containsKey(words[0])) {
			this.commands.get(words[0]).execute(message -> this.out.println("[console] " + message), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			this.out.println("Unknown line: " + line);
		}
	}

	private class ConsolePlayer implements Player {

		private final String name;
		private final List<String> permissions;

		ConsolePlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return this.name;
		}

		public void sendMessage(String message) {
			Server.this.out.println("[" + this.name + "] " + message);
		}

		public void sendMessage(String[] messages) {
			for(String message : messages) {
				this.sendMessage(message);
			}
		}

		public boolean hasPermission(String permission) {
			// Only permissions typed on the join line count here; in Bukkit, operator status and
			// permission defaults can also grant them.
			return this.permissions.contains(permission);
		}

	}

	/**
	 * Takes the plug-in jar's path, then reads console lines until stop or the end of the input.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		server.enable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
			try {
				server.console(line);
			} catch(Exception e) {
				e.printStackTrace(server.out);
			}
		}
		server.plugin.onDisable();
	}

}
