package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's PlayerInventory: 36 slots, the held slot and four armour slots, boots
 * first and helmet last.
 */
public class PlayerInventory extends Inventory {

    private final ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet;
    }

    /**
     * Copies of the armour, null for an empty slot.
     */
    public ItemStack[] getArmorContents() {
        ItemStack[] copy = new ItemStack[armor.length];
        for (int slot = 0; slot < armor.length; slot++) {
            copy[slot] = armor[slot] == null ? null : armor[slot].clone();
        }
        return copy;
    }

    /**
     * The held item, AIR when the hand is empty.
     */
    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

}
