/*
 * Runs the lblock command. With no arguments it prints a help list. "reload" re-reads the plugin
 * config when the sender has lblock.reload, and "author" prints an author line. The constructor
 * stores the plugin in a static field, which the handler uses to reach the config.
 */
package cz.renbetor.luckyblock;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Config implements CommandExecutor {
    public static Main plugin;

    public Config(Main instance) {
        plugin = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // An empty argument array shows the help, which also stops args[0] below from throwing.
        if (args.length == 0) {
            sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
            sender.sendMessage(ChatColor.GOLD + "/lblock reload" + ChatColor.RED + " - " + ChatColor.YELLOW + "Reload plugin config.");
            sender.sendMessage(ChatColor.GOLD + "/lblock author" + ChatColor.RED + " - " + ChatColor.YELLOW + "Display a author of this plugin.");
            sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
            return true;
        }
        if (args[0].equalsIgnoreCase("reload")) {
            // Permission is checked before arity, so "/lblock reload x" without permission is
            // still refused. With permission, extra arguments fall through to the final return and
            // nothing is reloaded.
            if (!sender.hasPermission("lblock.reload")) {
                sender.sendMessage(ChatColor.RED + "You don´t have permissions for this!");
                return true;
            }
            if (args.length == 1) {
                plugin.reloadConfig();
                sender.sendMessage(ChatColor.GOLD + "Plugin LuckyBlock was reloaded!");
                return true;
            }
        }
        if (args[0].equalsIgnoreCase("author") && args.length == 1) {
                plugin.reloadConfig();
                sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
                sender.sendMessage(ChatColor.YELLOW + "Auhor of LuckyBlock is SampleDev");
                sender.sendMessage(ChatColor.GOLD + "----------------------------------------");
                return true;
        }
        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }
}
