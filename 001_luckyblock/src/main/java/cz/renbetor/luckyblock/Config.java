/*
 * Makes sure the data folder and config.yml exist at startup. A missing file is replaced by the
 * plugin's bundled default. An existing one first gets any absent settings filled with built-in
 * defaults and saved, and is then loaded into the plugin's configuration. Exceptions on either
 * path are printed and startup goes on.
 */
package cz.renbetor.luckyblock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;

public class Config implements Listener {
	public static Main plugin;
	public Config(Main instance) {
        plugin = instance;
    }
	
	//Create default config
	@SuppressWarnings("static-access")
	protected void createConfig() {
       try {
            if (!plugin.getDataFolder().exists()) {
               plugin.getDataFolder().mkdirs();
            }
            File file = new File(plugin.getDataFolder(), "config.yml");
            if (!file.exists()) {
                plugin.getLogger().info("Configuration file not found! Creating config file.");
                // This path writes the packaged config.yml and skips addDefaultsConfig, so the
                // built-in defaults below are not applied.
                plugin.saveDefaultConfig();
            } else {
                plugin.getLogger().info("Configuration file found! Loading config file.");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                    addDefaultsConfig();
                    plugin.getConfig().load(reader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    //Saving config.yml
    protected void addDefaultsConfig(){
	 	 // Each key is written only when isSet reports it absent, so values already configured are
	 	 // kept; numbers and booleans are stored as strings such as "false" and "50".
	 	 if (!plugin.getConfig().isSet("LuckyBlock"))
            plugin.getConfig().set("LuckyBlock", "sponge");
	 
      	 // Main ignores breaks by players in worlds not named in this list.
      	 if (!plugin.getConfig().isSet("AllowWorlds")) {
            List<String> aList = new ArrayList<String>();
            aList.add("world");
	    plugin.getConfig().set("AllowWorlds", aList);
	 }
	 	 
	 if (!plugin.getConfig().isSet("EnableCreative"))
            plugin.getConfig().set("EnableCreative", "false");
	 	 
	 if (!plugin.getConfig().isSet("EnableCrafting"))
            plugin.getConfig().set("EnableCrafting", "false");
	 	 
	 // The slot keys are written only when the whole Crafting section is missing, so a partial
	 // section is left unfilled.
	 if (!plugin.getConfig().isSet("Crafting")){
            plugin.getConfig().set("Crafting.luckyBlock.block", "sponge");
            plugin.getConfig().set("Crafting.luckyBlock.count", "1");
   	    plugin.getConfig().set("Crafting.luckyBlock.slot1", "glowstone_dust");
   	    plugin.getConfig().set("Crafting.luckyBlock.slot2", "gold_ingot");
            plugin.getConfig().set("Crafting.luckyBlock.slot3", "glowstone_dust");
            plugin.getConfig().set("Crafting.luckyBlock.slot4", "gold_ingot");
            plugin.getConfig().set("Crafting.luckyBlock.slot5", "gold_ingot");
            plugin.getConfig().set("Crafting.luckyBlock.slot6", "gold_ingot");
            plugin.getConfig().set("Crafting.luckyBlock.slot7", "glowstone_dust");
            plugin.getConfig().set("Crafting.luckyBlock.slot8", "gold_ingot");
            plugin.getConfig().set("Crafting.luckyBlock.slot9", "glowstone_dust");
	 }
	 
	 // The two Chance keys are filled separately; with percent 50, Main lets roughly half of lucky
	 // block breaks proceed.
	 if (!plugin.getConfig().isSet("Chance.enable"))
            plugin.getConfig().set("Chance.enable", "false");
	 	 
	 if (!plugin.getConfig().isSet("Chance.percent"))
	    plugin.getConfig().set("Chance.percent", "50");
	 
	 if (!plugin.getConfig().isSet("Particle"))
            plugin.getConfig().set("Particle", "POTION_SWIRL_TRANSPARENT"); 
	 	 
	 plugin.saveConfig();
        }
}
