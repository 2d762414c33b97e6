package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: a configuration read from and written to YAML, nested
 * maps being sections.
 */
public class YamlConfiguration extends FileConfiguration {

    /**
     * The file's values; empty when the file is missing or cannot be read, which is reported.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object values = new Yaml().load(reader);
            if (values instanceof Map) load(config, "", (Map<?, ?>) values);
        } catch (Exception e) {
            // This stub prints the failure to standard output instead of logging it through
            // Bukkit's logger.
            System.out.println("[server] Cannot load " + file + ": " + e);
        }
        return config;
    }

    private static void load(ConfigurationSection config, String prefix, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            // An empty map adds nothing here, so its key vanishes; Bukkit creates an empty section
            // for it.
            if (entry.getValue() instanceof Map) load(config, prefix + entry.getKey() + ".", (Map<?, ?>) entry.getValue());
            else config.set(prefix + entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap(this));
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return map;
    }

}
