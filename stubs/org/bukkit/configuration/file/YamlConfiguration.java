// Stand-in for Bukkit's YamlConfiguration: dotted paths in maps that SnakeYAML reads and writes.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> map;

    public YamlConfiguration() { this(null); }
    private YamlConfiguration(Map<String, Object> map) { this.map = map == null ? new LinkedHashMap<>() : map; }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            return new YamlConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public void save(File file) throws IOException {
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(map, out);
        }
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        return dot < 0 ? map.get(path) : getConfigurationSection(path.substring(0, dot)).get(path.substring(dot + 1));
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) map.put(path, value);
        else new YamlConfiguration((Map<String, Object>) map.computeIfAbsent(path.substring(0, dot),
                key -> new LinkedHashMap<>())).set(path.substring(dot + 1), value);
    }

    /**
     * The deep flag is ignored, so only top-level keys come back, unlike Bukkit when it is true.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
    public YamlConfiguration getConfigurationSection(String path) { return new YamlConfiguration((Map<String, Object>) get(path)); }
    public String getString(String path) { Object value = get(path); return value == null ? null : value.toString(); }
    /**
     * A missing path throws here, unlike Bukkit, which gives 0 or a default; getDouble does the
     * same.
     */
    public int getInt(String path) { return ((Number) get(path)).intValue(); }
    public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }
}
