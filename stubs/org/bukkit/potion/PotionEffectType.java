package org.bukkit.potion;

/**
 * Stand-in for Bukkit's PotionEffectType: the effects that the masks give.
 */
public enum PotionEffectType {
    SPEED, JUMP, WITHER, POISON
}
