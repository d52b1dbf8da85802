// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private String name;

    public ItemStack(Material type) { this.type = type; }
    public ItemMeta getItemMeta() { return new ItemMeta(name); }
    /**
     * Keeps only the display name, not Bukkit's whole meta.
     */
    public void setItemMeta(ItemMeta meta) { name = meta.getDisplayName(); }
    public String toString() { return type + " " + name; }
}
