// Stand-in for the Bukkit API, which the game server supplies: only the members this plugin and
// the console host call.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.permissions.Permission;

// A sender prints what it is sent. An operator holds every node, anyone else only those granted.
public class CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> nodes;
	protected final PrintStream out;

	public CommandSender(String name, boolean op, Set<String> nodes, PrintStream out) {
		this.name = name;
		this.op = op;
		this.nodes = nodes;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println(name + " <- " + message);
	}

	public boolean hasPermission(Permission permission) {
		return op || nodes.contains(permission.getName());
	}
}
