// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class Rabbit extends Entity {
	public enum Type {
		THE_KILLER_BUNNY
	}

	public void setRabbitType(Type type) {
		Bukkit.getServer().print("rabbit type " + type);
	}
}
