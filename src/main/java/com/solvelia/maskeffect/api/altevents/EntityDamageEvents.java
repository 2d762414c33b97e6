/*
 * Relays every Bukkit entity damage event to the callbacks added with addListener; the constructor
 * registers this handler, so the object works as soon as it is built.
 */
package com.solvelia.maskeffect.api.altevents;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.Plugin;

public class EntityDamageEvents implements Listener {

	private final List<Consumer<EntityDamageEvent>> listeners = new ArrayList<>();

	public EntityDamageEvents(Plugin plugin) {

		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void addListener(Consumer<EntityDamageEvent> listener) {

		listeners.add(listener);
	}

	/**
	 * Returns the backing list itself, so edits to it change which callbacks later events reach.
	 */
	public List<Consumer<EntityDamageEvent>> getListeners() {

		return listeners;
	}

	@EventHandler
	public void entityDamage(EntityDamageEvent event) {

		for (Consumer<EntityDamageEvent> listener : listeners) {
			listener.accept(event);
		}
	}
}
