package org.bukkit.configuration.file;

import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's FileConfiguration: values read over defaults added. */
public class FileConfiguration {
    /**
     * Keys are flat, so a dotted path names one top-level key, unlike Bukkit, which nests sections
     * at each dot.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        return Objects.toString(values.getOrDefault(path, defaults.get(path)), null);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void loadFromString(String contents) {
        Map<String, Object> loaded = new Yaml().load(contents);
        if (loaded != null) {
            values.putAll(loaded);
        }
    }

    public String saveToString() {
        if (options.copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(style).dump(values);
    }
}
