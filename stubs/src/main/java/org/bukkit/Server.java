// Stand-in for the Bukkit server and its API, not the real one: it loads one plug-in jar and plays
// the host's part from console lines; see README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/** java -jar stubs.jar PLUGIN.jar, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		new Server(out).run(new File(args[0]), new InputStreamReader(System.in, "UTF-8"));
	}

	/** Loads the plug-in (a jar or a folder of classes), enables it, runs the console lines, disables it. */
	public void run(File pluginFile, Reader consoleLines) throws Exception {
		try (URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader())) {
			PluginDescriptionFile description;
			try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), "UTF-8")) {
				description = new PluginDescriptionFile(reader);
			}
			for (String name : description.getCommands())
				commands.put(name, new Command());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(this, description, new File(pluginFile.getAbsoluteFile().getParentFile(), description.getName()), loader);
			plugin.onEnable();
			BufferedReader reader = new BufferedReader(consoleLines);
			for (String line; (line = reader.readLine()) != null && !line.trim().equals("stop");) {
				try {
					handle(line.trim());
				} catch (Exception e) {
					print("Error in '" + line + "': " + (e instanceof InvocationTargetException ? e.getCause() : e));
				}
			}
			plugin.onDisable();
		}
	}

	private void handle(String line) throws Exception {
		String[] words = line.split(" +");
		Player player = players.get(words[0]);
		if (words[0].equals("join") && words.length >= 4) {
			// join NAME WORLD GAMEMODE [PERMISSION ...]
			HashSet<String> permissions = new HashSet<String>(Arrays.asList(words).subList(4, words.length));
			players.put(words[1], new Player(words[1], new World(words[2]), GameMode.valueOf(words[3].toUpperCase()), permissions));
			print(words[1] + " joined the game");
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			dispatchCommand(player, line.substring(line.indexOf('/') + 1));
		} else if (player != null && words.length == 3 && words[1].equals("break")) {
			pluginManager.callEvent(new BlockBreakEvent(new Block(Material.matchMaterial(words[2]), player.getLocation()), player));
		} else if (!line.isEmpty()) {
			dispatchCommand(console, line);
		}
	}

	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * In this stub addRecipe only prints the recipe and returns true, while Bukkit's server
	 * registers the recipe for crafting.
	 */
	public boolean addRecipe(ShapedRecipe recipe) {
		print("recipe " + recipe);
		return true;
	}

	/** Sends the message to every player and shows it on the console. */
	public void broadcastMessage(String message) {
		// Unlike Bukkit, whose broadcastMessage returns the number of recipients, this stub's
		// method returns nothing.
		print("broadcast: " + message);
		for (Player player : players.values())
			player.sendMessage(message);
	}

	/** Runs a command line (without its slash) as the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		print(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			print("Unknown command: " + commandLine);
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
