package org.bukkit.entity;

/**
 * Stand-in for Bukkit's EntityType: players, the mobs that the start can spawn and an item frame.
 */
public enum EntityType {
    PLAYER, CHICKEN, HORSE, BLAZE, RABBIT, WITHER, ZOMBIE, SKELETON, CREEPER, PIG, COW, ITEM_FRAME
}
