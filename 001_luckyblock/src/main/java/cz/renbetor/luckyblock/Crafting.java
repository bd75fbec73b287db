/*
 * Builds a 3x3 shaped crafting recipe for the lucky block from the Crafting.luckyBlock section of
 * the config and registers it with the server, doing nothing when EnableCrafting is false. Main
 * calls it at startup and the reload command calls it again.
 */
package cz.renbetor.luckyblock;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class Crafting implements Listener {
	/**
	 * Static, so every Crafting instance reads the Main most recently passed to any constructor.
	 */
	public static Main plugin;
	public Crafting(Main instance) {
        plugin = instance;
    }
	
	@EventHandler
	public void getCrafting() {	
		//Check if crafting is enabled
	        Boolean craftingEnable = plugin.getConfig().getBoolean("EnableCrafting");
		// getBoolean gives false for a missing key, so crafting stays off unless enabled.
		if (!craftingEnable)
		return;
	 
		//Getting items from config
	        String luckyBlock = plugin.getConfig().getString("Crafting.luckyBlock.block");
	        int luckyBlockCount = plugin.getConfig().getInt("Crafting.luckyBlock.count");
	        String slot1 = plugin.getConfig().getString("Crafting.luckyBlock.slot1");
	        String slot2 = plugin.getConfig().getString("Crafting.luckyBlock.slot2");
	        String slot3 = plugin.getConfig().getString("Crafting.luckyBlock.slot3");
	        String slot4 = plugin.getConfig().getString("Crafting.luckyBlock.slot4");
	        String slot5 = plugin.getConfig().getString("Crafting.luckyBlock.slot5");
	        String slot6 = plugin.getConfig().getString("Crafting.luckyBlock.slot6");
	        String slot7 = plugin.getConfig().getString("Crafting.luckyBlock.slot7");
	        String slot8 = plugin.getConfig().getString("Crafting.luckyBlock.slot8");
	        String slot9 = plugin.getConfig().getString("Crafting.luckyBlock.slot9");
	 
		//Adding LuckyBlock to craft
		ItemStack item = new ItemStack(Material.matchMaterial(luckyBlock), luckyBlockCount);
		// The result is the block matched by name, e.g. sponge to SPONGE, and count sets how many
		// items one craft yields.
		ShapedRecipe craftItem = new ShapedRecipe(item);
		// Letters map slots by row: slot1 to slot3 on top, slot4 to slot6 in the middle, slot7 to
		// slot9 at the bottom, so the defaults put glowstone dust in the corners and gold ingots
		// elsewhere.
		craftItem.shape("ABC", "DEF", "GHI");
		craftItem.setIngredient('A', Material.matchMaterial(slot1));
		craftItem.setIngredient('B', Material.matchMaterial(slot2));
		craftItem.setIngredient('C', Material.matchMaterial(slot3));
		craftItem.setIngredient('D', Material.matchMaterial(slot4));
		craftItem.setIngredient('E', Material.matchMaterial(slot5));
		craftItem.setIngredient('F', Material.matchMaterial(slot6));
		craftItem.setIngredient('G', Material.matchMaterial(slot7));
		craftItem.setIngredient('H', Material.matchMaterial(slot8));
		craftItem.setIngredient('I', Material.matchMaterial(slot9));

		plugin.getServer().addRecipe(craftItem);
	}
}
