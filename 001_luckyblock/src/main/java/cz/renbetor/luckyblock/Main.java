/*
 * Plugin entry point and lucky block handler. Startup registers this class for events, binds
 * /lblock to Commands, prepares config.yml through Config and adds the crafting recipe through
 * Crafting, then starts metrics. When a permitted player in an allowed world breaks the configured
 * lucky block, one Items entry is picked at random. That entry's drop, messages, console command,
 * effects, entities, sounds and extras are then applied.
 */
package cz.renbetor.luckyblock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {

	@SuppressWarnings("static-access")
	@Override
    public void onEnable() {
		//Load listener
    	getServer().getPluginManager().registerEvents(this, this);
		//Enable command /lblock
    	getCommand("lblock").setExecutor(new Commands (this));
		//Show that plugin was started
		getLogger().info("Plugin LuckyBlock was started!");
		//Creating config
		Config config = new Config(this);
		config.createConfig();
		//Enabling crafting
		Crafting crafting = new Crafting(this);
		// Commands was constructed earlier, so building Crafting with this here sets the static
		// plugin field all Crafting instances share before /lblock reload can call getCrafting.
		crafting.getCrafting();
		//Enabling metrics
		try {
		Metrics metrics = new Metrics(this);
		metrics.start();
		} catch (IOException e) {
		// A metrics failure is only logged; startup goes on.
		getLogger().info("Metrics was down! BÉÉÉÉ! :(((");
		}
    }

    @Override
    public void onDisable() {
		getLogger().info("Plugin LuckyBlock was stopped!");
    }	
	
	Random random = new Random();
	/**
	 * Number of entries under Items, recounted on every qualifying break.
	 */
	private int pocet;
	
	//BlockBreakEvent
    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("lblock.use")) {
		// Uses the world of the player's location, not the block's; with the default list only
		// players in world get further.
		List<String> worlds = getConfig().getStringList("AllowWorlds");
		if (!worlds.contains(e.getPlayer().getLocation().getWorld().getName()))
		return;
		Block block = e.getBlock();
		
		//Counting items
		try {
		// getConfigurationSection yields null when Items is absent, and the resulting exception is
		// caught here and treated as having no items.
		this.pocet = getConfig().getConfigurationSection("Items").getKeys(false).size();
		} catch (Exception error) {
		getLogger().warning("No items set! Please set items in config!");
    		return;
		}
		if (this.pocet <= 0) {
		getLogger().warning("No items set! Please set items in config!");
		return;
		}
	
		// Picks an index from 0 to pocet-1, and entries are read as Items.item plus that index, so
		// with three entries the keys must be item0, item1 and item2.
		int cislo = random.nextInt(this.pocet);
		Material luckyBlock = Material.matchMaterial(getConfig().getString("LuckyBlock"));
		if (luckyBlock == null)
		return;
		if (e.getBlock().getType() == luckyBlock) {	
			World world = e.getPlayer().getWorld();
			Location location = e.getBlock().getLocation();
			//If creative mode is enabled
			Boolean enableCreative = getConfig().getBoolean("EnableCreative");
			if (!enableCreative && (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR)) {
				return;
			}	
			//If chance is enabled
			Boolean enableChance = getConfig().getBoolean("Chance.enable");
			if (enableChance) {
				double max = 100;
				double min = 0;
				// With min 0 and max 100 this is uniform in [0, 100), and the break continues when
				// it is at most Chance.percent, so 25 passes about one break in four.
				double chance = min + Math.random() * max - min;
				if (!(chance <= getConfig().getDouble("Chance.percent")))
				return;
			}
			block.setType(Material.AIR);
			
			/* Item */
			String blockName = getConfig().getString("Items.item" + cislo + ".block");
			Material material = blockName == null ? null : Material.matchMaterial(blockName);
			// getInt returns 0 when amount is unset, which the check below turns into a single
			// item.
			int materialPocet = getConfig().getInt("Items.item" + cislo + ".amount");
			//Enchant
			List<String>enchant = getConfig().getStringList("Items.item" + cislo + ".enchant");
			//Lore
			List<String>list = getConfig().getStringList("Items.item" + cislo + ".lore");
			//Name
			String displayText = getConfig().getString("Items.item" + cislo + ".name");
			if (material != null) {
				if (materialPocet <= 0)
				materialPocet = 1;
				ItemStack item = new ItemStack(material, materialPocet);
				ItemMeta meta = item.getItemMeta();
				//Lore
                                if (list != null || displayText != null) {
					// getStringList gives an empty list rather than null for a missing key, so
					// this test passes and lore is set even when none is configured.
					if (list != null) {
					List<String> lore = new ArrayList<>();
					for (String s : list) {
					// Colour codes written with & are translated and %name% becomes the breaking
					// player's name.
					lore.add(ChatColor.translateAlternateColorCodes('&', s).replace("%name%", p.getName()));
					}
					meta.setLore(lore);
					}
					//Setting new name
					if (displayText != null){
						meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayText).replace("%name%", p.getName()));
					}
					if (!enchant.isEmpty()) {
					//Enchant
					for (String enList : getConfig().getStringList("Items.item" + cislo + ".enchant")) {
					// An entry has the form "NAME;level", e.g. "DAMAGE_ALL;3" for level 3. The
					// true argument allows levels above the normal maximum. An entry with no level or an
					// unknown name is skipped.
					String[] en = enList.split(";");
					if (en.length < 2 || Enchantment.getByName(en[0]) == null)
					continue;
					meta.addEnchant(Enchantment.getByName(en[0]), Integer.parseInt(en[1]), true);
					}
					}
					//Set meta
					item.setItemMeta(meta);
				}
				//Spawn item
				e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), item);
			}
			//Message, Broadcast, Command
			String message = getConfig().getString("Items.item" + cislo + ".message");
			String broadcast = getConfig().getString("Items.item" + cislo + ".broadcast");
			String command = getConfig().getString("Items.item" + cislo + ".command");
			//Other
			List<String>potionList = getConfig().getStringList("Items.item" + cislo + ".potion");
			List<String>entityList = getConfig().getStringList("Items.item" + cislo + ".entity");
			List<String>soundList = getConfig().getStringList("Items.item" + cislo + ".sound");
			List<String>extraList = getConfig().getStringList("Items.item" + cislo + ".extra");
			//Message
			if (message != null) {
				// Unlike lore, name, broadcast and command, the message gets no %name%
				// replacement.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			}
			//Broadcast
			if (broadcast != null) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', broadcast.replace("%name%", p.getName())));
			}	
			//Command
			if (command != null) {
				ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
				// Runs from the console sender; %name% is replaced, but & colour codes are not
				// translated.
				Bukkit.dispatchCommand(console, command.replace("%name%", p.getName()));
			}
			//Particle
			String particle = getConfig().getString("Particle");
			// A missing key or "false" plays none. Any other value must be an Effect name; valueOf
			// throws otherwise.
			if (particle != null && !particle.equals("false")) {
			world.spigot().playEffect(location,
			Effect.valueOf(particle),
			1, // id
			1, // data
			1f, // offset X
			1f, // offset Y
			1f, // offset Z
			1f, // speed
			1000, // particle count
			25); //radius
			}
			//Potion
			if (potionList != null) {
			for (String potionParams : potionList) {
			String[] potion = potionParams.split(";");
			// Each entry is TYPE;seconds;amplifier, with seconds multiplied by 20 ticks, e.g.
			// SPEED;10;1 gives 200 ticks at amplifier 1.
			p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(potion[0]), Integer.parseInt(potion[1])*20, Integer.parseInt(potion[2])));
			}
			}
			//Entity
			if (entityList != null) {
			for (String entity : entityList) {
			// valueOf needs the exact enum name, e.g. ZOMBIE, and throws for anything else.
			world.spawnEntity(location, EntityType.valueOf(entity));
			}
			}
			//Sound
			if (soundList != null) {
			for (String sound : soundList) {
			// Played only to the breaking player, at the block's location, with volume 0.5 and
			// pitch 1.0.
			p.playSound(location, Sound.valueOf(sound), 0.5f, 1.0f);
			}
			}
			//Extra
			if (extraList != null) {
			for (String entity : extraList) {
			// Only TNT and THE_KILLER_BUNNY have an effect; other extra entries are ignored.
			if (entity.equals("TNT")) {
			// A 40-tick fuse is two seconds at 20 ticks per second.
			world.spawn(location, TNTPrimed.class).setFuseTicks(40);
			}
			if (entity.equals("THE_KILLER_BUNNY")) {
			final Rabbit rabbit = (Rabbit) world.spawnEntity(location, EntityType.RABBIT);
			rabbit.setRabbitType(Rabbit.Type.THE_KILLER_BUNNY);
			}
			}
			}
		}
		}
    }
}
