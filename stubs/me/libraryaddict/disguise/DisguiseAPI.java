// LibsDisguises stand-in.
package me.libraryaddict.disguise;

import java.util.*;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;
import org.bukkit.entity.Player;

public class DisguiseAPI {
    private static final Map<Player, PlayerDisguise> shown = new HashMap<>();
    /**
     * Just recorded here; LibsDisguises also shows it to players.
     */
    public static void disguiseToAll(Player p, PlayerDisguise d) { shown.put(p, d); }
    public static boolean isDisguised(Player p) { return shown.containsKey(p); }
    public static void undisguiseToAll(Player p) { shown.remove(p); }
    public static PlayerDisguise getDisguise(Player p) { return shown.get(p); }
}
