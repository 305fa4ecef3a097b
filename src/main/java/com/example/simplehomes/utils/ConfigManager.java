/*
 * Gives typed access to the prefix, the messages section keyed by message name, and the default
 * and vip home limits in the plugin's config.
 */
package com.example.simplehomes.utils;

import com.example.simplehomes.SimpleHomes;

public class ConfigManager {
    private final SimpleHomes plugin;

    public ConfigManager(SimpleHomes plugin) {
        this.plugin = plugin;
    }

    // Read on each call, so a reload applies at once
    public String getPrefix() {
        return plugin.getConfig().getString("prefix");
    }

    public String getMessage(String key) {
        // A key such as "no-permission" is read from messages.no-permission.
        return plugin.getConfig().getString("messages." + key);
    }

    public int getDefaultLimit() {
        return plugin.getConfig().getInt("limits.default");
    }

    public int getVipLimit() {
        return plugin.getConfig().getInt("limits.vip");
    }
}
