// Bukkit stand-in.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Set<String> enabled = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Object> yml = JavaPlugin.resource("plugin.yml");
    private JavaPlugin plugin;

    public void enable(String name) { enabled.add(name); }

    public void enable() throws ReflectiveOperationException {
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        enable((String) yml.get("name"));
    }

    public boolean isPluginEnabled(String name) { return enabled.contains(name); }
    /**
     * The plugin argument is ignored here, whereas Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Matches handlers by exact event class only, with no priority order, unlike Bukkit.
     */
    public void callEvent(Object event) {
        for (Listener l : listeners)
            for (var m : l.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
                    try { m.invoke(l, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    public void dispatch(Player player, String label, String[] args) { plugin.onCommand(player, new Command(label), label, args); }
}
