/*
 * Routes every inventory click first to the generic listeners and then to each registered Menu
 * whose inventory title matches the clicked inventory's title. Clicks in a matching menu are
 * cancelled. Menus add themselves through addMenu from their constructors.
 */
package com.solvelia.maskeffect.api.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

public class MenuManager implements Listener {

    private final List<Consumer<InventoryClickEvent>> listeners = new ArrayList<Consumer<InventoryClickEvent>>();
    /**
     * Static, so menus added through any manager instance are shared and checked by every
     * instance's handler.
     */
    private static List<Menu> menus = new ArrayList<>();
    
    public MenuManager(Plugin plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }
    
    public void addMenu(Menu menu) {
        menus.add(menu);
    }
    
    public void addListener(Consumer<InventoryClickEvent> listener) {
        listeners.add(listener);
    }
    
    public List<Consumer<InventoryClickEvent>> getListeners() {
        return listeners;
    }
    
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // The generic listeners run before the null check, so they also see clicks where there is
        // no current item.
        for (Consumer<InventoryClickEvent> listener : listeners) {
            listener.accept(event);
        }
        if (event.getCurrentItem() == null) { return; }
        // Only plain left and right clicks on the menu's own slots reach its handler; shift,
        // number-key and other clicks are only cancelled.
        boolean plainClick = (event.getClick().equals(ClickType.RIGHT) || event.getClick().equals(ClickType.LEFT)) && event.getRawSlot() < event.getInventory().getSize();
        
        for (Menu menu : menus) {
            if (event.getInventory().getName().equals(menu.inv.getName())) {
                if (plainClick) menu.onClick(event);
                // Applies to every click on a matching menu, plain or not, after its handler has
                // had the chance to run.
                if (!event.isCancelled()) {
                    event.setCancelled(true);
                }
            }
        }
    }
    
}
