package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's InventoryType: kinds of inventory with their sizes.
 */
public enum InventoryType {
    CHEST(27), HOPPER(5);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
