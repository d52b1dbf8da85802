// Stand-in for the Minecraft server, with a console that plays joins, clicks and commands.
package org.bukkit;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
    private static final PluginManager manager = new PluginManager();
    private static final Map<String, Player> players = new HashMap<>();

    public static PluginManager getPluginManager() { return manager; }
    public static CommandSender getConsoleSender() { return System.out::println; }
    /**
     * This is an exact, case-sensitive lookup, whereas Bukkit's getPlayer also matches
     * case-insensitively and by name prefix.
     */
    public static Player getPlayer(String name) { return players.get(name); }

    public static void main(String[] args) throws ReflectiveOperationException {
        for (String name : args) manager.enable(name);
        manager.enable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) console(in.nextLine());
    }

    public static void console(String line) {
        String[] w = line.trim().split(" +");
        Player p = players.get(w[0]);
        if (w[0].equals("join") && w.length > 1) {
            players.put(w[1], p = new Player(w[1], List.of(w).subList(2, w.length)));
            manager.callEvent(new PlayerJoinEvent(p));
        } else if (p == null) System.out.println("No player " + w[0] + " has joined");
        else if (w.length == 1) System.out.println(p + " " + p.getInventory());
        else if (w[1].equals("quit")) manager.callEvent(new PlayerQuitEvent(players.remove(w[0])));
        else if (w[1].startsWith("/")) manager.dispatch(p, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
        else if (w[1].equals("use") && w.length == 3)
            manager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(Integer.parseInt(w[2]))));
    }
}
