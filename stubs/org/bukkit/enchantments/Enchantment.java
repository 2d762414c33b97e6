package org.bukkit.enchantments;

/**
 * Stand-in for Bukkit's Enchantment: the enchantments that the mask books give.
 */
public enum Enchantment {
    PROTECTION_FIRE, PROTECTION_PROJECTILE, PROTECTION_EXPLOSIONS, OXYGEN, WATER_WORKER, THORNS
}
