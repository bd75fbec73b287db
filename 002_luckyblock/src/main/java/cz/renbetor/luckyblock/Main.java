/*
 * Turns breaking a configured block type into a random reward. On enable, the class registers
 * itself as listener, attaches the Config handler to lblock, then creates or loads config.yml. For
 * each break by a player with lblock.use in an allowed world, the handler counts the entries under
 * Items and draws a random index. If the block matches LuckyBlock and passes the optional chance
 * roll, it clears the block and drops the chosen item. It then sends that entry's message,
 * broadcast and console command, and plays a particle. Settings are read from getConfig() on every
 * break, so a reload applies from the next break.
 */
package cz.renbetor.luckyblock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    /**
     * Count of top-level keys under Items, overwritten on each handled break and used as the bound
     * for the random index.
     */
    private int pocet;

    /**
     * If config.yml is missing, saveDefaultConfig writes the bundled default. Otherwise the file
     * is read as UTF-8 into the live config. Any exception is printed and enabling continues.
     */
    private void createConfig() {
        try {
            if (!getDataFolder().exists()) {
                getDataFolder().mkdirs();
            }
            File file = new File(getDataFolder(), "config.yml");
            if (!file.exists()) {
                getLogger().info("Configuration file not found! Creating config file.");
                this.saveDefaultConfig();
            } else {
                getLogger().info("Configuration file found! Loading config file.");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                    this.getConfig().load(reader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnable() {
        this.getServer().getPluginManager().registerEvents(this, this);
        this.getCommand("lblock").setExecutor(new Config(this));
        getLogger().info("Plugin LuckyBlock was started!");
        createConfig();
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin LuckyBlock was stopped!");
    }

    /**
     * One generator is shared by all break events.
     */
    Random random = new Random();

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (p.hasPermission("lblock.use")) {
            List<String> worlds = this.getConfig().getStringList("AllowWorlds");
            // The world is taken from the player's location, not the block's.
            if (!worlds.contains(e.getPlayer().getLocation().getWorld().getName())) {
                return;
            }
            Block block = e.getBlock();
            try {
                // Only direct children are counted (getKeys(false)). A missing Items section makes
                // getConfigurationSection return null, and the call on it throws, which lands in
                // this catch.
                this.pocet = getConfig().getConfigurationSection("Items").getKeys(false).size();
            } catch (Exception error) {
                this.getLogger().warning("No items set! Please set items in config!");
                return;
            }
            // random.nextInt(0) would throw, so an empty section stops here. With three keys,
            // cislo is 0, 1 or 2, selecting item0 to item2.
            if (this.pocet <= 0) {
                this.getLogger().warning("No items set! Please set items in config!");
                return;
            }
            // Items are expected to be keyed item0 .. item(n-1)
            int cislo = random.nextInt(this.pocet);
            Material luckyBlock = Material.matchMaterial(this.getConfig().getString("LuckyBlock"));
            // matchMaterial yields null for an unknown name, so a bad LuckyBlock value disables
            // rewards silently.
            if (luckyBlock == null) {
                return;
            }
            if (e.getBlock().getType() == luckyBlock) {

                Boolean enableChance = this.getConfig().getBoolean("Chance.enable");
                if (enableChance) {
                    // The roll lies in [0, 100). With percent 25 it passes when the roll is at
                    // most 25, about one break in four.
                    double chance = Math.random() * 100;
                    if (!(chance <= this.getConfig().getDouble("Chance.percent"))) {
                        return;
                    }
                }
                // This is reached only after the roll passes, so a failed roll leaves the break
                // untouched.
                block.setType(Material.AIR);

                String blockName = getConfig().getString("Items.item" + cislo + ".block");
                // With no block name no item is dropped, but message, broadcast and command below
                // still run.
                Material material = blockName == null ? null : Material.matchMaterial(blockName);
                // getInt gives 0 for a missing amount, which becomes 1 below.
                int materialPocet = getConfig().getInt("Items.item" + cislo + ".amount");
                List<String> enchant = getConfig().getStringList("Items.item" + cislo + ".enchant");
                List<String> list = getConfig().getStringList("Items.item" + cislo + ".lore");
                String displayText = getConfig().getString("Items.item" + cislo + ".name");
                if (material != null) {
                    if (materialPocet <= 0) {
                        materialPocet = 1;
                    }
                    ItemStack item = new ItemStack(material, materialPocet);

                    ItemMeta meta = item.getItemMeta();

                    // getStringList returns an empty list rather than null, so this branch runs
                    // for every item. Meta, lore and enchantments are applied each time.
                    if (list != null || displayText != null) {
                        if (list != null) {
                            ArrayList<String> lore = new ArrayList<String>();
                            for (String s : list) {
                                lore.add(ChatColor.translateAlternateColorCodes('&', s));
                            }
                            meta.setLore(lore);
                        }
                        if (displayText != null) {
                            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayText));
                        }
                        if (!enchant.isEmpty()) {
                            for (String enList : getConfig().getStringList("Items.item" + cislo + ".enchant")) {
                                // Each entry is written as "NAME;level", for example
                                // "DURABILITY;3". Passing true lets the level exceed the normal
                                // maximum. An entry with no level or an unknown name is skipped.
                                String[] en = enList.split(";");
                                if (en.length < 2 || Enchantment.getByName(en[0]) == null) {
                                    continue;
                                }
                                // A non-numeric level makes parseInt throw, which ends the handler
                                // for this break.
                                meta.addEnchant(Enchantment.getByName(en[0]), Integer.parseInt(en[1]), true);
                            }
                        }
                        item.setItemMeta(meta);
                    }
                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), item);
                }

                String message = getConfig().getString("Items.item" + cislo + ".message");
                String broadcast = getConfig().getString("Items.item" + cislo + ".broadcast");
                String command = getConfig().getString("Items.item" + cislo + ".command");

                // Each of these three settings acts only when its key is present, independent of
                // whether an item dropped.
                if (message != null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
                if (broadcast != null) {
                    // %name% is replaced before colour codes are translated, so "&a%name% won"
                    // shows the player's name in green.
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadcast.replace("%name%", p.getName())));
                }
                if (command != null) {
                    ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                    // The command runs as the console, with console permissions, not the breaking
                    // player's.
                    Bukkit.dispatchCommand(console, command.replace("%name%", p.getName()));
                }



                // A missing key or the value "false" turns particles off. Any other value must be
                // an Effect constant name.
                String particle = getConfig().getString("Particle");
                if (particle != null && !particle.equals("false")) {
                    Location location = e.getBlock().getLocation();
                    World world = e.getPlayer().getWorld();

                    // Effect.valueOf throws for a name that is not an Effect constant. The
                    // trailing arguments request 1000 particles visible within a radius of 25
                    // blocks.
                    world.spigot().playEffect(location, Effect.valueOf(particle), 1, 1, 1, 1, 1, 1, 1000, 25);
                }
            }
        }
    }
}
