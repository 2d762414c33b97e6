/*
 * Tests call start first and then act, and assert on the text each returns. Both share the static
 * console, so each test class works on the last server started.
 */
package com.solvelia.maskeffect;

import com.solvelia.maskeffect.main.PluginMain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Console;
import org.bukkit.entity.Player;

/**
 * Starts the stand-in server in the test's working folder and gives what its actions print.
 */
abstract class ServerTest {

    /**
     * Replaced on every start; player and act use whichever was started last.
     */
    static Console console;

    interface Action {
        void run() throws Exception;
    }

    /**
     * A fresh start begins with an empty server folder; every start begins with no head counts in
     * memory, as a new server process does.
     */
    static String start(boolean vault, boolean fresh) throws Exception {
        if (fresh && new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
                // Deletes deepest paths first, so each folder is empty when it is removed.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // The counts are held statically in PluginMain and outlive a server, so without this a
        // restart could pass on memory alone.
        PluginMain.getPlayerHeads().clear();
        return capture(() -> console = new Console(vault));
    }

    static String act(String... actions) throws Exception {
        return capture(() -> {
            for (String action : actions) console.act(action);
        });
    }

    static String capture(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The server prints everything to System.out, so swapping it captures the output of the
        // action.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.run();
        } finally {
            // Restored even when the action throws, so later output reaches the real console.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    static boolean has(String printed, String regex) {
        return Pattern.compile(regex).matcher(printed).find();
    }

    static Player player(String name) {
        return console.server.getPlayer(name);
    }

    static String file(String path) throws IOException {
        // Paths are relative to the plugin's own folder under plugins.
        return new String(Files.readAllBytes(new File("plugins/MaskEffect", path).toPath()), "UTF-8");
    }

}
