// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit;

import java.util.Locale;

public enum Material {
	AIR, STONE, SPONGE, DIAMOND, DIAMOND_SWORD, GOLDEN_APPLE, GOLD_INGOT, GLOWSTONE_DUST;

	/** The material of that name in any case, or null for an unknown name. */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
