// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED;

	/** The constant of that name, or null for an unknown name. */
	public static PotionEffectType getByName(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
