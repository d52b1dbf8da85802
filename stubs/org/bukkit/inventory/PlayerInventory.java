// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.TreeMap;

/**
 * Accepts any slot number, whereas Bukkit's inventory has a fixed size.
 */
public class PlayerInventory extends TreeMap<Integer, ItemStack> {
    public void setItem(int slot, ItemStack item) { put(slot, item); }
    public ItemStack getItem(int slot) { return get(slot); }
}
