package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * Stand-in for Bukkit's EntityDeathEvent: an entity died.
 */
public class EntityDeathEvent {

    private final LivingEntity entity;

    public EntityDeathEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

}
