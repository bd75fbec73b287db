/*
 * Runs the plug-in's compiled classes inside the Server class of org.bukkit, once per scenario,
 * and checks the text that server prints. run deletes the shared config.yml, writes the test's
 * YAML when one is given, then replays console lines (joins, slash commands and block breaks) and
 * returns every printed line. Expected strings are exact substrings, so they fix both the text and
 * the order in which the plug-in acts. removeConfig deletes the shared file once the class is
 * done.
 */
package cz.renbetor.luckyblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.AfterClass;
import org.junit.Test;

/** Starts the plug-in from target/classes in the stand-in server and feeds it console lines. */
public class LuckyBlockTest {
	/**
	 * Must equal the folder Server.run hands the plug-in: the parent of target/classes joined with
	 * the name in plugin.yml.
	 */
	private static final File DATA = new File("target/LuckyBlock");
	/**
	 * Tests append their own keys and the closing brace, so the trailing comma and space keep one
	 * YAML flow map; only the world named world allows rewards.
	 */
	private static final String BASE = "LuckyBlock: sponge, AllowWorlds: [world], Particle: POTION_SWIRL_TRANSPARENT, ";
	private static final String LINE = "§6----------------------------------------\n";
	/**
	 * A join line that passes every gate the tests probe: the allowed world, survival mode and the
	 * lblock.use permission.
	 */
	private static final String STEVE = "join Steve world survival lblock.use";

