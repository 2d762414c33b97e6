package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Stand-in for Bukkit's ItemStack: a type, an amount, a data value and a meta. Two stacks are equal
 * when all four are.
 */
public class ItemStack implements Cloneable {

    private final Material type;
    private int amount;
    private final short data;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.data = data;
    }

    public Material getType() {
        return type;
    }

    /**
     * A copy of the meta; setItemMeta puts a changed one back.
     */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        // This stub gives AIR a plain ItemMeta; Bukkit returns null for it.
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // This stub always accepts the meta; Bukkit returns false when the meta does not fit the
        // item's type.
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        ItemMeta changed = getItemMeta();
        changed.addEnchant(enchantment, level, true);
        meta = changed;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, data);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) return false;
        ItemStack item = (ItemStack) other;
        return type == item.type && amount == item.amount && data == item.data && getItemMeta().equals(item.getItemMeta());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, data, getItemMeta());
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : " " + meta);
    }

}
