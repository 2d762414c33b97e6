/*
 * Runs a Bukkit plugin in which players earn mob heads by killing mobs, spend them on wearable
 * masks at a cauldron menu, and get combat or movement effects while wearing a mask. onEnable
 * first requires a Vault economy provider, then loads the config (writing defaults only when the
 * file was just created), wires the managers and listeners, and loads each player's per-mask head
 * counts into the static playerHeads map. The kill listener and the buy menu change that map, and
 * onDisable writes it back to the config. Because the listeners read the static managers and the
 * map, onEnable must finish before any event is handled.
 */
package com.solvelia.maskeffect.main;

import com.solvelia.maskeffect.api.altevents.ArmorEquipEvents;
import com.solvelia.maskeffect.api.altevents.EntityDamageEntityEvents;
import com.solvelia.maskeffect.api.altevents.EntityDamageEvents;
import com.solvelia.maskeffect.api.altevents.EntityDeathEvents;
import com.solvelia.maskeffect.api.altevents.JoinEvents;
import com.solvelia.maskeffect.api.commands.CommandManager;
import com.solvelia.maskeffect.api.communication.Language;
import com.solvelia.maskeffect.api.communication.logger.LogLevel;
import com.solvelia.maskeffect.api.communication.logger.Logger;
import com.solvelia.maskeffect.api.config.Config;
import com.solvelia.maskeffect.api.eventableitems.EventableItemManager;
import com.solvelia.maskeffect.api.item.ItemManager;
import com.solvelia.maskeffect.api.menu.Menu;
import com.solvelia.maskeffect.api.menu.MenuManager;

