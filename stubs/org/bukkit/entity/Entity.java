package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;

/**
 * Stand-in for Bukkit's Entity: a thing of one type at a place in the stand-in server's world.
 */
public class Entity {

    private final EntityType type;
    private final UUID uuid;
    private final double x, y, z;

    public Entity(EntityType type, UUID uuid, double x, double y, double z) {
        this.type = type;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getName() {
        return type.name();
    }

    public String describe() {
        return getName();
    }

    /**
     * The other entities of the server within the box of x, y and z blocks each way.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : Bukkit.getServer().getEntities()) {
            if (entity != this && Math.abs(entity.x - this.x) <= x && Math.abs(entity.y - this.y) <= y && Math.abs(entity.z - this.z) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

}
