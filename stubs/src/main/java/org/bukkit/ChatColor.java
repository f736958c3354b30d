// Stand-in for the Bukkit API, which the game server supplies: only the members this plugin and
// the console host call.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
