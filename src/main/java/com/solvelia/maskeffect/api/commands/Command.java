package com.solvelia.maskeffect.api.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * A subcommand under a base command: it gives its label, its permission and localized text for the
 * sender, and carries out the command in run.
 */
public interface Command {
    /**
     * Label getter
     * @return The command label.
     */
    public String getLabel();

    /**
     * permission getter
     * @return The permissions.
     */
    public String getPermissions();

    /**
     * Get argument types for the command.
     * @param sender Command sender.
     * @return String of args.
     */
    public String getArgTypes(CommandSender sender);

    /**
     * Description getter.
     * @param sender Command sender.
     * @return String of description.
     */
    public String getDescription(CommandSender sender);

    /**
     * No permission message.
     * @param sender Command sender.
     * @return String of no permission message.
     */
    public String getNoPermsMessage(CommandSender sender);

    /**
     * Body of the command.
     * @param sender Command sender.
     * @param args Command args.
     * @return True if it ran correctly, false if it didn't.
     */
    public boolean run(CommandSender sender, List<String> args);

}
