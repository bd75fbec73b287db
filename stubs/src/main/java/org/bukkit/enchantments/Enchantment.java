// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY, DAMAGE_ALL;

	/** The constant of that name, or null for an unknown name. */
	public static Enchantment getByName(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
