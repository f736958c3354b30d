// Stand-in for the Bukkit API, which the game server supplies: only the members this plugin and
// the console host call.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Player;

public interface Server {
	// An online player by name, in any case; null when none.
	Player getPlayer(String name);

	// Where a downloaded build waits until the server's next start.
	File getUpdateFolderFile();
}
