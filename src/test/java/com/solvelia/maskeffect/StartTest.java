/*
 * Checks the start with and without Vault: default config values on a fresh start, both command
 * names, and that an edited config is not overwritten on a later start.
 */
package com.solvelia.maskeffect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void enablesWithVaultWritesTheDefaultsOnceAndAnswersItsCommands() throws Exception {
        start(true, true);
        assertEquals(0.5, YamlConfiguration.loadConfiguration(new File("plugins/MaskEffect/Config.yml")).getDouble("Helmet.Zombie.Poison.Percent"));
        String out = act("join Steve", "cmd Steve masks heads", "cmd Steve maskseffect heads", "cmd Steve language set English", "stop");
        // Splitting with limit -1 keeps trailing parts, so pieces minus one counts the
        // occurrences: once for masks and once for maskseffect.
        assertEquals(2, out.split("Total heads", -1).length - 1);
        assertTrue(out.contains("[Steve] Your language is now English."));

        // Changes only the one value, then restarts on the same files.
        Files.write(new File("plugins/MaskEffect/Config.yml").toPath(), file("Config.yml").replace("Percent: 0.5", "Percent: 0.25").getBytes("UTF-8"));
        start(true, false);
        act("stop");
        // The existing file keeps 0.25, so defaults are not written over it.
        assertTrue(file("Config.yml").contains("Percent: 0.25"));
    }

    @Test
    void disablesItselfWithoutVault() throws Exception {
        String out = start(false, true);
        // Without a Vault plugin the plugin must print its message and end up disabled.
        assertTrue(out.contains("- Disabled due to no Vault dependency found!"));
        assertFalse(console.server.getPluginManager().getPlugin("MaskEffect").isEnabled());
    }

}
