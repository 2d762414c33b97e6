package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The start of the stand-in server, the host's part and no Bukkit type: it makes plugins/ in the
 * working folder, registers a Vault plugin with an Economy provider (not with the argument
 * novault), loads the plugin of plugin.yml from the class path and enables it, then reads one
 * action a line from standard input (see the README). End of input or "stop" disables the plugins,
 * which save.
 */
public class Console {

    public final Server server = new Server();

    private final CommandSender console = new CommandSender() {

        @Override
        public void sendMessage(String message) {
            print("console", message);
        }

        @Override
        public void sendMessage(String[] messages) {
            for (String message : messages) sendMessage(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Grants every permission, where Bukkit's console, an operator, is refused permissions
            // whose default is false.
            return true;
        }

    };

    @SuppressWarnings("unchecked")
    public Console(boolean vault) throws ReflectiveOperationException {
        Bukkit.setServer(server);
        new File("plugins").mkdirs();
        if (vault) {
            JavaPlugin vaultPlugin = new JavaPlugin() {};
            vaultPlugin.init("Vault");
            server.getPluginManager().enablePlugin(vaultPlugin);
            server.getServicesManager().register(Economy.class, new Economy() {}, vaultPlugin);
        }
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"));
        for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
            server.commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
        }
        for (Map.Entry<String, Map<String, Object>> permission : ((Map<String, Map<String, Object>>) description.get("permissions")).entrySet()) {
            server.permissionDefaults.put(permission.getKey(), String.valueOf(permission.getValue().get("default")));
        }
        server.getPluginManager().enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(!Arrays.asList(args).contains("novault"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            try {
                if (!console.act(line)) return;
            } catch (RuntimeException e) {
                print("server", "Could not do '" + line + "': " + e);
            }
        }
        console.act("stop");
    }

    /**
     * Does one action; false after "stop".
     */
    public boolean act(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new Player(words[1], number(words, 2), number(words, 3), number(words, 4));
                server.addPlayer(player);
                server.getPluginManager().callEvent(new PlayerJoinEvent(player));
                break;
            case "op":
                player.setOp(true);
                break;
            case "cmd":
                CommandSender sender = words[1].equals("console") ? console : player;
                PluginCommand command = server.getPluginCommand(words[2].toLowerCase());
                if (command == null) sender.sendMessage("Unknown command.");
                else command.execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
                break;
            case "kill":
                for (int i = 0; i < (words.length > 3 ? Integer.parseInt(words[3]) : 1); i++) {
                    LivingEntity mob = mob(words[2]);
                    mob.setKiller(player);
                    server.getPluginManager().callEvent(new EntityDeathEvent(mob));
                }
                break;
            case "hit":
                Entity target = server.getPlayer(words[2]);
                if (target == null && words[2].equals("ITEM_FRAME")) target = new Entity(EntityType.ITEM_FRAME, UUID.randomUUID(), 0, 0, 0);
                if (target == null) server.getEntities().add((LivingEntity) (target = mob(words[2])));
                damage(new EntityDamageByEntityEvent(player, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, Double.parseDouble(words[3])));
                print("server", player.describe() + " | " + target.describe());
                break;
            case "fall":
                damage(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, Double.parseDouble(words[2])));
                print("server", player.describe());
                break;
            case "use":
                ItemStack hand = player.getInventory().getItemInHand();
                PlayerInteractEvent use = new PlayerInteractEvent(player, hand.getType() == Material.AIR ? null : hand, new Block(Material.valueOf(words[2])));
                print("server", "use " + words[2] + (server.getPluginManager().callEvent(use).isCancelled() ? ": cancelled" : ": done"));
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "wear":
                PlayerInventory inventory = player.getInventory();
                ItemStack helmet = inventory.getHelmet();
                if (words[2].equals("none")) {
                    inventory.setHelmet(null);
                    inventory.addItem(helmet);
                } else {
                    // Moving an item into the helmet slot fires no event here, unlike a real
                    // server, where the player's click does.
                    inventory.setHelmet(inventory.getItem(Integer.parseInt(words[2])));
                    inventory.setItem(Integer.parseInt(words[2]), helmet);
                }
                break;
            case "cursor":
                swap(player, player.getInventory(), Integer.parseInt(words[2]));
                break;
            // Every click type swaps the slot with the cursor here, SHIFT_LEFT included, unlike a
            // real server, which moves a shift-clicked item into the other inventory.
            case "click":
                Inventory clicked = player.getOpenInventory() == null ? player.getInventory() : player.getOpenInventory();
                InventoryClickEvent click = new InventoryClickEvent(player, clicked, Integer.parseInt(words[2]), words.length > 3 ? ClickType.valueOf(words[3]) : ClickType.LEFT);
                if (server.getPluginManager().callEvent(click).isCancelled()) print("server", "click: cancelled");
                else swap(player, clicked, Integer.parseInt(words[2]));
                break;
            case "tick":
                for (int i = 0; i < (words.length > 1 ? Integer.parseInt(words[1]) : 1); i++) server.tick();
                break;
            case "show":
                print("server", player.describe());
                print("server", "helmet " + player.getInventory().getHelmet() + ", cursor " + player.getItemOnCursor());
                show("slot", player.getInventory());
                if (player.getOpenInventory() != null) show("menu '" + player.getOpenInventory().getName() + "' slot", player.getOpenInventory());
                break;
            case "stop":
                server.getPluginManager().disablePlugins();
                return false;
            default:
                print("server", "Unknown action " + words[0]);
        }
        return true;
    }

    private static double number(String[] words, int index) {
        return words.length > index ? Double.parseDouble(words[index]) : 0;
    }

    private static LivingEntity mob(String type) {
        return new LivingEntity(EntityType.valueOf(type), UUID.randomUUID(), 0, 0, 0);
    }

    private void damage(EntityDamageEvent event) {
        if (server.getPluginManager().callEvent(event).isCancelled()) print("server", "damage cancelled");
        else {
            if (event.getEntity() instanceof LivingEntity) ((LivingEntity) event.getEntity()).damage(event.getDamage());
            print("server", "damage " + event.getDamage());
        }
    }

    private static void swap(Player player, Inventory inventory, int slot) {
        ItemStack cursor = player.getItemOnCursor();
        player.setItemOnCursor(inventory.getItem(slot));
        inventory.setItem(slot, cursor);
    }

    private static void show(String label, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) print("server", label + " " + slot + ": " + inventory.getItem(slot));
        }
    }

    private static void print(String who, String message) {
        System.out.println("[" + who + "] " + ChatColor.stripColor(message));
    }

}
