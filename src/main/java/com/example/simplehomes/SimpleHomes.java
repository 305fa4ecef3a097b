/*
 * Starts and stops the plugin. On enable it stores a static reference to itself, writes the
 * default config if none exists, builds the config and home managers, and then binds five command
 * executors and two tab completers. On disable it asks the home manager to save. The managers are
 * created before any command, because each command reads them once in its constructor.
 */
package com.example.simplehomes;

import com.example.simplehomes.commands.AdminCommand;
import com.example.simplehomes.commands.DelHomeCommand;
import com.example.simplehomes.commands.HomeCommand;
import com.example.simplehomes.commands.HomesCommand;
import com.example.simplehomes.commands.HomesTabCompleter;
import com.example.simplehomes.commands.SetHomeCommand;
import com.example.simplehomes.storage.HomeManager;
import com.example.simplehomes.utils.ConfigManager;

import org.bukkit.plugin.java.JavaPlugin;

public class SimpleHomes extends JavaPlugin {
    /**
     * Set in onEnable, so it stays null until the plugin has been enabled.
     */
    private static SimpleHomes instance;
    private HomeManager homeManager;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        instance = this;
        
        // Load config
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        
        // Initialize managers
        homeManager = new HomeManager(this);
        
        // Register commands
        getCommand("sethome").setExecutor(new SetHomeCommand(this));
        getCommand("delhome").setExecutor(new DelHomeCommand(this));
        getCommand("home").setExecutor(new HomeCommand(this));
        getCommand("homes").setExecutor(new HomesCommand(this));
        getCommand("homesadmin").setExecutor(new AdminCommand(this));
        
        // Register tab completers
        getCommand("homes").setTabCompleter(new HomesTabCompleter(this));
        // Home and homes each get their own completer instance.
        getCommand("home").setTabCompleter(new HomesTabCompleter(this));
        
        getLogger().info("SimpleHomes has been enabled!");
    }

    @Override
    public void onDisable() {
        // Save all data
        if (homeManager != null) {
            homeManager.saveHomes();
        }
        getLogger().info("SimpleHomes has been disabled!");
    }

    public static SimpleHomes getInstance() {
        return instance;
    }

    public HomeManager getHomeManager() {
        return homeManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
}
