// Stand-in for the Bukkit API (not the real one): a plug-in as the stand-in server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private ClassLoader classLoader;
	private FileConfiguration config;
	
	/** Called by the server before onEnable. */
	public final void init(Server server, File dataFolder, ClassLoader classLoader) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public Server getServer() {
		return server;
	}
	
	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}
	
	/** The data folder's config.yml over the defaults from the plug-in's own config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			InputStream defaults = classLoader.getResourceAsStream("config.yml");
			if (defaults != null) {
				FileConfiguration defaultConfig = new FileConfiguration();
				defaultConfig.load(defaults);
				config.setDefaults(defaultConfig);
			}
			File file = new File(dataFolder, "config.yml");
			if (file.exists()) {
				try {
					config.load(new FileInputStream(file));
				} catch (FileNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return config;
	}
	
	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
