/*
 * Wraps an ItemStack of the given material so its display name can be set, by reading the item
 * meta, changing it and writing it back.
 */
package me.Belrezo.uNick;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

    private ItemStack item;

    public Item(Material m) {
        item = new ItemStack(m);
    }

    public void setName(String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
    }

    public ItemStack getItem() {
        return item;
    }
}
