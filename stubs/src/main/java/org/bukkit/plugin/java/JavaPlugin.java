// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin extends Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server once it has loaded the plug-in, before onEnable. */
	public void init(final Server server, final PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		this.logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				server.print("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** Loads the data folder's config.yml the first time. */
	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Unlike Bukkit, does not set the jar's own config.yml as defaults, so keys missing from the
	 * data folder's file read as absent.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
				config.load(reader);
			} catch (Exception e) {
				logger.severe("Cannot load " + file + ": " + e);
			}
		}
	}

	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (Exception e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	/** Copies the plug-in jar's config.yml into the data folder when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		// A jar without config.yml only gets a log line here, where Bukkit throws
		// IllegalArgumentException instead.
		try (InputStream in = loader.findResource("config.yml").openStream()) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (Exception e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}
}
