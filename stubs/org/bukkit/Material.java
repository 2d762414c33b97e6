package org.bukkit;

/**
 * Stand-in for Bukkit's Material: the item and block types that the plugin and the start use.
 */
public enum Material {
    AIR, STONE, DIRT, CAULDRON, LEATHER_HELMET, SKULL_ITEM, ENCHANTED_BOOK
}
