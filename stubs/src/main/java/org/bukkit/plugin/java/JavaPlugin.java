// Stand-in for the Bukkit API, which the game server supplies: only the members this plugin and
// the console host call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private Logger logger;
	private FileConfiguration config;

	// Called by the host that loads the plugin, before onEnable.
	public final void init(PluginDescriptionFile description, File dataFolder, File file, Logger logger) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.logger = logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	// The plugin's jar.
	protected final File getFile() {
		return file;
	}

	public Logger getLogger() {
		return logger;
	}

	// Copies the jar's config.yml into the data folder unless one is there already.
	public void saveDefaultConfig() {
		File target = new File(dataFolder, "config.yml");
		if (target.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, target.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
}
