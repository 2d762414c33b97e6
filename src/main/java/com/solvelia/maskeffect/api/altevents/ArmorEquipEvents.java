/*
 * Detects armor changes by polling rather than by a Bukkit event: a repeating main-thread task
 * compares each online player's four armor slots against a stored snapshot. On a difference it
 * passes the player and one newly present item to every registered callback, then stores the new
 * snapshot. Callbacks added through onArmorEqip run from that task in the order they were added.
 */
package com.solvelia.maskeffect.api.altevents;

import com.solvelia.maskeffect.main.PluginMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArmorEquipEvents {

	HashMap<Player, ItemStack[]> playerInvs;
	List<BiConsumer<Player, ItemStack>> listeners = new ArrayList<>();

	public ArmorEquipEvents() {

		playerInvs = new HashMap<>();

		// Starts with no delay and repeats every 4 server ticks, so at 20 ticks per second a
		// change is noticed within about a fifth of a second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(PluginMain.plugin, () -> {

			// Players who left are dropped, so a player is seen afresh when they join again.
			playerInvs.keySet().retainAll(Bukkit.getOnlinePlayers());

			for (Player player : Bukkit.getOnlinePlayers()) {

				// A first-seen player gets a snapshot of their current armor, which then compares
				// equal below, so joining fires no callback.
				if(!playerInvs.containsKey(player)) {
					playerInvs.put(player, player.getInventory().getArmorContents());
				}

				// When all four slots are null, the empty snapshot is stored and the loop skips the
				// player.
				if (player.getInventory().getArmorContents()[0] == null &&
						player.getInventory().getArmorContents()[1] == null &&
						player.getInventory().getArmorContents()[2] == null &&
						player.getInventory().getArmorContents()[3] == null) {
					playerInvs.put(player, player.getInventory().getArmorContents());
					continue;
				}
				else if (Arrays.equals(player.getInventory().getArmorContents(), playerInvs.get(player))){
					continue;
				}else {
					for (BiConsumer<Player, ItemStack> listener : listeners) {

						ItemStack changed = new ItemStack(Material.AIR);

						// Picks the lowest-indexed slot whose item is non-null and differs from
						// the snapshot. For example, snapshot [A, null, null, null] and current
						// [A, null, C, null] yield C. When only removals happened, no slot
						// qualifies and AIR is passed.
						if (player.getInventory().getArmorContents()[0] != null &&
								!player.getInventory().getArmorContents()[0].equals(playerInvs.get(player)[0])) {

							changed = player.getInventory().getArmorContents()[0];
						}
						else if (player.getInventory().getArmorContents()[1] != null &&
								!player.getInventory().getArmorContents()[1].equals(playerInvs.get(player)[1])) {

							changed = player.getInventory().getArmorContents()[1];
						}
						else if (player.getInventory().getArmorContents()[2] != null &&
								!player.getInventory().getArmorContents()[2].equals(playerInvs.get(player)[2])) {

							changed = player.getInventory().getArmorContents()[2];
						}
						else if (player.getInventory().getArmorContents()[3] != null &&
								!player.getInventory().getArmorContents()[3].equals(playerInvs.get(player)[3])) {

							changed = player.getInventory().getArmorContents()[3];
						}

						listener.accept(player, changed);
					}
					// The snapshot is refreshed only after all callbacks have run, so each of them
					// compared against the same old state.
					playerInvs.put(player, player.getInventory().getArmorContents());
				}
			}
		}, 0, 4);
	}

	public void onArmorEqip(BiConsumer<Player, ItemStack> listener) {

		listeners.add(listener);
	}

	public List<BiConsumer<Player, ItemStack>> getListeners() {

		return listeners;
	}
}
