package me.taltenor.effects;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

import stubs.host.ConsoleHost;

/** The console host started on a plugins folder holding the built jar; it keeps what is printed. */
class HostRun {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final File plugins;
	final ConsoleHost host;
	final JavaPlugin plugin;

	/** A null config leaves the data folder fresh. */
	HostRun(File folder, String config, String... players) throws Exception {
		plugins = new File(folder, "plugins");
		new File(plugins, "EffectsPlus").mkdirs();
		File jar = new File(System.getProperty("plugin.jar"));
		File copy = new File(plugins, jar.getName());
		Files.copy(jar.toPath(), copy.toPath());
		if (config != null) {
			Files.writeString(new File(plugins, "EffectsPlus/config.yml").toPath(), config);
		}
		host = new ConsoleHost(plugins, new PrintStream(printed, true, StandardCharsets.UTF_8), players);
		plugin = host.load(copy);
	}

	/** What the lines printed, in order. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			host.dispatch(line);
		}
		return printed();
	}

	/** Waits for the updater's thread, when one was started. */
	void awaitUpdater() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Updater")) {
				thread.join();
			}
		}
	}

	String printed() {
		return printed.toString(StandardCharsets.UTF_8);
	}
}
