/*
 * Builds the plugin's player and admin command sets as anonymous Command implementations and hands
 * both lists to PluginMain.commands. The player set holds a listing of the player's heads. The
 * admin set, whose commands report the "admin" permission, hands out mask helmets and enchant
 * books built by Mask and MaskEnchants. Each list ends with a help command that is given the very
 * list it is added to, after the other commands are already in it.
 */
package com.solvelia.maskeffect.main;

import com.solvelia.maskeffect.api.commands.Command;
import com.solvelia.maskeffect.api.commands.HelpCommand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands {

    public static void registerCommands() {
        PluginMain.logger.spam("Loading commands");
        
        List<Command> baseCommands = new ArrayList<>();
        List<Command> adminCommands = new ArrayList<>();
        
        baseCommands.add(new Command() {

            @Override
            public String getLabel() {
                return "heads";
            }

            @Override
            public String getPermissions() {
                return "";
            }

            @Override
            public String getArgTypes(CommandSender sender) {
                return "";
            }

            @Override
            public String getDescription(CommandSender sender) {
                return "List your total heads.";
            }

            @Override
            public String getNoPermsMessage(CommandSender sender) {
                return "";
            }

            @Override
            public boolean run(CommandSender sender, List<String> args) {
                // Non-players get a message and true is returned, whereas the admin commands below
                // return false in the same case.
                if (!(sender instanceof Player)) {
                    sender.sendMessage("§cOh uh, this is a player only command.");
                    return true;
                }
                
                Player player = (Player)sender;
                
                // Each language call takes a key and a default text, plus an optional placeholder
                // and value passed together as a pair.
                PluginMain.language.sendMessage(player, "COMMANDS.HEADS.COMPLETE1", "&7 - &6Total heads&7 -");

                // Lists every mask in declaration order, with one header line and one count line
                // each. A player with no entry in the heads map sees 0 for every mask.
                for (Mask mask : Mask.values()) {
                    PluginMain.language.sendMessage(player, "COMMANDS.HEADS.COMPLETE2", "&7 - &a{HEAD}", new String[] {"{HEAD}", mask.name()});
                    if (PluginMain.getPlayerHeads().get(player.getUniqueId()) == null) {
                        PluginMain.language.sendMessage(player, "COMMANDS.HEADS.COMPLETE3", "&7   - &a{AMMOUNT}", new String[] {"{AMMOUNT}", "0"});
                    } else {
                        PluginMain.language.sendMessage(player, "COMMANDS.HEADS.COMPLETE3", "&7   - &a{AMMOUNT}", new String[] {"{AMMOUNT}", PluginMain.getPlayerHeads().get(player.getUniqueId()).get(mask) + ""});
                    }
                }
                return true;
            }
            
        });
        
        adminCommands.add(new Command() {

            @Override
            public String getLabel() {
                return "getmask";
            }

            @Override
            public String getPermissions() {
                return "admin";
            }

            @Override
            public String getArgTypes(CommandSender sender) {
                return "<Mask>";
            }

            @Override
            public String getDescription(CommandSender sender) {
                return "Get a mask.";
            }

            @Override
            public String getNoPermsMessage(CommandSender sender) {
                return "§cUh oh, seems you don't have perms.";
            }

            @Override
            public boolean run(CommandSender sender, List<String> args) {
                // Returning false for a wrong argument count or a non-player sender leaves the
                // reply to the command framework.
                if (args.size() != 1) { return false; }
                if (!(sender instanceof Player)) { return false; }
                Player player = (Player)sender;
                // The argument must match the constant name exactly, case included, e.g. "Horse";
                // any other text is left to the command framework like a wrong count.
                Mask mask;
                try { mask = Mask.valueOf(args.get(0)); } catch (IllegalArgumentException e) { return false; }
                // The helmet is built for this player, so its name and lore come from that
                // player's language entries.
                player.getInventory().addItem(mask.getWearableItem(player));
                return true;
            }
            
        });
        
        adminCommands.add(new Command() {

            @Override
            public String getLabel() {
                return "getenchant";
            }

            @Override
            public String getPermissions() {
                return "admin";
            }

            @Override
            public String getArgTypes(CommandSender sender) {
                return "<Enchant>";
            }

            @Override
            public String getDescription(CommandSender sender) {
                return "Get an enchant for a mask.";
            }

            @Override
            public String getNoPermsMessage(CommandSender sender) {
                return "§cUh oh, seems you don't have perms.";
            }

            @Override
            public boolean run(CommandSender sender, List<String> args) {
                if (args.size() != 1) { return false; }
                if (!(sender instanceof Player)) { return false; }
                Player player = (Player)sender;
                MaskEnchants enchant;
                // As with masks, the name must match a constant exactly, for example
                // "Fire_Protection".
                try { enchant = MaskEnchants.valueOf(args.get(0)); } catch (IllegalArgumentException e) { return false; }
                player.getInventory().addItem(enchant.getBook(player));
                return true;
            }
            
        });
        
        // Both help commands read their permission strings from the config when registerCommands
        // runs. The admin one is also passed "admin", the same string the admin commands return
        // from getPermissions.
        baseCommands.add(new HelpCommand("masks", PluginMain.config.getConfig().getString("Commands.Help.Perms"), baseCommands));
        adminCommands.add(new HelpCommand("masks", PluginMain.config.getConfig().getString("Commands.Admin.Help.Perms"), "admin", adminCommands));
        
        // Both sets go to the same command registry, the base set first.
        PluginMain.commands.addCommands(baseCommands);
        PluginMain.commands.addCommands(adminCommands);
    }
    
}
