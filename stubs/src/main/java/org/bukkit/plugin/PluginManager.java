// Stand-in for Bukkit's PluginManager: plug-ins by name; events passed to @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.*;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.*;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    /**
     * Calls matching handlers in registration order, ignoring priority, for any object; Bukkit
     * orders by EventPriority and passes only Event subclasses.
     */
    public void callEvent(Object event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            try {
                if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                    handler.getValue().invoke(handler.getKey(), event);
                }
            } catch (ReflectiveOperationException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass an event", e);
            }
        }
    }
}
