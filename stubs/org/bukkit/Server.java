package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's Server: the players and mobs in the world, the commands and permission
 * defaults of plugin.yml, the plugins, services and scheduler, and the ticks that drive them.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<LivingEntity> entities = new ArrayList<>();
    final Map<String, PluginCommand> commands = new HashMap<>();
    final Map<String, String> permissionDefaults = new HashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        // Exact, case-sensitive name only here; Bukkit's getPlayer also matches a name prefix,
        // ignoring case.
        return players.get(name);
    }

    /**
     * Every player and mob in the world.
     */
    public List<LivingEntity> getEntities() {
        return entities;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * True when plugin.yml gives the permission to everybody.
     */
    public boolean isDefaultPermission(String permission) {
        return "true".equals(permissionDefaults.get(permission));
    }

    void addPlayer(Player player) {
        entities.remove(players.put(player.getName(), player));
        entities.add(player);
    }

    /**
     * One tick: the entities' effects and fire count down, then the due tasks run.
     */
    public void tick() {
        for (LivingEntity entity : entities) entity.tick();
        scheduler.tick();
    }

}
