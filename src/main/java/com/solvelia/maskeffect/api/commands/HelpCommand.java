/*
 * Prints usage help for a group of subcommands. run builds two lines per command, a usage line of
 * the form "/base label argtypes" and an indented description, then prints all of them, one page
 * of six, or the pair for one named command. Text comes from PluginMain.language, keyed by the
 * player or, for other senders, by the "English" set, with built-in defaults. When arg is set, the
 * same output is reached only after a leading word matching arg, and with nothing after that word
 * only the first six lines are shown instead of all of them.
 */
package com.solvelia.maskeffect.api.commands;

import com.solvelia.maskeffect.main.PluginMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements Command{

    /**
     * Root command label placed after the slash in every usage line.
     */
    private String base;
    private String perms;
    /**
     * Optional leading word; null means help is reached directly, otherwise args must begin with
     * it, matched ignoring case.
     */
    private String arg;
    /**
     * Held as given rather than copied, so commands added to the list later also appear in help
     * output.
     */
    private List<Command> commands;

    /**
     * Leaves arg null, so the page number or label is expected as the first argument.
     */
    public HelpCommand(String base, String perms, List<Command> commands){

        this.base = base;
        this.perms = perms;

        this.commands = commands;
    }

    /**
     * Same as the three-argument form but also sets arg, which changes both getArgTypes and how
     * run reads args.
     */
    public HelpCommand(String base, String perms, String arg, List<Command> commands){

        this.base = base;
        this.perms = perms;

        this.arg = arg;

        this.commands = commands;
    }

    @Override
    public String getLabel() {

        // Fixed label, used as-is in usage lines and not localized.
        return "Help";
    }

    @Override
    public String getArgTypes(CommandSender sender) {

        // Without arg, the "{ARG} " placeholder and its trailing space are cut from the localized
        // text; with arg, the placeholder is replaced by arg, so the shown usage matches what run
        // expects.
        if(arg == null) {
            if (sender instanceof Player) {
                return PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.ARGTYPES", "{ARG} {Page Number / Command}").replace("{ARG} ", "");
            }
            // Non-player senders, such as the console, always get the English message set.
            return PluginMain.language.getMessage("English", "COMMAND.HELP.ARGTYPES", "{ARG} {Page Number / Command}").replace("{ARG} ", "");
        }
        else {
            if (sender instanceof Player) {
                return PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.ARGTYPES", "{ARG}  {Page Number / Command}").replace("{ARG}", arg);
            }
            return PluginMain.language.getMessage("English", "COMMAND.HELP.ARGTYPES", "{ARG}  {Page Number / Command}").replace("{ARG}", arg);
        }
    }

    @Override
    public String getDescription(CommandSender sender) {

        if(sender instanceof Player) {
            return PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.DESCRIPTION", "&aA help command to give you information.");
        }
        return PluginMain.language.getMessage("English", "COMMAND.HELP.DESCRIPTION", "&aA help command to give you information.");
    }

    @Override
    public String getPermissions() {

        // Returned unchanged; nothing in this class checks it.
        return perms;
    }

    @Override
    public String getNoPermsMessage(CommandSender sender) {

        if(sender instanceof Player) {
            return PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.NOPERMS", "&cUh oh, you don't have permissions for that command!");
        }
        return PluginMain.language.getMessage("English", "COMMAND.HELP.NOPERMS", "&cUh oh, you don't have permissions for that command!");
    }

    @Override
    public boolean run(CommandSender sender, List<String> args) {

        // Rebuilt on every call, so descriptions and arg types follow the sender's language.
        List<String> helpInfo = new ArrayList<>();

        if(arg == null) {

            // Each command adds two entries, its usage and then its description, so helpInfo holds
            // twice as many lines as there are commands.
            for (Command command : commands) {

                helpInfo.add(" - /" + base + " " + command.getLabel() + " " + command.getArgTypes(sender));
                helpInfo.add("   - " + command.getDescription(sender));
            }

            // With no arguments every entry is printed, without paging.
            if (args.size() == 0) {

                String help = "";
                if (sender instanceof Player) {
                    help = PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.HELP", "Help");
                } else {
                    help = PluginMain.language.getMessage("English", "COMMAND.HELP.HELP", "Help");
                }

                String dash = "";
                // One dash per character of the header word makes the rule as wide as the header:
                // for "Help", " - Help - " is 10 characters and "---" + "----" + "---" is also 10.
                for (char c : help.toCharArray()) {
                    dash += "-";
                }
                sender.sendMessage(" - " + help + " - ");
                sender.sendMessage("---" + dash + "---");
                for (int i = 0; i < helpInfo.size(); i++) {
                    sender.sendMessage(helpInfo.get(i));
                }
                return true;
            } else if (args.size() == 1) {

                // Only a positive number without leading zeros counts as a page; "0" or "01" fall
                // through to the label lookup below.
                if (args.get(0).matches("[1-9][0-9]*")) {
                    // Six entries per page means three commands per page. With five commands (10
                    // entries), page 2 shows entries 6 to 9 and page 3 shows only the header.
                    int page = Integer.parseInt(args.get(0));

                    String help = "";
                    if (sender instanceof Player) {
                        help = PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.HELP", "Help");
                    } else {
                        help = PluginMain.language.getMessage("English", "COMMAND.HELP.HELP", "Help");
                    }

                    String dash = "";
                    for (char c : help.toCharArray()) {
                        dash += "-";
                    }
                    sender.sendMessage(" - " + help + " - ");
                    sender.sendMessage("---" + dash + "---");

                    // Page p shows the entries (p - 1) * 6 through (p - 1) * 6 + 5 that exist; page 2
                    // shows entries 6 to 11.
                    for (int i = (page - 1) * 6; i < page * 6 && i < helpInfo.size(); i++) {
                        sender.sendMessage(helpInfo.get(i));
                    }

                    return true;

                }else{

                    // Label matching is case-sensitive, unlike the arg check, and the first
                    // command with an equal label wins.
                    for(Command command : commands){

                        if(args.get(0).equals(command.getLabel())){

                            String help = "";
                            if (sender instanceof Player) {
                                help = PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.HELP", "Help");
                            } else {
                                help = PluginMain.language.getMessage("English", "COMMAND.HELP.HELP", "Help");
                            }

                            String dash = "";
                            for (char c : help.toCharArray()) {
                                dash += "-";
                            }
                            sender.sendMessage(" - " + help + " - ");
                            sender.sendMessage("---" + dash + "---");
                            sender.sendMessage(" - /" + base + " " + command.getLabel() + " " + command.getArgTypes(sender));
                            sender.sendMessage("   - " + command.getDescription(sender));

                            return true;
                        }
                    }
                }

                // Players get the message through PluginMain.language.sendMessage; other senders
                // get the English text sent directly.
                if (sender instanceof Player) {
                    PluginMain.language.sendMessage((Player) sender, "COMMAND.HELP.NOTFOUND", "&cUh oh, that command wasn't found!");
                } else {
                    sender.sendMessage(PluginMain.language.getMessage("English", "COMMAND.HELP.NOTFOUND", "&cUh oh, that command wasn't found!"));
                }
                // Reached when a single non-numeric argument names no command.
                return false;
            }else{
                if (sender instanceof Player) {
                    PluginMain.language.sendMessage((Player) sender, "COMMAND.HELP.DIDNTWORK", "&cUh oh, that didn't work right.");
                } else {
                    sender.sendMessage(PluginMain.language.getMessage("English", "COMMAND.HELP.DIDNTWORK", "&cUh oh, that didn't work right."));
                }
                // Two or more arguments are rejected with a generic message.
                return false;
            }
        }else{
            // The matched arg is dropped, so the page or label follows it.
            if (args.size() > 0 && args.get(0).equalsIgnoreCase(arg)) {
                // This removes the element from the list passed in, so the caller also sees it
                // without the first element.
                args.remove(0);

                for (Command command : commands) {

                    helpInfo.add(" - /" + base + " " + command.getLabel() + " " + command.getArgTypes(sender));
                    helpInfo.add("   - " + command.getDescription(sender));
                }

                if (args.size() == 0) {

                    String help = "";
                    if (sender instanceof Player) {
                        help = PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.HELP", "Help");
                    } else {
                        help = PluginMain.language.getMessage("English", "COMMAND.HELP.HELP", "Help");
                    }

                    String dash = "";
                    for (char c : help.toCharArray()) {
                        dash += "-";
                    }
                    sender.sendMessage(" - " + help + " - ");
                    sender.sendMessage("---" + dash + "---");
                    // Here only the first six entries, the lines of the first three commands, are
                    // printed; this needs at least three commands in the list.
                    sender.sendMessage(helpInfo.get(0));
                    sender.sendMessage(helpInfo.get(1));
                    sender.sendMessage(helpInfo.get(2));
                    sender.sendMessage(helpInfo.get(3));
                    sender.sendMessage(helpInfo.get(4));
                    sender.sendMessage(helpInfo.get(5));
                    return true;
                } else if (args.size() == 1) {

                    if (args.get(0).matches("[1-9][0-9]*")) {
                        int page = Integer.parseInt(args.get(0));

                        String help = "";
                        if (sender instanceof Player) {
                            help = PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.HELP", "Help");
                        } else {
                            help = PluginMain.language.getMessage("English", "COMMAND.HELP.HELP", "Help");
                        }

                        String dash = "";
                        for (char c : help.toCharArray()) {
                            dash += "-";
                        }
                        sender.sendMessage(" - " + help + " - ");
                        sender.sendMessage("---" + dash + "---");

                        // Same paging as the direct form, counted from the argument after arg.
                        for (int i = (page - 1) * 6; i < page * 6 && i < helpInfo.size(); i++) {
                            sender.sendMessage(helpInfo.get(i));
                        }

                        return true;

                    } else {

                        for (Command command : commands) {

                            if (args.get(0).equals(command.getLabel())) {

                                String help = "";
                                if (sender instanceof Player) {
                                    help = PluginMain.language.getMessage((Player) sender, "COMMAND.HELP.HELP", "Help");
                                } else {
                                    help = PluginMain.language.getMessage("English", "COMMAND.HELP.HELP", "Help");
                                }

                                String dash = "";
                                for (char c : help.toCharArray()) {
                                    dash += "-";
                                }
                                // Sends the same four lines as the direct form's label lookup, but
                                // in one call through the array overload.
                                sender.sendMessage(new String[]{" - " + help + " - ",
                                        "---" + dash + "---",
                                        " - /" + base + " " + command.getLabel() + " " + command.getArgTypes(sender),
                                        "   - " + command.getDescription(sender)});

                                return true;
                            }
                        }
                    }

                    // Reached when the one argument after arg is neither a page number nor a known
                    // label.
                    if (sender instanceof Player) {
                        PluginMain.language.sendMessage((Player) sender, "COMMAND.HELP.NOTFOUND", "&cUh oh, that command wasn't found!");
                    } else {
                        sender.sendMessage(PluginMain.language.getMessage("English", "COMMAND.HELP.NOTFOUND", "&cUh oh, that command wasn't found!"));
                    }
                    return false;
                } else {
                    // More than one argument after arg is rejected.
                    if (sender instanceof Player) {
                        PluginMain.language.sendMessage((Player) sender, "COMMAND.HELP.DIDNTWORK", "&cUh oh, that didn't work right.");
                    } else {
                        sender.sendMessage(PluginMain.language.getMessage("English", "COMMAND.HELP.DIDNTWORK", "&cUh oh, that didn't work right."));
                    }
                    return false;
                }
            }
        }
        // Reached when arg is set and the first argument is missing or does not match it.
        return false;
    }

}
