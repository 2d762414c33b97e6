/*
 * Fans out each Bukkit entity-damage-by-entity event to a list of callbacks through one handler,
 * which the constructor registers with the given plugin.
 */
package com.solvelia.maskeffect.api.altevents;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.Plugin;

public class EntityDamageEntityEvents implements Listener {

	private final List<Consumer<EntityDamageByEntityEvent>> listeners = new ArrayList<>();

	public EntityDamageEntityEvents(Plugin plugin) {

		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void addListener(Consumer<EntityDamageByEntityEvent> listener) {

		listeners.add(listener);
	}

	public List<Consumer<EntityDamageByEntityEvent>> getListeners() {

		return listeners;
	}

	@EventHandler
	public void entityDamageByEntity(EntityDamageByEntityEvent event) {

		// Callbacks run in the order they were added and all receive the same event object, so a
		// change one makes is visible to the later ones.
		for (Consumer<EntityDamageByEntityEvent> listener : listeners) {
			listener.accept(event);
		}
	}
}
