// Bukkit stand-in.
package org.bukkit;

public class ChatColor {
    public static String translateAlternateColorCodes(char c, String s) {
        // Replaces every occurrence, whereas Bukkit converts the char only when a valid code
        // follows it.
        return s.replace(c, '§');
    }
}
