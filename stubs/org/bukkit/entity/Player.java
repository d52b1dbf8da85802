// Bukkit stand-in.
package org.bukkit.entity;

import java.util.List;
import me.libraryaddict.disguise.DisguiseAPI;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private String displayName, listName, customName;

    public Player(String name, List<String> permissions) {
        this.name = displayName = listName = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    public void setDisplayName(String s) { displayName = s; }
    public void setPlayerListName(String s) { listName = s; }
    public void setCustomName(String s) { customName = s; }
    public boolean hasPermission(String s) { return permissions.contains(s); }
    public PlayerInventory getInventory() { return inventory; }
    public void sendMessage(String s) { System.out.println("[to " + name + "] " + s); }

    /**
     * Joins the display, list, custom and disguise names with slashes for the tests to compare,
     * which Bukkit's players do not print.
     */
    public String toString() {
        return displayName + "/" + listName + "/" + customName + "/" + (DisguiseAPI.isDisguised(this) ? DisguiseAPI.getDisguise(this).getName() : null);
    }
}
