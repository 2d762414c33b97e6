package com.solvelia.maskeffect.api.item;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Item helpers. The setters return a changed copy, so a shared item such as a mask's skull is never
 * changed itself.
 */
public class ItemManager {

    /**
     * A player head with the skin of the given player name.
     */
    public static ItemStack getSkull(String owner) {
        // Data value 3 makes this a player head, which the owner below gives a skin.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(owner);
        skull.setItemMeta(meta);
        return skull;
    }

    public static ItemStack setNameAndLore(ItemStack item, String name, List<String> lore) {
        ItemStack copy = item.clone();
        ItemMeta meta = copy.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        copy.setItemMeta(meta);
        return copy;
    }

    public static ItemStack setNameAndLore(ItemStack item, String name, String lore) {
        return setNameAndLore(item, name, Collections.singletonList(lore));
    }

    /**
     * Compares type, display name and lore only, so the amount and any enchantments do not matter.
     */
    public static boolean isEqual(ItemStack a, ItemStack b) {
        // Two nulls count as different items, as does a null paired with any item.
        if (a == null || b == null || a.getType() != b.getType()) return false;
        ItemMeta metaA = a.getItemMeta();
        ItemMeta metaB = b.getItemMeta();
        // Objects.equals treats two missing names or two missing lores as equal, so two plain
        // items of one type match.
        return Objects.equals(metaA.getDisplayName(), metaB.getDisplayName()) && Objects.equals(metaA.getLore(), metaB.getLore());
    }

}
