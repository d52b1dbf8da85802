// Bukkit stand-in, its own config: plugins/NAME/config.yml over the jar's config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private final Path file = Path.of("plugins", (String) resource("plugin.yml").get("name"), "config.yml");
    private final Map<String, Object> defaults = resource("config.yml");
    private Map<String, Object> values = new LinkedHashMap<>();

    {
        try { values = new Yaml().load(Files.readString(file)); } catch (IOException e) {}
    }

    public static Map<String, Object> resource(String name) { return new Yaml().load(JavaPlugin.class.getResourceAsStream("/" + name)); }
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
    public JavaPlugin getConfig() { return this; }
    public JavaPlugin options() { return this; }
    public void copyDefaults(boolean copy) { if (copy) defaults.forEach(values::putIfAbsent); }
    private Object get(String key) { return values.getOrDefault(key, defaults.get(key)); }
    /**
     * A missing key throws on unboxing here, whereas Bukkit returns false for it, and 0 for
     * getInt.
     */
    public boolean getBoolean(String key) { return (Boolean) get(key); }
    public int getInt(String key) { return (Integer) get(key); }
    public String getString(String key) { return (String) get(key); }
    /**
     * Gives null for a missing key here, whereas Bukkit returns an empty list.
     */
    public List<String> getStringList(String key) { return (List<String>) get(key); }

    public void saveConfig() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new Yaml().dump(values));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
