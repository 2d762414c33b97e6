package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: a plugin known by its name.
 */
public interface Plugin {

    String getName();

    boolean isEnabled();

}
