/*
 * Lists the helmet enchantments that can be handed out as books. Each pairs a price, read from the
 * config when the enum loads, with a Bukkit enchantment. getBook builds an enchanted book item
 * whose name and lore come from the player's language entries.
 */
package com.solvelia.maskeffect.main;

import com.solvelia.maskeffect.api.item.ItemManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public enum MaskEnchants {
    
    Fire_Protection(PluginMain.config.getConfig().getInt("Mask.Enchant.Fire_Protection.Price"), Enchantment.PROTECTION_FIRE),
    Projectile_Protection(PluginMain.config.getConfig().getInt("Mask.Enchant.Projectile_Protection.Price"), Enchantment.PROTECTION_PROJECTILE),
    Blast_Protection(PluginMain.config.getConfig().getInt("Mask.Enchant.Blast_Protection.Price"), Enchantment.PROTECTION_EXPLOSIONS),
    Respiration(PluginMain.config.getConfig().getInt("Mask.Enchant.Respiration.Price"), Enchantment.OXYGEN),
    Aqua_Affinity(PluginMain.config.getConfig().getInt("Mask.Enchant.Aqua_Affinity.Price"), Enchantment.WATER_WORKER),
    Thorns(PluginMain.config.getConfig().getInt("Mask.Enchant.Thorns.Price"), Enchantment.THORNS);

    private int price;
    private Enchantment enchant;
    
    private MaskEnchants(int price, Enchantment enchant) {
        this.price = price;
        this.enchant = enchant;
    }
    
    public ItemStack getBook(Player player) {
        List<String> def = new ArrayList<>();
        // The default lore has {PRICE} filled from the config price, so a price of 250 gives
        // "Price: $250". Unlike in Mask, these lines are not colour-translated.
        def.add("Price: ${PRICE}");
        List<String> lines = PluginMain.language.getMessageList(player, "HELMET.ENCHANT." + this.name() + ".Lore", def);
        List<String> lore = new ArrayList<>();
        for (String line : lines) {
            lore.add(line.replace("{PRICE}", price + ""));
        }
        // The default name replaces underscores with spaces and adds &a, giving "&aFire
        // Protection" for Fire_Protection.
        return ItemManager.setNameAndLore(new ItemStack(Material.ENCHANTED_BOOK), PluginMain.language.getMessage(player, "HELMET.ENCHANT." + this.name() + ".NAME", "&a" + this.name().replace("_", " ")), lore);
    }
    
    public int getPrice() {
        return price;
    }

    /**
     * The enchantment is only stored here; getBook does not apply it to the book.
     */
    public Enchantment getEnchant() {
        return enchant;
    }
    
}
