// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/**
	 * Takes any level, unlike Bukkit, which rejects out-of-range levels unless
	 * ignoreLevelRestriction is true.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return enchants.put(enchantment, level) == null;
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " name=" + displayName) + (lore == null || lore.isEmpty() ? "" : " lore=" + lore) + (enchants.isEmpty() ? "" : " enchants=" + enchants);
	}
}
