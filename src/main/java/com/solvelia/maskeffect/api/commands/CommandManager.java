package com.solvelia.maskeffect.api.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The executor of one base command: the first argument picks the subcommands with that label,
 * ignoring case, tried in the order they were added until one of them runs correctly.
 */
public class CommandManager implements CommandExecutor {

    private String base;
    private List<Command> commands = new ArrayList<>();

    public CommandManager(String base) {
        this.base = base;
    }

    public void addCommands(List<Command> commands) {
        this.commands.addAll(commands);
    }

    /**
     * Adds every command of the other manager to this one.
     */
    public void cloneCommands(CommandManager manager) {
        // This shares the other manager's Command objects. Commands added to that manager later
        // are not picked up here.
        commands.addAll(manager.commands);
    }

    /**
     * A false return leaves the usage to the server, when no subcommand ran correctly.
     */
    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        if (args.length == 0) return false;
        for (Command sub : commands) {
            if (!sub.getLabel().equalsIgnoreCase(args[0])) continue;
            String perms = sub.getPermissions();
            // A null or empty permission lets anyone run the subcommand. A refused permission ends
            // the search, so later subcommands with the same label are never tried.
            if (perms != null && !perms.isEmpty() && !sender.hasPermission(perms)) {
                sender.sendMessage(sub.getNoPermsMessage(sender));
                return true;
            }
            // The subcommand gets a fresh list of the words after the label, for example [Deutsch]
            // for "set Deutsch". A false return tries the next subcommand with this label.
            if (sub.run(sender, new ArrayList<>(Arrays.asList(args).subList(1, args.length)))) return true;
        }
        return false;
    }

}
