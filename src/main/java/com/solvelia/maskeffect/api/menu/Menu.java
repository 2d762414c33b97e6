/*
 * Wraps a Bukkit inventory as a clickable menu that maps each placed item to a click handler.
 * Building a menu registers it with the given MenuManager. That manager's click listener finds the
 * menu by inventory title and calls onClick, which looks up the clicked stack in the
 * item-to-handler map.
 */
package com.solvelia.maskeffect.api.menu;

import com.solvelia.maskeffect.api.communication.logger.Logger;

import java.util.HashMap;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menu {

    private Logger logger;
    protected Inventory inv;
    /**
     * Keyed by the ItemStack itself, so a click reaches a handler only when the clicked stack
     * equals a stored key. Equal items share one entry, and the last handler stored for them is
     * the one kept.
     */
    private HashMap<ItemStack, Consumer<InventoryClickEvent>> events = new HashMap<>();
    
    public Menu(Logger logger, String name, InventoryType type, MenuManager man) {
        this.logger = logger;
        inv = Bukkit.createInventory(null, type, name);
        man.addMenu(this);
    }
    
    public Menu(Logger logger, String name, int rows, MenuManager man) {
        this.logger = logger;
        // Sizing by rows keeps the slot count a multiple of nine; for example, 3 rows give 27
        // slots.
        inv = Bukkit.createInventory(null, rows*9, name);
        man.addMenu(this);
    }
    
    public void setItem(int slot, ItemStack item, Consumer<InventoryClickEvent> event) {
        // Only the upper bound is checked: in a 27-slot menu, slot 27 logs an error and stores
        // nothing.
        if (slot < inv.getSize()) {
            inv.setItem(slot, item);
            events.put(item, event);
        } else {
            logger.error("Tried setting an item to an inv but the inv wasn't big enough.");
        }
    }
    
    public void addItem(ItemStack item, Consumer<InventoryClickEvent> event) {
        inv.addItem(item);
        events.put(item, event);
    }
    
    public void removeItem(ItemStack item) {
        events.remove(item);
        inv.remove(item);
    }
    
    public void show(Player player) {
        player.openInventory(inv);
    }
    
    public void delete() {
        events.clear();
        // Replaces the inventory with an empty one of the same size and title, so the manager
        // still matches it by name.
        inv = Bukkit.createInventory(null, inv.getSize(), inv.getName());
    }
    
    public void onClick(InventoryClickEvent event) {
        if (event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.AIR) {
            if (events.containsKey(event.getCurrentItem())) {
                events.get(event.getCurrentItem()).accept(event);
            }
        }
    }
    
}
