package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for Bukkit's LivingEntity: health up to 20, fire ticks and potion effects that count
 * down with each server tick, and the player who killed it.
 */
public class LivingEntity extends Entity {

    private double health = 20;
    private int fireTicks;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Player killer;

    public LivingEntity(EntityType type, UUID uuid, double x, double y, double z) {
        super(type, uuid, x, y, z);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Bound by a fixed 20 here; Bukkit bounds by the entity's maximum health.
        if (health < 0 || health > 20) throw new IllegalArgumentException("Health must be between 0 and 20, but was " + health);
        this.health = health;
    }

    public void damage(double amount) {
        // Only lowers health here; Bukkit's damage also fires a damage event.
        health = Math.max(0, health - amount);
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    /**
     * Adds the effect unless one of its type is active already.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /**
     * With force, the effect replaces an active one of its type.
     */
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (!force && effects.containsKey(effect.getType())) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /**
     * One server tick: fire and each effect lose a tick, and an effect at 0 ends.
     */
    public void tick() {
        if (fireTicks > 0) fireTicks--;
        for (PotionEffect effect : getActivePotionEffects()) {
            if (effect.getDuration() <= 1) effects.remove(effect.getType());
            else effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
        }
    }

    @Override
    public String describe() {
        return getName() + ": health " + health + ", fire " + fireTicks + ", effects " + effects.values();
    }

}
