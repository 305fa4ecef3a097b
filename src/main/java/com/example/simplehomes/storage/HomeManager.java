/*
 * Keeps each player's homes in memory as a map from UUID to a map from home name to location. The
 * maps are filled once from homes.yml in the data folder when constructed and are written back
 * whole by saveHomes. The set, delete, count and lookup methods only read or change these maps, so
 * nothing reaches disk until saveHomes runs.
 */
package com.example.simplehomes.storage;

import com.example.simplehomes.SimpleHomes;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HomeManager {
    private final SimpleHomes plugin;
    private final File homesFile;
    private final Map<UUID, Map<String, Location>> homes = new HashMap<>();

    public HomeManager(SimpleHomes plugin) {
        this.plugin = plugin;
        this.homesFile = new File(plugin.getDataFolder(), "homes.yml");
        
        // Load homes by player UUID, then by name
        YamlConfiguration data = YamlConfiguration.loadConfiguration(homesFile);
        for (String uuid : data.getKeys(false)) {
            for (String homeName : data.getConfigurationSection(uuid).getKeys(false)) {
                String path = uuid + "." + homeName + ".";
                // A world name the server does not know gives a location with a null world, and
                // saveHomes then writes back the old name from the file.
                getPlayerHomes(UUID.fromString(uuid)).put(homeName, new Location(plugin.getServer().getWorld(
                        data.getString(path + "world")), data.getDouble(path + "x"), data.getDouble(path + "y"), data.getDouble(path + "z")));
            }
        }
    }

    public void saveHomes() {
        YamlConfiguration old = YamlConfiguration.loadConfiguration(homesFile);
        // Because it starts from an empty configuration, homes removed from memory also disappear
        // from the file.
        YamlConfiguration data = new YamlConfiguration();
        homes.forEach((uuid, playerHomes) -> playerHomes.forEach((homeName, loc) -> {
            String path = uuid + "." + homeName + ".";
            data.set(path + "world", loc.getWorld() == null ? old.getString(path + "world") : loc.getWorld().getName());
            data.set(path + "x", loc.getX());
            data.set(path + "y", loc.getY());
            data.set(path + "z", loc.getZ());
        }));
        try {
            data.save(homesFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save homes.yml: " + e);
        }
    }

    public Map<String, Location> getPlayerHomes(UUID uuid) {
        // A miss also adds the UUID to homes, so looking up a player without homes leaves an empty
        // entry, for which saveHomes writes nothing.
        return homes.computeIfAbsent(uuid, k -> new HashMap<>());
    }

    public int getHomeCount(UUID uuid) {
        return getPlayerHomes(uuid).size();
    }

    public boolean hasHome(UUID uuid, String homeName) {
        return getPlayerHomes(uuid).containsKey(homeName);
    }

    public void saveHome(Player player, String homeName, Location loc) {
        getPlayerHomes(player.getUniqueId()).put(homeName, loc);
    }

    public void deleteHome(Player player, String homeName) {
        getPlayerHomes(player.getUniqueId()).remove(homeName);
    }
}
