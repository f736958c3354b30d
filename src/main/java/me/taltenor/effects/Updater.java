package me.taltenor.effects;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Asks the files API at config.yml's "update-host" for the files of a project, on a thread of its
 * own. When the newest file's version is not the running one, it is downloaded into the server's
 * update folder under the running jar's name, for the server to take at its next start. Any
 * failure is one warning in the plugin's log.
 */
public class Updater {
	public enum UpdateType {
		// Download a newer build when one is listed.
		DEFAULT
	}

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		new Thread(() -> update(plugin, id, file, announce), "Updater").start();
	}

	private static void update(JavaPlugin plugin, int id, File file, boolean announce) {
		Logger log = plugin.getLogger();
		try {
			URL url = new URL(plugin.getConfig().getString("update-host") + "/servermods/files?projectIds=" + id);
			JsonArray files;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				files = JsonParser.parseReader(reader).getAsJsonArray();
			}
			if (files.size() == 0) {
				log.warning("No files found for project " + id);
				return;
			}
			// The answer lists the oldest first; each name ends in its version after a "v".
			JsonObject newest = files.get(files.size() - 1).getAsJsonObject();
			String name = newest.get("name").getAsString();
			if (name.substring(name.lastIndexOf('v') + 1).equals(plugin.getDescription().getVersion())) {
				return;
			}
			File folder = Bukkit.getServer().getUpdateFolderFile();
			folder.mkdirs();
			try (InputStream in = new URL(newest.get("downloadUrl").getAsString()).openStream()) {
				Files.copy(in, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			if (announce) {
				log.info("Downloaded " + name + " into " + folder);
			}
		} catch (Exception e) {
			log.warning("Could not check for updates: " + e);
		}
	}
}
