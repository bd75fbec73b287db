// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit;

public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
