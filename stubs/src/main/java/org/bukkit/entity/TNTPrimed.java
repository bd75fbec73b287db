// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class TNTPrimed extends Entity {
	public void setFuseTicks(int fuseTicks) {
		Bukkit.getServer().print("fuse ticks " + fuseTicks);
	}
}
