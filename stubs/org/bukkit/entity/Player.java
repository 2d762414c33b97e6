package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: its id comes from its name, as on a server in offline mode, so it
 * keeps its data across restarts; its messages are printed as "[NAME] text".
 */
public class Player extends HumanEntity implements CommandSender {

    private boolean op;

    public Player(String name, double x, double y, double z) {
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), x, y, z);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + ChatColor.stripColor(message));
    }

    @Override
    public void sendMessage(String[] messages) {
        for (String message : messages) sendMessage(message);
    }

    /**
     * Ops have every permission, others those that plugin.yml gives by default.
     */
    @Override
    public boolean hasPermission(String permission) {
        // Here ops get every permission; Bukkit withholds from ops a permission whose default is
        // false.
        return op || Bukkit.getServer().isDefaultPermission(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

}
