package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's Inventory: a titled row of slots. getItem gives the item in the slot itself.
 */
public class Inventory {

    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Each item goes, copied, into the first empty slot; one that finds none is left out.
     */
    public void addItem(ItemStack... add) {
        // Unlike Bukkit, never merges into a like stack and returns no leftovers.
        for (ItemStack item : add) {
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot] == null) {
                    items[slot] = item.clone();
                    break;
                }
            }
        }
    }

    /**
     * Empties every slot that holds an item equal to this one.
     */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (item.equals(items[slot])) items[slot] = null;
        }
    }

}
