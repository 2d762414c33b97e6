/*
 * Relays each Bukkit entity death event to the callbacks in its list; building the object
 * registers the handler with the plugin passed in.
 */
package com.solvelia.maskeffect.api.altevents;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.Plugin;

public class EntityDeathEvents implements Listener {

	private final List<Consumer<EntityDeathEvent>> listeners = new ArrayList<>();

	public EntityDeathEvents(Plugin plugin) {

		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void addListener(Consumer<EntityDeathEvent> listener) {

		listeners.add(listener);
	}

	public List<Consumer<EntityDeathEvent>> getListeners() {

		return listeners;
	}

	@EventHandler
	public void entityDeath(EntityDeathEvent event) {

		// Callbacks are called in insertion order on the same event instance, so each one sees
		// changes made by those before it.
		for (Consumer<EntityDeathEvent> listener : listeners) {
			listener.accept(event);
		}
	}
}
