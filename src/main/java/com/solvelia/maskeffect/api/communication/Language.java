/*
 * Loads every .yml file of the Languages folder into an in-memory map keyed by the file name
 * without its extension, and keeps each player's choice in PlayerLanguages.yml keyed by UUID. A
 * lookup takes the player's language, falls back to English, writes the given default into that
 * language when the key is missing, fills the placeholder pairs and turns & codes into colors.
 * Choices and added defaults stay in memory until save writes them all back.
 * registerPlayerJoinEvent and registerCommandManager only build the handlers, which the caller has
 * to register.
 */
package com.solvelia.maskeffect.api.communication;

import com.solvelia.maskeffect.api.commands.Command;
import com.solvelia.maskeffect.api.commands.CommandManager;
import com.solvelia.maskeffect.api.communication.logger.Logger;
import com.solvelia.maskeffect.main.PluginMain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

/**
 * Messages per language, one file each in the Languages folder, and each player's choice. A message
 * asked for with a default is written into the language file when it is missing there, so the files
 * hold every text ready to translate.
 */
public class Language {

    private Logger logger;
    private File folder;
    /**
     * Insertion order is kept, so the list in the unknown-language message follows the folder
     * listing, with English last when it had no file.
     */
    private Map<String, FileConfiguration> languages = new LinkedHashMap<>();
    private File playersFile;
    private FileConfiguration players;

    public Language(Plugin plugin, Logger logger) {
        this.logger = logger;
        // The path is relative to the process's working folder.
        folder = new File("plugins/" + plugin.getName() + "/Languages");
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            if (file.getName().endsWith(".yml")) {
                // Cutting the last four characters drops ".yml", so "Deutsch.yml" becomes the
                // case-sensitive name "Deutsch".
                languages.put(file.getName().substring(0, file.getName().length() - 4), YamlConfiguration.loadConfiguration(file));
            }
        }
        // English always exists from here on, which is what the fallback in messages relies on to
        // never get null.
        if (!languages.containsKey("English")) languages.put("English", new YamlConfiguration());
        playersFile = new File("plugins/" + plugin.getName(), "PlayerLanguages.yml");
        // A missing file loads as an empty configuration, so a first start begins with no choices.
        players = YamlConfiguration.loadConfiguration(playersFile);
    }

    public String getMessage(String language, String key, String def, String[]... replacements) {
        // messages has stored def at key when it was absent, so getString returns the stored text
        // or, on first use, def.
        String message = messages(language, key, def).getString(key);
        // Pairs are applied in the given order as placeholder then value, e.g. {"{LANGUAGE}",
        // "Deutsch"}; a value's own & codes get colored too, since translation comes after.
        for (String[] replacement : replacements) {
            message = message.replace(replacement[0], replacement[1]);
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public String getMessage(Player player, String key, String def, String[]... replacements) {
        return getMessage(getLanguage(player), key, def, replacements);
    }

    public List<String> getMessageList(Player player, String key, List<String> def) {
        return messages(getLanguage(player), key, def).getStringList(key);
    }

    /**
     * The messages of the language, English when it has no file, with def written at key when absent.
     */
    private FileConfiguration messages(String language, String key, Object def) {
        // A player whose stored language has no file reads English.
        FileConfiguration messages = languages.getOrDefault(language, languages.get("English"));
        // The default goes into the chosen language itself: Deutsch lacking COMMAND.HELP.HELP
        // receives the given text and keeps it when saved.
        if (!messages.contains(key)) messages.set(key, def);
        return messages;
    }

    public void sendMessage(Player player, String key, String def, String[]... replacements) {
        player.sendMessage(getMessage(player, key, def, replacements));
    }

    private String getLanguage(Player player) {
        String language = players.getString(player.getUniqueId().toString());
        return language == null ? "English" : language;
    }

    /**
     * Gives a joining player with no language English.
     */
    public Consumer<PlayerJoinEvent> registerPlayerJoinEvent() {
        return (e) -> {
            // Only an absent entry is filled, so a saved choice survives a rejoin.
            if (players.getString(e.getPlayer().getUniqueId().toString()) == null) {
                players.set(e.getPlayer().getUniqueId().toString(), "English");
            }
        };
    }

    /**
     * The executor of /language, with "set &lt;Language&gt;" choosing among the language files.
     */
    public CommandManager registerCommandManager() {
        CommandManager manager = new CommandManager("language");
        List<Command> commands = new ArrayList<>();
        commands.add(new Command() {

            @Override
            public String getLabel() {
                return "set";
            }

            @Override
            public String getPermissions() {
                // Read from the plugin config on each check; CommandManager skips the check when
                // this is null or empty.
                return PluginMain.config.getConfig().getString("Commands.ChangeLang.Perms");
            }

            @Override
            public String getArgTypes(CommandSender sender) {
                return "<Language>";
            }

            @Override
            public String getDescription(CommandSender sender) {
                return message(sender, "COMMAND.LANGUAGE.DESCRIPTION", "&aChange your language.");
            }

            @Override
            public String getNoPermsMessage(CommandSender sender) {
                return message(sender, "COMMAND.LANGUAGE.NOPERMS", "&cUh oh, you don't have permissions for that command!");
            }

            @Override
            public boolean run(CommandSender sender, List<String> args) {
                // A wrong count returns false, so CommandManager tries any later "set" and finally
                // leaves the usage to the server.
                if (args.size() != 1) return false;
                if (!(sender instanceof Player)) {
                    sender.sendMessage(message(sender, "COMMAND.LANGUAGE.PLAYERONLY", "&cOh uh, this is a player only command."));
                    return true;
                }
                Player player = (Player) sender;
                // The match is exact: "deutsch" is refused when the file is Deutsch.yml.
                if (!languages.containsKey(args.get(0))) {
                    sendMessage(player, "COMMAND.LANGUAGE.UNKNOWN", "&cUh oh, {LANGUAGE} wasn't found. Languages: {LANGUAGES}", new String[] {"{LANGUAGE}", args.get(0)}, new String[] {"{LANGUAGES}", String.join(", ", languages.keySet())});
                    return true;
                }
                // Held in memory only; save writes it to PlayerLanguages.yml.
                players.set(player.getUniqueId().toString(), args.get(0));
                sendMessage(player, "COMMAND.LANGUAGE.SET", "&aYour language is now {LANGUAGE}.", new String[] {"{LANGUAGE}", args.get(0)});
                return true;
            }

        });
        manager.addCommands(commands);
        return manager;
    }

    private String message(CommandSender sender, String key, String def) {
        if (sender instanceof Player) return getMessage((Player) sender, key, def);
        // Senders other than players, such as the console, always read English.
        return getMessage("English", key, def);
    }

    /**
     * Writes every language file and the players' choices.
     */
    public void save() {
        try {
            for (Map.Entry<String, FileConfiguration> language : languages.entrySet()) {
                // English is written as English.yml even when it started without a file, along
                // with every default added since the start.
                language.getValue().save(new File(folder, language.getKey() + ".yml"));
            }
            // Inside the same try, so an exception on an earlier language file leaves this file
            // unwritten.
            players.save(playersFile);
        } catch (IOException e) {
            logger.error("Could not save the languages: " + e);
        }
    }

}
