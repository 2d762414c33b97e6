package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for Bukkit's HumanEntity: a named entity with an inventory, an item on the cursor and
 * the menu it has open.
 */
public class HumanEntity extends LivingEntity {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor;
    private Inventory open;

    public HumanEntity(String name, UUID uuid, double x, double y, double z) {
        super(EntityType.PLAYER, uuid, x, y, z);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
    }

    /**
     * The menu open now, or null.
     */
    public Inventory getOpenInventory() {
        // Null with no menu open; Bukkit always gives a view, the player's crafting view then.
        return open;
    }

    public void closeInventory() {
        open = null;
    }

}
