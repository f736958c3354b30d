// Stand-in for the Bukkit API, which the game server supplies: only the members this plugin and
// the console host call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// What a plugin's plugin.yml says.
public class PluginDescriptionFile {
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream in) {
		values = new Yaml().load(in);
	}

	public String getName() {
		return (String) values.get("name");
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	public String getMain() {
		return (String) values.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());
	}
}
