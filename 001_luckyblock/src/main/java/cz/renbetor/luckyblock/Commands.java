/*
 * Handles /lblock, matching the first argument case-insensitively: reload, author and version each
 * need exactly one argument, and anything else prints the help box. Reload rereads the config and
 * runs the crafting setup again through the Crafting object this executor creates.
 */
package cz.renbetor.luckyblock;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {
	public static Main plugin;
	public Commands(Main instance) {
        plugin = instance;
    }
	
	/**
	 * Crafting keeps plugin in a static field shared with Main's own Crafting, so getCrafting on
	 * reload uses whichever Main was last passed to a Crafting constructor.
	 */
	private Crafting crafting = new Crafting(plugin);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
        	sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
           	sender.sendMessage(ChatColor.GOLD + "/lblock reload" + ChatColor.RED + " - " + ChatColor.YELLOW + "Reload plugin config.");
           	sender.sendMessage(ChatColor.GOLD + "/lblock author" + ChatColor.RED + " - " + ChatColor.YELLOW + "Display a author of this plugin.");
           	sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
        	return true;
    			}
		else if (args[0].equalsIgnoreCase("reload")) {      	
        	// Permission is checked before the argument count, so a sender without lblock.reload
        	// is refused even for /lblock reload extra.
        	if (!sender.hasPermission("lblock.reload")) {
        		sender.sendMessage(ChatColor.RED + "You don´t have permissions for this!");
       			return true;
       		}
         	// With extra arguments nothing is reloaded and control falls through to the help box
         	// below.
         	if (args.length == 1) {
				plugin.reloadConfig();
				crafting.getCrafting();
				sender.sendMessage(ChatColor.GOLD + "Plugin LuckyBlock was reloaded!");
         		return true;
         		}
         	}
		else if (args[0].equalsIgnoreCase("author") && args.length == 1) {      	
		plugin.reloadConfig();
		sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
		sender.sendMessage(ChatColor.YELLOW + "Auhor of LuckyBlock is SampleMaker");
		sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
		return true;
			}
		else if (args[0].equalsIgnoreCase("version") && args.length == 1) {      	
		plugin.reloadConfig();
		sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
		sender.sendMessage(ChatColor.YELLOW + "Version of plugin LuckyBlock is: " + plugin.getDescription().getVersion());
		sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
		return true;
			}
        	// Reached for an unknown first argument or a known one with extra arguments, e.g.
        	// /lblock author x.
        	sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
           	sender.sendMessage(ChatColor.GOLD + "/lblock reload" + ChatColor.RED + " - " + ChatColor.YELLOW + "Reload plugin config.");
           	sender.sendMessage(ChatColor.GOLD + "/lblock author" + ChatColor.RED + " - " + ChatColor.YELLOW + "Display a author of this plugin.");
           	sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
		return true;
	}
}
