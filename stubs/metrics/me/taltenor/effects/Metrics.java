// Stand-in for the usage-statistics client, whose service can't be reached here: only the two
// members the plugin calls. It sends nothing.
package me.taltenor.effects;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		plugin.getLogger().info("Metrics stand-in started; it sends nothing.");
	}
}
