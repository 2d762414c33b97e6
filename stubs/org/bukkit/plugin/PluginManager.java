/*
 * Handlers here run in registration order, ignoring EventHandler's priority and ignoreCancelled,
 * and disabling a plugin leaves its listeners registered, unlike Bukkit, which sorts by priority
 * and unregisters a disabled plugin's handlers.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: the plugins by name, and the listeners' EventHandler
 * methods, each called for the events of its parameter's type or a subtype.
 */
public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }

    public void disablePlugins() {
        for (Plugin plugin : plugins.values()) disablePlugin(plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /**
     * A handler that throws is reported, and the others still get the event.
     */
    public <T> T callEvent(T event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("[server] Could not pass " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getSimpleName());
                (e.getCause() == null ? e : e.getCause()).printStackTrace();
            }
        }
        return event;
    }

}