import java.util.HashMap;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PluginMain extends JavaPlugin {
	
	/**
	 * Public static so they can be reached without an instance; each stays null until onEnable
	 * assigns it.
	 */
	public static Plugin plugin;
	public static Logger logger;
	public static Config config;
	/**
	 * Set to false by the callback passed to Config when the file has to be created, which
	 * triggers configSetup.
	 */
	private boolean configExisted = true;
	public static CommandManager commands;
	public static CommandManager commandsAlt;
	public static JoinEvents joinEvents;
	public static Language language;
	public static EventableItemManager items;
	public static MenuManager menus;
	public static ArmorEquipEvents armorEquipEvents;
	public static EntityDeathEvents killEvents;
	public static EntityDamageEntityEvents entityDamageEvents;
	public static EntityDamageEvents damageEvents;
	
	/**
	 * Only the most recently opened set of menus is kept here; each cauldron click deletes them
	 * and builds new ones.
	 */
	public Menu main, masks, enchants;
	
	/**
	 * Maps player UUID to a count of heads per mask. Every inner map is filled with an entry for
	 * each mask when it is created, so get(mask) on it never returns null.
	 */
	private static HashMap<UUID, HashMap<Mask, Integer>> playerHeads = new HashMap<UUID, HashMap<Mask, Integer>>();
	private static Economy econ = null;
	/**
	 * Set when Vault is missing so that both onEnable and onDisable return early; the managers and
	 * config they use are never created in that case.
	 */
	private boolean error = false;
	
	@Override
	public void onEnable() {
		plugin = this;
		logger = new Logger(LogLevel.INFO);
		vaultSetup();
		if (error) return;
		// The callback runs when the config file had to be created, so the defaults get written
		config = new Config("plugins/" + plugin.getName(), "Config.yml", () -> configExisted = false, plugin);
		if (!configExisted) configSetup();
		commands = new CommandManager("masks");
		getCommand("masks").setExecutor(commands);
		joinEvents = new JoinEvents(plugin);
		items = new EventableItemManager(plugin);
		menus = new MenuManager(plugin);
		killEvents = new EntityDeathEvents(plugin);
		entityDamageEvents = new EntityDamageEntityEvents(plugin);
		damageEvents = new EntityDamageEvents(plugin);
		armorEquipEvents = new ArmorEquipEvents();
		language = new Language(plugin, logger);
		joinEvents.onJoin(language.registerPlayerJoinEvent());
		this.getCommand("language").setExecutor(language.registerCommandManager());
		// The section is absent in a fresh config. Each key must parse as a UUID, and getInt
		// returns 0 for a mask with no saved count.
		if(config.getConfig().getConfigurationSection("Players") != null) {
			for (String sUUID : config.getConfig().getConfigurationSection("Players").getKeys(false)) {
				UUID playerUUID = UUID.fromString(sUUID);
				HashMap<Mask, Integer> heads = new HashMap<Mask, Integer>();
				for (Mask mask : Mask.values()) {
					heads.put(mask, config.getConfig().getInt("Players." + sUUID + "." + mask.name() + ".Heads"));
				}
				playerHeads.put(playerUUID, heads);
			}
		}
		// Listeners are registered only after items, menus and the event managers exist, because
		// both setup methods add to them.
		cauldronSetup();
		eventsSetup();
		Commands.registerCommands();
		// The alternate command copies the command set from commands, so it must run after
		// Commands.registerCommands has filled it.
		commandsAlt = new CommandManager("maskseffect");
		getCommand("maskseffect").setExecutor(commandsAlt);
		commandsAlt.cloneCommands(commands);
	}
	
	@Override
	public void onDisable() {
		if (error) return;
		language.save();
		// Writes every mask's count for every known player, including zeros, so the next load
		// rebuilds complete inner maps.
		for (UUID playerUUID : playerHeads.keySet()) {
			for (Mask mask : Mask.values()) {
				config.getConfig().set("Players." + playerUUID.toString() + "." + mask.name() + ".Heads", playerHeads.get(playerUUID).get(mask));
			}
		}
		config.saveConfig();
	}
	
	/**
	 * Writes default permissions and per-mask settings that the listeners read later. It is called
	 * only when the config file was new, so a server's edits are not overwritten.
	 */
	private void configSetup() {
		config.getConfig().set("Commands.ChangeLang.Perms", "MaskEffect.ChangeLang");
		config.getConfig().set("Commands.Help.Perms", "MaskEffect.Help");
		config.getConfig().set("Commands.Admin.Help.Perms", "MaskEffect.Admin.Help");
		
		config.getConfig().set("Helmet.Chicken.Price", 10);
		config.getConfig().set("Helmet.Chicken.Ability", "No fall damage.");
		config.getConfig().set("Helmet.Chicken.SkullOwner", "MHF_Chicken");
		config.getConfig().set("Helmet.Horse.Price", 10);
		config.getConfig().set("Helmet.Horse.Ability", "Extra speed.");
		config.getConfig().set("Helmet.Horse.SkullOwner", "SkullPlayer01");
		config.getConfig().set("Helmet.Horse.Speed.Amplifier", 2);
		config.getConfig().set("Helmet.Blaze.Price", 10);
		config.getConfig().set("Helmet.Blaze.Ability", "Fire aspect hands.");
		config.getConfig().set("Helmet.Blaze.SkullOwner", "MHF_Blaze");
		// Fire duration in ticks: 80 ticks is 4 seconds at 20 ticks per second.
		config.getConfig().set("Helmet.Blaze.FireTicks", 80);
		config.getConfig().set("Helmet.Rabbit.Price", 10);
		config.getConfig().set("Helmet.Rabbit.Ability", "Jump boost and extra speed.");
		config.getConfig().set("Helmet.Rabbit.SkullOwner", "[Insert Skull Owner]");
		config.getConfig().set("Helmet.Rabbit.Speed.Amplifier", 1);
		config.getConfig().set("Helmet.Rabbit.Jump.Amplifier", 2);
		config.getConfig().set("Helmet.Wither.Price", 10);
		config.getConfig().set("Helmet.Wither.Ability", "Take away other players potion effects and give them Wither within a 2 block radius.");
		config.getConfig().set("Helmet.Wither.SkullOwner", "MHF_WSkeleton");
		config.getConfig().set("Helmet.Wither.Range", 2);
		config.getConfig().set("Helmet.Wither.Wither.Duration", 100);
		config.getConfig().set("Helmet.Wither.Wither.Amplifier", 1);
		config.getConfig().set("Helmet.Zombie.Price", 10);
		config.getConfig().set("Helmet.Zombie.Ability", "Poisonous hands.");
		config.getConfig().set("Helmet.Zombie.SkullOwner", "MHF_Zombie");
		// Compared against Math.random(), which is in [0, 1), so 0.5 poisons about half of the
		// hits.
		config.getConfig().set("Helmet.Zombie.Poison.Percent", 0.5);
		// Potion duration in ticks, so 200 is 10 seconds.
		config.getConfig().set("Helmet.Zombie.Poison.Duration", 200);
		config.getConfig().set("Helmet.Zombie.Poison.Amplifier", 1);
		config.getConfig().set("Helmet.Skeleton.Price", 10);
		config.getConfig().set("Helmet.Skeleton.Ability", "Steel others hearts upon damaging them.");
		config.getConfig().set("Helmet.Skeleton.SkullOwner", "MHF_Skeleton");
		// Upper bound on the health points a single hit can restore to the wearer.
		config.getConfig().set("Helmet.Skeleton.LifeSteel.Max", 5);
		config.getConfig().set("Helmet.Creeper.Price", 10);
		config.getConfig().set("Helmet.Creeper.Ability", "Chance to deal double damage.");
		config.getConfig().set("Helmet.Creeper.SkullOwner", "MHF_Creeper");
		config.saveConfig();
	}
	
	/**
	 * Registers two handlers: a right-click on a cauldron opens the mask shop, and dropping an
	 * enchant book on a mask in a menu enchants it.
	 */
	private void cauldronSetup() {
		items.addPlayerInteractEvent((e) -> {
			if (e.getClickedBlock() == null) return;
			if (e.getClickedBlock().getType() == null) return;
			// Any block interaction while holding a wearable mask is cancelled and returns before
			// the cauldron check, so the shop only opens with an empty hand.
			if (e.getItem() != null) for (Mask mask : Mask.values()) if (ItemManager.isEqual(e.getItem(), mask.getWearableItem(e.getPlayer()))) {
				e.setCancelled(true);
				return;
			}
			if ((e.getClickedBlock().getType().equals(Material.CAULDRON)) && ((e.getPlayer().getInventory().getItemInHand().getType() == null) || (e.getPlayer().getInventory().getItemInHand().getType().equals(Material.AIR)))) {
				// Previous menus are deleted before the fields are reassigned, so their handlers
				// are not left attached to the menu manager.
				if (main != null) main.delete();
				if (masks != null) masks.delete();
				if (enchants != null) enchants.delete();
				main = new Menu(logger, language.getMessage(e.getPlayer(), "MENU.MAIN.NAME", "&aMask Menu"), 1, menus);
				masks = new Menu(logger, language.getMessage(e.getPlayer(), "MENU.MASKS.NAME", "&aBuy Masks"), 1, menus);
				enchants = new Menu(logger, language.getMessage(e.getPlayer(), "MENU.ENCHANTS.NAME", "&aBuy Enchants"), 1, menus);
				// Clicking slot 4 adds one buyable item per mask to the masks menu, each with its
				// own purchase handler, and then switches the player to that menu.
				main.setItem(4, ItemManager.setNameAndLore(new ItemStack(Material.LEATHER_HELMET), language.getMessage(e.getPlayer(), "MENU.MAIN.ITEM1.NAME", "&aMask Menu"), language.getMessage(e.getPlayer(), "MENU.MAIN.ITEM.LORE", "&aMask Menu")), (e2) -> {
					for (Mask mask : Mask.values()) masks.addItem(mask.getBuyableItem((Player) e2.getWhoClicked()), (e3) -> {
						// A player with no entry gets zero of every mask here, so unboxing the
						// count below cannot hit null.
						if (playerHeads.get(e3.getWhoClicked().getUniqueId()) == null) {
							HashMap<Mask, Integer> hash = new HashMap<Mask, Integer>();
							for (Mask mask1 : Mask.values()) {
								hash.put(mask1, 0);
							}
							playerHeads.put(e3.getWhoClicked().getUniqueId(), hash);
						}
						int heads = playerHeads.get(e3.getWhoClicked().getUniqueId()).get(mask);
						// Example: with 12 Zombie heads and a price of 10, the count drops to 2,
						// the map is updated, and a wearable Zombie mask is added to the
						// inventory. With 8 heads, nothing changes and the refusal message is
						// sent.
						if (heads >= mask.getPrice()) {
							heads -= mask.getPrice();
							playerHeads.get(e3.getWhoClicked().getUniqueId()).put(mask, heads);
							language.sendMessage((Player) e3.getWhoClicked(), "MENU.MASKS.BUYMASK", "&aYou have bought {MASK} for {PRICE}, now you have {HEADS} {MASK} heads left.", new String[] {"{MASK}", mask.name()}, new String[] {"{PRICE}", mask.getPrice() + ""}, new String[] {"{HEADS}", heads + ""});
							e3.getWhoClicked().getInventory().addItem(mask.getWearableItem((Player) e3.getWhoClicked()));
						} else language.sendMessage((Player) e3.getWhoClicked(), "MENU.MASKS.CANTBUY", "&aYou don't have enough heads for the {MASK} mask. It costs {PRICE} {MASK} heads and you have {HEADS} {MASK} heads.", new String[] {"{MASK}", mask.name()}, new String[] {"{PRICE}", mask.getPrice() + ""}, new String[] {"{HEADS}", heads + ""});
						// Cancelling the click keeps the shop item from being taken out of the
						// menu.
						e3.getWhoClicked().closeInventory();
						e3.setCancelled(true);
					});
					e2.getWhoClicked().closeInventory();
					masks.show((Player) e2.getWhoClicked());
					e2.setCancelled(true);
				});
				main.show(e.getPlayer());
			}
		});
		menus.addListener((e) -> {
			if (e.getCursor() == null) return;
			if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType().equals(Material.AIR))) return;
			// The cursor must equal the book exactly, while the clicked item is matched to a mask
			// with ItemManager.isEqual. addUnsafeEnchantment adds level 1 without Bukkit's
			// applicability checks, and clearing the cursor uses up the book.
			for (MaskEnchants mEnchant : MaskEnchants.values()) if (e.getCursor().equals(mEnchant.getBook((Player) e.getWhoClicked()))) {
				logger.spam("Current item: " + e.getCurrentItem());
				for (Mask mask : Mask.values()) if (ItemManager.isEqual(e.getCurrentItem(), mask.getWearableItem((Player) e.getWhoClicked()))) {
					logger.spam("Enchanting armor.");
					e.getCurrentItem().addUnsafeEnchantment(mEnchant.getEnchant(), 1);
					e.getWhoClicked().setItemOnCursor(null);
					e.setCancelled(true);
					return;
				}
			}
		});
	}
	
	private void eventsSetup() {
		killEvents.addListener((e) -> {
			// Credits only kills whose killer is a player; each mask whose entity type matches the
			// dead entity gains one head, for example 3 becomes 4.
			for (Mask mask : Mask.values()) if (mask.isEntity(e.getEntity().getType())) if (e.getEntity().getKiller() instanceof Player) {
				Player player = e.getEntity().getKiller();
				if (playerHeads.get(player.getUniqueId()) == null) {
					HashMap<Mask, Integer> hash = new HashMap<Mask, Integer>();
					for (Mask mask1 : Mask.values()) {
						hash.put(mask1, 0);
					}
					playerHeads.put(player.getUniqueId(), hash);
				}
				playerHeads.get(player.getUniqueId()).put(mask, playerHeads.get(player.getUniqueId()).get(mask)+1);
				logger.spam("Adding one " + mask.name() + " head to " + player.getName());
				logger.spam("Player has: " + playerHeads.get(player.getUniqueId()).get(mask) + " " + mask.name() + " heads.");
			}
		});
		entityDamageEvents.addListener((e) -> {
			if (e.getDamager() instanceof Player) {
				Player damager = (Player) e.getDamager();
				// Only a hit on a LivingEntity, which can be poisoned and burnt, gives mask effects.
				if (!(e.getEntity() instanceof LivingEntity)) return;
				LivingEntity damaged = (LivingEntity) e.getEntity();
				if (damager.getInventory().getHelmet() == null) return;
				// Each helmet check is independent, but a helmet is expected to match at most one
				// mask.
				if ((ItemManager.isEqual(damager.getInventory().getHelmet(), Mask.Zombie.getWearableItem(damager)))) {
					logger.spam("Testing to poison.");
					if (Math.random() < config.getConfig().getDouble("Helmet.Zombie.Poison.Percent")) {
						damaged.addPotionEffect(new PotionEffect(PotionEffectType.POISON, config.getConfig().getInt("Helmet.Zombie.Poison.Duration"), config.getConfig().getInt("Helmet.Zombie.Poison.Amplifier")));
						logger.spam("Poisoning the entity. " + config.getConfig().getInt("Helmet.Zombie.Poison.Duration") + " " + config.getConfig().getInt("Helmet.Zombie.Poison.Amplifier"));
					}
				}
				if ((ItemManager.isEqual(damager.getInventory().getHelmet(), Mask.Creeper.getWearableItem(damager)))) {
					// Adds a random fraction of the original damage, so 6 damage becomes anywhere
					// from 6 up to just under 12.
					double damage = e.getDamage() + Math.random()*e.getDamage();
					e.setDamage(damage);
					logger.spam("Multiplying damage... " + damage);
				}
				if ((ItemManager.isEqual(damager.getInventory().getHelmet(), Mask.Blaze.getWearableItem(damager)))) {
					damaged.setFireTicks(config.getConfig().getInt("Helmet.Blaze.FireTicks"));
				}
				if ((ItemManager.isEqual(damager.getInventory().getHelmet(), Mask.Skeleton.getWearableItem(damager)))) {
					int maxSteel = config.getConfig().getInt("Helmet.Skeleton.LifeSteel.Max");
					// A random share of the damage is truncated to an int and then capped.
					// Example: 8 damage with a random value of 0.7 gives 5.6, which truncates to 5
					// and is within the default cap of 5; a wearer at 18 health is then clamped to
					// 20.0.
					int lifeSteel = (int) (Math.random()*e.getDamage());
					if (lifeSteel > maxSteel) lifeSteel = maxSteel;
					if ((damager.getHealth() + lifeSteel) >= 20.0) damager.setHealth(20.0);
					else damager.setHealth(damager.getHealth() + lifeSteel);
					logger.spam("Life steeling... " + lifeSteel);
				}
			}
		});
		damageEvents.addListener((e) -> {
			if (e.getEntity() instanceof Player) {
				Player player = (Player) e.getEntity();
				if (player.getInventory().getHelmet() == null) return;
				// The Chicken mask only affects fall damage. The damage is zeroed and the event is
				// also cancelled.
				if ((ItemManager.isEqual(player.getInventory().getHelmet(), Mask.Chicken.getWearableItem(player))) && (e.getCause().equals(EntityDamageEvent.DamageCause.FALL))) {
					logger.spam("Took fall damage, cancelling.");
					e.setDamage(0.0D);
					e.setCancelled(true);
				}
			}
		});
		armorEquipEvents.onArmorEqip((player, armor) -> {
			if (armor == null || armor.getType().equals(Material.AIR)) return;
			// Runs the effect of each mask matching the newly equipped helmet; an empty slot or
			// air is ignored.
			for (Mask mask : Mask.masks()) if (ItemManager.isEqual(armor, mask.getWearableItem(player))) mask.getRunnable().accept(player);
		});
	}
	
	/**
	 * Without an economy provider the plugin disables itself; the error flag stops the rest of
	 * onEnable from running.
	 */
	private void vaultSetup() {
		if (!setupEconomy()) {
			logger.error(" - Disabled due to no Vault dependency found!");
			error = true;
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
	}
	
	/**
	 * Succeeds only if the Vault plugin is loaded and some plugin has registered an Economy
	 * service with a non-null provider.
	 */
	private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) return false;
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) return false;
        econ = rsp.getProvider();
        return econ != null;
    }
	
	/**
	 * Returns the live map, so changes made by a caller are what onDisable later saves.
	 */
	public static HashMap<UUID, HashMap<Mask, Integer>> getPlayerHeads() {
		return playerHeads;
	}
	
}
