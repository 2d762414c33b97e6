package com.solvelia.maskeffect.api.eventableitems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

/**
 * Registers itself with Bukkit and forwards each PlayerInteractEvent to the added consumers in the
 * order they were added.
 */
public class EventableItemManager implements Listener {

	private final List<Consumer<PlayerInteractEvent>> listeners = new ArrayList<>();

	public EventableItemManager(Plugin plugin) {

		// Registering in the constructor means every instance receives every interact event.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void addPlayerInteractEvent(Consumer<PlayerInteractEvent> listener) {

		listeners.add(listener);
	}

	@EventHandler
	public void playerInteract(PlayerInteractEvent event) {

		// No ignoreCancelled is set, so consumers also get events cancelled before them. A
		// consumer that throws skips the later ones.
		for (Consumer<PlayerInteractEvent> listener : listeners) {
			listener.accept(event);
		}
	}
}
