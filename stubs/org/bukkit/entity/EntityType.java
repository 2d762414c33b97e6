package org.bukkit.entity;

/**
 * Stand-in for Bukkit's EntityType: players and the mobs that the start can spawn.
 */
public enum EntityType {
    PLAYER, CHICKEN, HORSE, BLAZE, RABBIT, WITHER, ZOMBIE, SKELETON, CREEPER, PIG, COW
}
