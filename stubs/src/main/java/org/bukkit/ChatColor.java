// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit;

public enum ChatColor {
	GOLD, RED, YELLOW;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}
}
