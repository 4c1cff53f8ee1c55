package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's JavaPlugin. */
public abstract class JavaPlugin implements Plugin {
    private final FileConfiguration config = new FileConfiguration();
    private final Path configFile;

    public JavaPlugin() {
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        configFile = Path.of("plugins", description.get("name"), "config.yml");
        // Read once, with no jar config.yml defaults; Bukkit reads lazily and adds them.
        config.loadFromString(io(() -> Files.exists(configFile) ? Files.readString(configFile) : ""));
    }

    private static <T> T io(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveDefaultConfig() {
        if (Files.notExists(configFile)) {
            io(() -> Files.createDirectories(configFile.getParent()));
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), configFile));
        }
    }

    public void saveConfig() {
        // Failures throw; Bukkit logs them.
        io(() -> Files.writeString(configFile, config.saveToString()));
    }
}
