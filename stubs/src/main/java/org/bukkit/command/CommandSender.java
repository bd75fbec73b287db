// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {
	private final String name;
	private final Set<String> permissions;

	/** A null permission set grants every permission. */
	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("to " + name + ": " + message);
	}
}
