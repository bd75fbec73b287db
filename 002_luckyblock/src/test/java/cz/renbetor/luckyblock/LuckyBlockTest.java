/*
 * Runs the plug-in's compiled classes in the Server class of org.bukkit, once per scenario, and
 * checks the printed session text. run deletes config.yml, writes the test's YAML if given, and
 * replays console lines. The returned string holds every printed line, so the expected substrings
 * fix both the text and the order. removeConfig deletes the shared file after the class.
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
     * Must equal the folder Server.run gives the plug-in: the parent of target/classes joined with
     * the name in plugin.yml.
     */
    private static final File CONFIG = new File("target/LuckyBlock/config.yml");
    /**
     * Tests append Items and the closing brace, so the trailing comma keeps one YAML flow map.
     */
    private static final String BASE = "LuckyBlock: sponge, AllowWorlds: [world], Particle: POTION_SWIRL_TRANSPARENT, ";
    private static final String LINE = "§6----------------------------------------\n";

    /** The console's output for a start with this config.yml (the bundled one when null). */
    private static String run(String config, String... lines) throws Exception {
        // A null config then leaves no file, so the plug-in writes its bundled default.
        CONFIG.delete();
        if (config != null) {
            // Files.write does not create missing folders.
            CONFIG.getParentFile().mkdirs();
            Files.write(CONFIG.toPath(), config.getBytes("UTF-8"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Server(new PrintStream(out, true, "UTF-8")).run(new File("target/classes"), new StringReader(String.join("\n", lines)));
        return out.toString("UTF-8");
    }

    /** Leaves no test config where the README's start of the built jar would find it. */
    @AfterClass
    public static void removeConfig() {
        CONFIG.delete();
    }

    @Test
    public void enableWritesBundledConfig() throws Exception {
        assertTrue(run(null).contains("[INFO] [LuckyBlock] Plugin LuckyBlock was started!"));
        // The written file matches the bundled config.yml byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("target/classes/config.yml").toPath()), Files.readAllBytes(CONFIG.toPath()));
    }

    @Test
    public void lblockCommands() throws Exception {
        // The first player has no permissions and the second only lblock.reload; of these commands
        // only reload checks it, and a bare /lblock shows the help.
        String out = run(null, "join Bob world survival", "join Op world survival lblock.reload",
                "Bob /lblock", "Bob /lblock reload", "Op /lblock reload", "Bob /lblock author");
        assertTrue(out, out.contains("Bob issued server command: /lblock\nto Bob: " + LINE
                + "to Bob: §6/lblock reload§c - §eReload plugin config.\nto Bob: §6/lblock author§c - §eDisplay a author of this plugin.\nto Bob: " + LINE
                + "Bob issued server command: /lblock reload\nto Bob: §cYou don´t have permissions for this!\n"
                + "Op issued server command: /lblock reload\nto Op: §6Plugin LuckyBlock was reloaded!\n"
                + "Bob issued server command: /lblock author\nto Bob: " + LINE + "to Bob: §eAuhor of LuckyBlock is SampleDev\nto Bob: " + LINE));
    }

    @Test
    public void breakingTheLuckyBlockGivesTheReward() throws Exception {
        // %name% in the broadcast and in the command becomes the breaking player's name.
        String out = run("{" + BASE + "Items: {item0: {block: diamond_sword, amount: 2, name: '&6Lucky sword', lore: ['&eLucky'],"
                + " enchant: ['DAMAGE_ALL;3'], message: '&aLucky!', broadcast: '&e%name% was lucky', command: 'say %name% won'}}}",
                "join Steve world survival lblock.use", "Steve break sponge");
        // The broadcast reaches the player again as a plain message, and say is unknown because
        // the server registers only the commands in plugin.yml.
        assertTrue(out, out.contains("Steve joined the game\nblock SPONGE -> AIR\n"
                + "drop DIAMOND_SWORD x2 name=§6Lucky sword lore=[§eLucky] enchants={DAMAGE_ALL=3}\n"
                + "to Steve: §aLucky!\nbroadcast: §eSteve was lucky\nto Steve: §eSteve was lucky\n"
                + "CONSOLE issued server command: /say Steve won\nUnknown command: say Steve won\n"
                + "effect POTION_SWIRL_TRANSPARENT x1000\n"));
    }

    @Test
    public void gates() throws Exception {
        String item = "Items: {item0: {block: diamond, message: hi}}}";
        // Only Eve, allowed in every way, gets the reward, and only for the lucky block.
        String out = run("{" + BASE + item, "join NoUse world survival", "join Away nether survival lblock.use",
                "join Eve world survival lblock.use", "NoUse break sponge", "Away break sponge", "Eve break stone", "Eve break sponge");
        // Equal first and last indexes mean the message shows at most once; the next assertion
        // proves that it shows.
        assertEquals(out, out.indexOf(": hi"), out.lastIndexOf(": hi"));
        assertTrue(out, out.contains("block SPONGE -> AIR\ndrop DIAMOND x1\nto Eve: hi\n"));

        // With Chance enabled at 0 percent the block is never set to air.
        assertFalse(run("{" + BASE + "Chance: {enable: true, percent: 0}, " + item, "join Steve world survival lblock.use", "Steve break sponge").contains("-> AIR"));

        // An entry with no block still gives its message; lore and enchantments need no name.
        out = run("{" + BASE + "Items: {item0: {message: hi}}}", "join Steve world survival lblock.use", "Steve break sponge");
        assertTrue(out, out.contains("block SPONGE -> AIR\nto Steve: hi\n"));
        out = run("{" + BASE + "Items: {item0: {block: diamond_sword, lore: ['&eLucky'], enchant: ['DAMAGE_ALL;3']}}}", "join Steve world survival lblock.use", "Steve break sponge");
        assertTrue(out, out.contains("drop DIAMOND_SWORD x1 lore=[§eLucky] enchants={DAMAGE_ALL=3}\n"));
    }
}
