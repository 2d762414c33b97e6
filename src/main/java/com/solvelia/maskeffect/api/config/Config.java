package com.solvelia.maskeffect.api.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * One YAML file under the given folder. When the file is missing it is created empty and onCreate
 * runs, so the caller can write its defaults.
 */
public class Config {

    private File file;
    private FileConfiguration config;

    public Config(String folder, String file, Runnable onCreate, Plugin plugin) {
        this.file = new File(folder, file);
        boolean created = false;
        if (!this.file.exists()) {
            this.file.getParentFile().mkdirs();
            try {
                // A false return, meaning the file appeared meanwhile, or an exception skips
                // onCreate. Loading still goes ahead, with an empty config.
                created = this.file.createNewFile();
            } catch (IOException e) {
                System.out.println("[ERROR] " + plugin.getName() + " could not create " + this.file + ": " + e);
            }
        }
        config = YamlConfiguration.loadConfiguration(this.file);
        // onCreate runs after loading, so the defaults it sets go into the loaded config. They
        // reach the disk only when saved.
        if (created) onCreate.run();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            System.out.println("[ERROR] Could not save " + file + ": " + e);
        }
    }

}