	/** The console's output for a start with this config.yml (none when null). */
	private static String run(String config, String... lines) throws Exception {
		File file = new File(DATA, "config.yml");
		// Deleting first means a null config leaves no file, so enabling writes the bundled one.
		file.delete();
		if (config != null) {
			// Files.write does not create parent folders, so the folder is made before the first
			// write.
			DATA.mkdirs();
			Files.write(file.toPath(), config.getBytes("UTF-8"));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// run returns only after the plug-in is disabled, so the buffer holds the whole session.
		new Server(new PrintStream(out, true, "UTF-8")).run(new File("target/classes"), new StringReader(String.join("\n", lines)));
		return out.toString("UTF-8");
	}

	/**
	 * The four lines of the help menu as sent to one player, each prefixed by the sender's
	 * sendMessage.
	 */
	private static String help(String name) {
		return "to " + name + ": " + LINE + "to " + name + ": §6/lblock reload§c - §eReload plugin config.\n"
				+ "to " + name + ": §6/lblock author§c - §eDisplay a author of this plugin.\n" + "to " + name + ": " + LINE;
	}

	/** Leaves no test config where the README's start of the built jar would find it. */
	@AfterClass
	public static void removeConfig() {
		new File(DATA, "config.yml").delete();
	}

	@Test
	public void enableWritesBundledConfigThenFillsMissingKeys() throws Exception {
		assertTrue(run(null).contains("[INFO] [LuckyBlock] Plugin LuckyBlock was started!"));
		File config = new File(DATA, "config.yml");
		// With no config the plug-in copies the bundled config.yml byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("target/classes/config.yml").toPath()), Files.readAllBytes(config.toPath()));

		// AllowWorlds is missing, so only the filled-in default lets a break in "world" count.
		String out = run("{LuckyBlock: stone, Items: {item0: {block: diamond}}}", STEVE, "Steve break stone");
		assertTrue(out, out.contains("block STONE -> AIR\ndrop DIAMOND x1\n"));
		String saved = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		// Saving keeps the test's keys first and adds the missing defaults, such as AllowWorlds
		// and the crafting slots, in block style.
		assertTrue(saved, saved.startsWith("LuckyBlock: stone\n") && saved.contains("AllowWorlds:\n- world\n") && saved.contains("slot9: glowstone_dust"));
	}

	@Test
	public void lblockCommands() throws Exception {
		// One player has no permissions and the other only lblock.reload; reload is refused
		// without it, author and version answer anyone, and an unknown argument such as what gets
		// the help.
		String out = run(null, "join Bob world survival", "join Op world survival lblock.reload", "Bob /lblock", "Bob /lblock reload",
				"Op /lblock reload", "Bob /lblock author", "Bob /lblock version", "Bob /lblock what");
		assertTrue(out, out.contains("Bob issued server command: /lblock\n" + help("Bob")
				+ "Bob issued server command: /lblock reload\nto Bob: §cYou don´t have permissions for this!\n"
				+ "Op issued server command: /lblock reload\nto Op: §6Plugin LuckyBlock was reloaded!\n"
				+ "Bob issued server command: /lblock author\nto Bob: " + LINE + "to Bob: §eAuhor of LuckyBlock is SampleMaker\nto Bob: " + LINE
				+ "Bob issued server command: /lblock version\nto Bob: " + LINE + "to Bob: §eVersion of plugin LuckyBlock is: 1.0\nto Bob: " + LINE
				+ "Bob issued server command: /lblock what\n" + help("Bob")));
	}

	@Test
	public void breakingTheLuckyBlockGivesEveryReward() throws Exception {
		// One entry with every reward key; %name% becomes the breaking player's name, and the
		// potion SPEED;10;1 comes out as 200 ticks with amplifier 1, that is 10 times 20.
		String out = run("{" + BASE + "Items: {item0: {block: diamond_sword, amount: 2, name: '&6Sword of %name%', lore: ['&eFor %name%'],"
				+ " enchant: ['DAMAGE_ALL;3'], message: '&aLucky!', broadcast: '&e%name% was lucky', command: 'say %name% won',"
				+ " potion: ['SPEED;10;1'], entity: [CHICKEN], sound: [LEVEL_UP], extra: [TNT, THE_KILLER_BUNNY]}}}", STEVE, "Steve break sponge");
		// The broadcast reaches the breaker a second time as a plain message, and the console
		// command is unknown because the server registers only the commands in plugin.yml.
		assertTrue(out, out.contains("Steve joined the game\nblock SPONGE -> AIR\n"
				+ "drop DIAMOND_SWORD x2 name=§6Sword of Steve lore=[§eFor Steve] enchants={DAMAGE_ALL=3}\n"
				+ "to Steve: §aLucky!\nbroadcast: §eSteve was lucky\nto Steve: §eSteve was lucky\n"
				+ "CONSOLE issued server command: /say Steve won\nUnknown command: say Steve won\n"
				+ "effect POTION_SWIRL_TRANSPARENT x1000\npotion to Steve: SPEED 200 ticks amplifier 1\nspawn CHICKEN\n"
				+ "sound to Steve: LEVEL_UP\nspawn TNTPrimed\nfuse ticks 40\nspawn RABBIT\nrabbit type THE_KILLER_BUNNY\n"));
	}

	@Test
	public void gatesAndErrorPaths() throws Exception {
		String item = "Items: {item0: {block: diamond, message: hi}}}";
		// Only Eve, allowed in every way, gets the reward, and only for the lucky block.
		String out = run("{" + BASE + item, "join NoUse world survival", "join Away nether survival lblock.use", "join Maker world creative lblock.use",
				"join Eve world survival lblock.use", "NoUse break sponge", "Away break sponge", "Maker break sponge", "Eve break stone", "Eve break sponge");
		// Equal first and last indexes mean the message appears at most once; the next assertion
		// shows it does appear.
		assertEquals(out, out.indexOf(": hi"), out.lastIndexOf(": hi"));
		assertTrue(out, out.contains("block SPONGE -> AIR\ndrop DIAMOND x1\nto Eve: hi\n"));

		// With Chance enabled at 0 percent there is no reward, so the block is never set to air.
		assertFalse(run("{" + BASE + "Chance: {enable: true, percent: 0}, " + item, STEVE, "Steve break sponge").contains("-> AIR"));

		out = run("{" + BASE + "Items: {item0: {block: nothing, message: hi}}}", STEVE, "Steve break sponge");
		// An unknown block name drops nothing, but the message is still sent.
		assertTrue(out, out.contains("block SPONGE -> AIR\nto Steve: hi\n"));
		out = run("{" + BASE + "Items: {item0: {message: hi}}}", STEVE, "Steve break sponge");
		assertTrue(out, out.contains("block SPONGE -> AIR\nto Steve: hi\n"));
		// Lore and enchantments need no name.
		out = run("{" + BASE + "Items: {item0: {block: diamond_sword, lore: ['&eFor %name%'], enchant: ['DAMAGE_ALL;3']}}}", STEVE, "Steve break sponge");
		assertTrue(out, out.contains("drop DIAMOND_SWORD x1 lore=[§eFor Steve] enchants={DAMAGE_ALL=3}\n"));

		out = run("{" + BASE + "EnableCreative: false}", STEVE, "Steve break sponge");
		// The warning and the stop follow the join line, so they come when the block is broken,
		// not when the plug-in is enabled.
		assertTrue(out, out.contains("Steve joined the game\n[WARNING] [LuckyBlock] No items set! Please set items in config!\n[INFO] [LuckyBlock] Plugin LuckyBlock was stopped!"));
	}

	@Test
	public void craftingRecipe() throws Exception {
		// The nine slots fill the grid row by row, and count sets how many lucky blocks one craft
		// gives.
		String crafting = "Crafting: {luckyBlock: {block: sponge, count: 2, slot1: diamond, slot2: gold_ingot, slot3: gold_ingot, slot4: gold_ingot,"
				+ " slot5: stone, slot6: gold_ingot, slot7: gold_ingot, slot8: gold_ingot, slot9: sponge}}, Items: {}}";
		String recipe = "recipe SPONGE x2 [DIAMOND, GOLD_INGOT, GOLD_INGOT, GOLD_INGOT, STONE, GOLD_INGOT, GOLD_INGOT, GOLD_INGOT, SPONGE]\n";
		String out = run("{" + BASE + "EnableCrafting: true, " + crafting, "join Op world survival lblock.reload", "Op /lblock reload");
		// The recipe is added once on enable, after the config is loaded, and again on reload.
		assertTrue(out, out.contains("Configuration file found! Loading config file.\n" + recipe) && out.contains("Op issued server command: /lblock reload\n" + recipe));
		assertFalse(run("{" + BASE + "EnableCrafting: false, " + crafting, "join Op world survival lblock.reload", "Op /lblock reload").contains("recipe"));
	}
}
