/*
 * Defines the wearable mask helmets. Each constant pairs an ability callback with a skull item, a
 * price, an ability text and a mob type. All of these values are read from the plugin config when
 * the enum is first loaded, so the config must be ready before any Mask is touched. The callback
 * logs and, for Horse, Rabbit and Wither, starts a once-per-second task that keeps applying an
 * effect while the worn helmet still matches the mask's wearable item. getBuyableItem and
 * getWearableItem turn the shared skull into a named item with lore in the player's language.
 */
package com.solvelia.maskeffect.main;

import com.solvelia.maskeffect.api.item.ItemManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public enum Mask {
    
    /**
     * The Chicken, Blaze, Zombie, Skeleton and Creeper callbacks only log. These constants carry a
     * price, an item and a mob type but no timed effect.
     */
    Chicken(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Chicken.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Chicken.Price"),
            PluginMain.config.getConfig().getString("Helmet.Chicken.Ability"),
            EntityType.CHICKEN
    ),
    
    Horse(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
                // Starts at once and repeats every 20 ticks. Each pass grants Speed for 20 ticks,
                // so the effect is renewed as it runs out, marked ambient and with particles off.
                new BukkitRunnable() {

                    @Override
                    public void run() {
                        // An empty helmet slot stops the task. Checking for null first keeps null
                        // out of the item comparison.
                        if (player.getInventory().getHelmet() == null) {
                            cancel();
                            return;
                        }
                        // The expected item is rebuilt for this player on each pass. Any other
                        // helmet cancels the task, so swapping masks ends the effect within a
                        // second.
                        if (ItemManager.isEqual(player.getInventory().getHelmet(), Horse.getWearableItem(player))) {
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, PluginMain.config.getConfig().getInt("Helmet.Horse.Speed.Amplifier"), true, false));
                        } else {
                            cancel();
                        }
                    }
                    
                }.runTaskTimer(PluginMain.plugin, 0, 20L);
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Horse.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Horse.Price"),
            PluginMain.config.getConfig().getString("Helmet.Horse.Ability"),
            EntityType.HORSE
    ),
    
    Blaze(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Blaze.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Blaze.Price"),
            PluginMain.config.getConfig().getString("Helmet.Blaze.Ability"),
            EntityType.BLAZE
    ),
    
    Rabbit(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
                new BukkitRunnable() {

                    @Override
                    public void run() {
                        if (player.getInventory().getHelmet() == null) {
                            cancel();
                            return;
                        }
                        if (ItemManager.isEqual(player.getInventory().getHelmet(), Rabbit.getWearableItem(player))) {
                            // Uses the two-argument addPotionEffect with force false, applying
                            // Speed and Jump Boost for 20 ticks each with separate config
                            // amplifiers.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, PluginMain.config.getConfig().getInt("Helmet.Rabbit.Speed.Amplifier"), true, false), false);
                            player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, PluginMain.config.getConfig().getInt("Helmet.Rabbit.Jump.Amplifier"), true, false), false);
                        } else {
                            cancel();
                        }
                    }
                    
                }.runTaskTimer(PluginMain.plugin, 0, 20L);
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Rabbit.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Rabbit.Price"),
            PluginMain.config.getConfig().getString("Helmet.Rabbit.Ability"),
            EntityType.RABBIT
    ),
    
    Wither(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
                new BukkitRunnable() {

                    @Override
                    public void run() {
                        if (player.getInventory().getHelmet() == null) {
                            cancel();
                            return;
                        }
                        if (ItemManager.isEqual(player.getInventory().getHelmet(), Wither.getWearableItem(player))) {
                            PluginMain.logger.spam("Range: " + PluginMain.config.getConfig().getInt("Helmet.Wither.Range"));
                            // getNearbyEntities takes half-extents on each axis, so a Range of 5
                            // covers a 10-block box around the wearer. The range is read from the
                            // config on each use.
                            for (Entity entity : player.getNearbyEntities(PluginMain.config.getConfig().getInt("Helmet.Wither.Range"), PluginMain.config.getConfig().getInt("Helmet.Wither.Range"), PluginMain.config.getConfig().getInt("Helmet.Wither.Range"))) {
                                if (entity instanceof Player) {
                                    Player p = (Player)entity;
                                    // Every active effect on a nearby player except Wither is
                                    // removed before Wither is applied with the configured
                                    // duration in ticks and the configured amplifier.
                                    for (PotionEffect potion : p.getActivePotionEffects()) {
                                        if (!potion.getType().equals(PotionEffectType.WITHER)) {
                                            p.removePotionEffect(potion.getType());
                                        }
                                    }
                                    PluginMain.logger.spam("Giving wither to player.");
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, PluginMain.config.getConfig().getInt("Helmet.Wither.Wither.Duration"), PluginMain.config.getConfig().getInt("Helmet.Wither.Wither.Amplifier")));
                                }
                            }
                        } else {
                            cancel();
                        }
                    }
                    
                }.runTaskTimer(PluginMain.plugin, 0, 20L);
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Wither.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Wither.Price"),
            PluginMain.config.getConfig().getString("Helmet.Wither.Ability"),
            EntityType.WITHER
    ),
    
    Zombie(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Zombie.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Zombie.Price"),
            PluginMain.config.getConfig().getString("Helmet.Zombie.Ability"),
            EntityType.ZOMBIE
    ),
    
    Skeleton(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Skeleton.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Skeleton.Price"),
            PluginMain.config.getConfig().getString("Helmet.Skeleton.Ability"),
            EntityType.SKELETON
    ),
    
    Creeper(
            (player) -> {
                PluginMain.logger.spam("Put mask on.");
            }, 
            ItemManager.getSkull(PluginMain.config.getConfig().getString("Helmet.Creeper.SkullOwner")), 
            PluginMain.config.getConfig().getInt("Helmet.Creeper.Price"),
            PluginMain.config.getConfig().getString("Helmet.Creeper.Ability"),
            EntityType.CREEPER
    );
    
    /**
     * run holds the ability callback; item is the single skull stack that both item getters start
     * from.
     */
    private Consumer<Player> run;
    private ItemStack item;
    private int price;
    private String ability;
    private EntityType entity;
    
    private Mask(Consumer<Player> run, ItemStack item, int price, String ability, EntityType entity) {
        this.run = run;
        this.item = item;
        this.price = price;
        this.ability = ability;
        this.entity = entity;
    }

    /**
     * The timed variants start a new task each time the returned consumer is run with a player.
     */
    public Consumer<Player> getRunnable() {
        return run;
    }
    
    /**
     * Looks up the name and lore under HELMET.BUYABLE.<constant>, with defaults. It then fills
     * {PRICE}, {ABILLITY} and {NAME} in each lore line and turns & codes into colours. For
     * example, with price 100 the default first line becomes "&7Price: 100" before colour
     * translation.
     */
    public ItemStack getBuyableItem(Player player) {
        PluginMain.logger.spam("Getting buyable item.");
        // The name's {NAME} is filled by the language call's pair; the lore's {NAME} is filled by
        // the loop below.
        String name = PluginMain.language.getMessage(player, "HELMET.BUYABLE." + this.name() + ".NAME", "&a{NAME}", new String[] {"{NAME}", this.name()});
        List<String> def = new ArrayList<>();
        def.add("&7Price: {PRICE}");
        def.add("&7Abillity: {ABILLITY}");
        List<String> lore = PluginMain.language.getMessageList(player, "HELMET.BUYABLE." + this.name() + ".LORE", def);
        PluginMain.logger.spam("List: " + lore.toString());
        List<String> l = new ArrayList<>();
        for (String line : lore) {
            PluginMain.logger.spam("Lore line '" + line + "'.");
            l.add(ChatColor.translateAlternateColorCodes('&', line.replace("{PRICE}", price + "").replace("{ABILLITY}", ability).replace("{NAME}", name())));
        }
        return ItemManager.setNameAndLore(item, name, l);
    }
    
    /**
     * Works like getBuyableItem but reads HELMET.WEARABLE.<constant>, whose default lore has no
     * price line. This is the item the timed abilities compare the helmet against.
     */
    public ItemStack getWearableItem(Player player) {
        String name = PluginMain.language.getMessage(player, "HELMET.WEARABLE." + this.name() + ".NAME", "&a{NAME}", new String[] {"{NAME}", this.name()});
        List<String> def = new ArrayList<>();
        def.add("&7Abillity: {ABILLITY}");
        List<String> lore = PluginMain.language.getMessageList(player, "HELMET.WEARABLE." + this.name() + ".LORE", def);
        List<String> l = new ArrayList<>();
        for (String line : lore) {
            l.add(ChatColor.translateAlternateColorCodes('&', line.replace("{PRICE}", price + "").replace("{ABILLITY}", ability).replace("{NAME}", name())));
        }
        return ItemManager.setNameAndLore(item, name, l);
    }
    
    /**
     * Returns a new list on each call, in declaration order, so a caller may change it without
     * affecting other callers.
     */
    public static List<Mask> masks() {
        List<Mask> masks = new ArrayList<>();
        masks.add(Chicken);
        masks.add(Horse);
        masks.add(Blaze);
        masks.add(Rabbit);
        masks.add(Wither);
        masks.add(Zombie);
        masks.add(Skeleton);
        masks.add(Creeper);
        return masks;
    }

    public int getPrice() {
        return price;
    }

    /**
     * True only when type equals the mob type given to this constant; for example,
     * Wither.isEntity(EntityType.WITHER) is true.
     */
    public boolean isEntity(EntityType type) {
        if (entity.equals(type)) { return true; }
        return false;
    }
}
