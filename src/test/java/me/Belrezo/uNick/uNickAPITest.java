/*
 * Drives the plugin end to end through the stub server. Setup deletes the saved config, captures
 * standard output, starts the server with LibsDisguises marked enabled, and then reads the
 * plugin's Names pool. Each test plays console lines through run, which clears the captured output
 * and returns it, and through join, which adds a player holding the permissions listed after the
 * name. A player's toString joins the display, list, custom and disguise names with slashes, so
 * the assertions compare that string. All tests share one server, so each test uses its own player
 * names.
 */
package me.Belrezo.uNick;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.*;

public class uNickAPITest {
    static Path config = Path.of("plugins/uNick/config.yml");
    static ByteArrayOutputStream out = new ByteArrayOutputStream();
    static List<String> names;

    @BeforeClass
    public static void enable() throws Exception {
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out));
        // An empty stdin makes the console loop in Bukkit.main end at once, so setup can return.
        System.setIn(InputStream.nullInputStream());
        Bukkit.main(new String[] {"LibsDisguises"});
        names = uNickAPI.instance.getConfig().getStringList("Names");
    }

    static String run(String line) {
        out.reset();
        Bukkit.console(line);
        return out.toString();
    }

    static Player join(String line) {
        run("join " + line);
        return Bukkit.getPlayer(line.split(" ")[0]);
    }

    /**
     * Runs the line twice. The first run must nick the player to a pooled name shown in all four
     * fields. The second must remove the nickname and restore the real name with no disguise.
     */
    static void assertToggles(Player p, String line) {
        run(line);
        String n = p.toString().split("/")[0], r = p.getName();
        assertTrue(names.contains(n));
        assertEquals(n + "/" + n + "/" + n + "/" + n, p.toString());
        assertTrue(run(line).contains("You removed your nickname"));
        assertEquals(r + "/" + r + "/" + r + "/null", p.toString());
    }

    @Test
    public void enabling() throws IOException {
        assertTrue(Files.readString(config).contains("ItemSlot: 8"));
    }

    @Test
    public void joining() {
        assertEquals("§5Nick", join("Ann AutoNick.nick").getInventory().getItem(8).getItemMeta().getDisplayName());
        assertNull(join("Ben").getInventory().getItem(8));
    }

    @Test
    public void nameTag() {
        Player p = join("Cid AutoNick.nick");
        Item other = new Item(Material.NAME_TAG);
        other.setName("Tag");
        p.getInventory().setItem(1, other.getItem());
        run("Cid use 0");
        run("Cid use 1");
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, p.getInventory().getItem(8)));
        assertToggles(p, "Cid use 8");
    }

    @Test
    public void nickCommand() {
        Player p = join("Dan AutoNick.nick"), q = join("Eve");
        assertTrue(run("Dan /nick HeLp").contains("/nick (name)"));
        assertToggles(p, "Dan /nick");
        run("Dan /nick Bob");
        run("Eve /nick Bob");
        assertEquals("Bob/Bob/Bob/null Eve/Eve/null/null", p + " " + q);
        run("Dan quit");
        assertToggles(join("Dan AutoNick.nick"), "Dan /nick");
    }

    @Test
    public void apiAndFullPool() {
        for (String n : names)
            uNickAPI.Nick(join("W" + n), n);
        Player p = join("Fay AutoNick.nick"), w = Bukkit.getPlayer("W" + names.get(0));
        assertTrue(uNickAPI.isNicked(w) && uNickAPI.exists(names.get(0)) && !uNickAPI.exists(w.getName()));
        run("Fay /nick");
        // Every pooled name is taken, so /nick must leave Fay with no nickname or disguise.
        assertEquals("Fay/Fay/null/null", p.toString());
        for (String n : names)
            uNickAPI.removeNick(Bukkit.getPlayer("W" + n));
        assertFalse(uNickAPI.isNicked(w) || uNickAPI.exists(names.get(0)));
    }
}
