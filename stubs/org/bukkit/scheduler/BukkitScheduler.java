package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's BukkitScheduler: repeating tasks run by the server's ticks. A delay of 0
 * runs a task at the next tick.
 */
public class BukkitScheduler {

    private final Map<Integer, long[]> times = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private int lastId;
    private long now;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, task);
        times.put(lastId, new long[] {now + Math.max(1, delay), Math.max(1, period)});
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
        times.remove(id);
    }

    public void tick() {
        now++;
        for (int id : new ArrayList<>(tasks.keySet())) {
            long[] time = times.get(id);
            if (time == null || time[0] > now) continue;
            time[0] = now + time[1];
            tasks.get(id).run();
        }
    }

}
