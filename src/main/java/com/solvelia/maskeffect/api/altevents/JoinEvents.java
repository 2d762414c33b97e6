package com.solvelia.maskeffect.api.altevents;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

/**
 * Registers itself with Bukkit and forwards each PlayerJoinEvent to the added consumers in the
 * order they were added.
 */
public class JoinEvents implements Listener {

	private final List<Consumer<PlayerJoinEvent>> listeners = new ArrayList<>();

	public JoinEvents(Plugin plugin) {

		// Registering in the constructor means every instance gets every join, so a second
		// JoinEvents would run its own consumers for the same join.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public void onJoin(Consumer<PlayerJoinEvent> listener) {

		listeners.add(listener);
	}

	@EventHandler
	public void playerJoin(PlayerJoinEvent event) {

		// A consumer that throws skips the later ones for this join. A call to onJoin from inside
		// a consumer makes the loop throw a ConcurrentModificationException.
		for (Consumer<PlayerJoinEvent> listener : listeners) {
			listener.accept(event);
		}
	}
}
