/*
 * Lets a player with the AutoNick.nick permission replace their visible name with a random
 * nickname from the config or with a name they type. It is toggled by /nick or by right-clicking a
 * name tag given on join. The static nicks map is the shared state: isNicked looks up real names
 * and exists looks up the nicknames in use. disguise picks a free name, applies a LibsDisguises
 * player disguise when that plugin was hooked, then calls Nick; undisguise reverses this and also
 * runs when a player quits.
 */
package me.Belrezo.uNick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class uNickAPI extends JavaPlugin implements Listener {

    /**
     * Filled from the config's Names list in onEnable; getNickName draws from it at random.
     */
    private static List<String> nicknames = new ArrayList<>();
    // real player name -> current nickname
    private static HashMap<String, String> nicks = new HashMap<>();
    private boolean ItemOnJoin = getConfig().getBoolean("ItemOnJoin");
    private Integer ItemSlot = getConfig().getInt("ItemSlot");
    private String ItemName = getConfig().getString("ItemName");

    /**
     * Set first in onEnable so static methods such as disguise can read the hook flag.
     */
    static uNickAPI instance;
    /**
     * True only if LibsDisguises was enabled at startup; it gates every DisguiseAPI call.
     */
    private boolean libsDisguises = false;

    public void onEnable() {
        instance = this;
        Bukkit.getPluginManager().registerEvents(this, this);
        loadConfig();
        getNamesFromConfig();
        checkExternalPlugins();
    }

    private void checkExternalPlugins() {
        PluginManager pm = Bukkit.getPluginManager();
        if (pm.isPluginEnabled("LibsDisguises")) {
            try {
                libsDisguises = true;
                Bukkit.getConsoleSender().sendMessage("[uNick] Hooked into LibsDisguises");
            } catch (Exception e) {
                libsDisguises = false;
            }
        } else {
            libsDisguises = false;
        }
    }

    private void loadConfig() {
        // copyDefaults followed by saveConfig writes any missing keys from the bundled default
        // config to disk before Names is read.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    private void getNamesFromConfig() {
        for (String s : getConfig().getStringList("Names"))
            nicknames.add(s);
    }

    /**
     * Makes a single random draw and never retries. If the drawn name is already taken it returns
     * null, even when other names are free. For example, with Names [A, B] and A in use, each call
     * returns null half the time.
     */
    public static String getNickName() {
        if (nicknames.isEmpty())
            return null;
        String nick = nicknames.get(new Random().nextInt(nicknames.size()));
        if (!exists(nick))
            return nick;
        return null;
    }

    /**
     * Resets all three visible names to the account name. A player missing from nicks is left
     * untouched, so any disguise is left for undisguise to remove.
     */
    public static void removeNick(Player p) {
        if (isNicked(p)) {
            nicks.remove(p.getName());
            p.setDisplayName(p.getName());
            p.setPlayerListName(p.getName());
            p.setCustomName(p.getName());
        }
    }

    public static void NickRandom(Player p) {
        String nick = getNickName();
        if (nick != null)
            Nick(p, nick);
    }

    /**
     * Searches the map's values, which are the nicknames in use, not real names, so each call
     * scans every entry.
     */
    public static boolean exists(String s) {
        if (nicks.containsValue(s)) {
            return true;
        }
        return false;
    }

    /**
     * The map is keyed by the real account name, so a player still matches after setDisplayName
     * has changed their display name.
     */
    public static boolean isNicked(Player p) {
        if (nicks.containsKey(p.getName())) {
            return true;
        }
        return false;
    }

    /**
     * Returns quietly with no message when no free name was drawn.
     */
    public static void disguise(Player p) {
        String name = getNickName();
        if (name == null)
            return;
        // The disguise, when hooked, is applied before the nick is recorded, so isNicked becomes true
        // only after both steps.
        if (instance.libsDisguises)
            DisguiseAPI.disguiseToAll(p, new PlayerDisguise(name, false));
        Nick(p, name);
    }
    /**
     * The null guard lets onQuit pass the player straight in. The nick entry is removed before the
     * disguise is lifted.
     */
    public void undisguise(Player p) {
        if (p == null)
            return;
        removeNick(p);
        if (libsDisguises) {
            if (DisguiseAPI.isDisguised(p))
                DisguiseAPI.undisguiseToAll(p);
        }
    }

    /**
     * put replaces any earlier entry for the same player, so each real name maps to at most one
     * nickname.
     */
    public static void Nick(Player p, String s) {
        p.setDisplayName(s);
        p.setPlayerListName(s);
        p.setCustomName(s);
        nicks.put(p.getName(), s);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (p.hasPermission("AutoNick.nick")) {
            // Overwrites whatever item is in ItemSlot, and the tag's name has its & colour codes
            // translated.
            if (ItemOnJoin) {
                String newItemName = ChatColor.translateAlternateColorCodes('&', ItemName);
                Item i = new Item(Material.NAME_TAG);
                i.setName(newItemName);
                p.getInventory().setItem(ItemSlot, i.getItem());
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        undisguise(e.getPlayer());
    }

    @EventHandler
    public void onItemUse(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // The tag is recognised only by a case-insensitive display-name match. An empty hand or an
        // unnamed item throws an exception, which the empty catch ignores.
        if (e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            try {
                String newItemName = ChatColor.translateAlternateColorCodes('&', ItemName);
                if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(newItemName)) {
                    if (p.hasPermission("AutoNick.nick")) {
                        if (!isNicked(p)) {
                            disguise(p);
                        } else {
                            undisguise(p);
                            p.sendMessage("§7[§5AutoNick§7] You removed your nickname");
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("AutoNick.nick")) {
                // With no arguments this toggles the nickname like the tag does. A single argument
                // other than help becomes the nickname exactly as typed. Two or more arguments do
                // nothing.
                if (cmd.getName().equalsIgnoreCase("nick")) {
                    if (args.length == 0) {
                        if (!isNicked(p)) {
                            disguise(p);
                        } else {
                            undisguise(p);
                            p.sendMessage("§7[§5AutoNick§7] You removed your nickname");
                        }
                    }
                    if (args.length == 1) {
                        if (!args[0].equalsIgnoreCase("help")) {
                            Nick(p, args[0]);
                        } else {
                            p.sendMessage("§c*****§7[§5AutoNickAPI§7]§c*****");
                            p.sendMessage("§a/nick");
                            p.sendMessage("§a/nick (name)");
                        }
                    }
                }
            }
        }
        // Returning true in every case means Bukkit never shows the command's usage text.
        return true;
    }
}
