// Stand-in for the Minecraft server (a host program, not rebuilt: no world, no network). It loads the plug-ins
// in plugins/ and reads typed lines, run as the console or as players; it prints what a person at the server would see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class here, whereas Bukkit's Server is an interface.
 */
public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("to console: " + message);
		}
		
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	
	public Server(PrintStream out) {
		this.out = out;
	}
	
	/** Loads every jar in plugins/, then runs the lines typed on standard input until "stop" or its end. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), null);
			} catch (Exception e) {
				server.out.println("Could not load " + jar + ": " + e);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		server.stop();
	}
	
	/** Loads the plug-in whose plugin.yml the class loader holds, into the data folder (null: plugins/<name>). */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File dataFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new PluginCommand(usage == null ? null : usage.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, dataFolder == null ? new File("plugins", name) : dataFolder, loader);
		plugin.onEnable();
		plugins.add(plugin);
		out.println("[" + name + "] enabled " + name + " " + description.get("version"));
		return plugin;
	}
	
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	/** The player of that name; one joins the first time a line names them. */
	public Player getPlayer(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name, out));
			out.println(name + " joined the game");
		}
		return players.get(name);
	}
	
	/** Runs one typed line; false when it is "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +", 3);
		try {
			if (words[0].equals("stop")) {
				return false;
			} else if (words[0].startsWith("/")) {
				dispatch(console, line.trim().substring(1));
			} else if (words.length == 2 && words[0].equals("op")) {
				getPlayer(words[1]).setOp(true);
			} else if (words.length == 3 && words[0].equals("perm")) {
				getPlayer(words[1]).addPermission(words[2]);
			} else if (words.length >= 2 && words[1].startsWith("/")) {
				dispatch(getPlayer(words[0]), line.trim().substring(words[0].length()).trim().substring(1));
			} else if (words.length == 3 && words[1].equals("click")) {
				click(getPlayer(words[0]), Integer.parseInt(words[2]));
			} else if (words.length == 3 && words[1].equals("chat")) {
				chat(getPlayer(words[0]), words[2]);
			} else if (!words[0].isEmpty()) {
				out.println("Unknown line. Type /<command>, <player> /<command>, op <player>, perm <player> <permission>, "
					+ "<player> click <slot>, <player> chat <message> or stop");
			}
		} catch (RuntimeException e) {
			out.println("Error: " + e);
		}
		return true;
	}
	
	private void dispatch(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" +");
		PluginCommand command = getPluginCommand(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		}
	}
	
	/** An uncancelled click on an item takes it out of the slot, as in the game. */
	private void click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			out.println(player.getName() + " has no inventory open");
			return;
		}
		ItemStack item = inventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, item);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && item != null) {
			inventory.setItem(slot, null);
			out.println(player.getName() + " took " + item + " from slot " + slot);
		}
	}
	
	private void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		out.println("<" + player.getName() + "> " + event.getMessage());
	}
	
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		out.println("Server stopped");
	}
}
