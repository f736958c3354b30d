// Stand-in for the game server: a console host that loads the plugin jars in plugins/ the way the
// server does, then runs the commands typed on standard input, one a line: the sender (a player's
// name or "console") and the command as typed. Online players are named on the command line, each
// as name, name:op or name:node,node.
package stubs.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost implements Server {
	private final File pluginsFolder;
	private final CommandSender console;
	private final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public ConsoleHost(File pluginsFolder, PrintStream out, String... online) {
		this.pluginsFolder = pluginsFolder;
		console = new CommandSender("console", true, Set.of(), out);
		for (String player : online) {
			String[] parts = player.split(":", 2);
			boolean op = parts.length > 1 && parts[1].equals("op");
			Set<String> nodes = new HashSet<>();
			if (parts.length > 1 && !op) {
				nodes.addAll(Arrays.asList(parts[1].split(",")));
			}
			players.put(parts[0].toLowerCase(), new Player(parts[0], op, nodes, out));
		}
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println(record.getLevel() + " [" + record.getLoggerName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	/**
	 * Only an exact name, in any case, matches here, whereas Bukkit's getPlayer also accepts the
	 * start of an online player's name, as getPlayerExact does not.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public File getUpdateFolderFile() {
		return new File(pluginsFolder, "update");
	}

	// Reads the jar's plugin.yml, creates its main class through a class loader over the jar and
	// enables it.
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()), jar, Logger.getLogger(description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	// Runs one input line; when the plugin returns false the sender gets the command's usage.
	@SuppressWarnings("unchecked")
	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayer(words[0]);
		if (sender == null || words.length < 2) {
			console.sendMessage("Expected a sender online and a command: " + line);
			return;
		}
		String label = words[1].replaceFirst("^/", "");
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		for (JavaPlugin plugin : plugins) {
			for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
				Map<String, Object> values = entry.getValue();
				Command command = new Command(entry.getKey(), (String) values.get("usage"),
						(List<String>) values.getOrDefault("aliases", List.of()));
				if (command.getName().equalsIgnoreCase(label) || command.getAliases().contains(label.toLowerCase())) {
					// The plugin's onCommand is called for any sender, with no check of a
					// permission set for the command in plugin.yml, unlike a Bukkit server.
					if (!plugin.onCommand(sender, command, label, args) && command.getUsage() != null) {
						sender.sendMessage(command.getUsage().replace("<command>", label));
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(new File("plugins"), System.out, args);
		File[] jars = host.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			host.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				host.dispatch(line);
			}
		}
		host.disable();
	}
}
