package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task that can schedule and cancel itself.
 */
public abstract class BukkitRunnable implements Runnable {

    private int id = -1;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        id = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }

    public void cancel() {
        // Cancelling an unscheduled task is silent; Bukkit throws.
        Bukkit.getScheduler().cancelTask(id);
    }

}
