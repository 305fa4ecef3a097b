/*
 * Handles the admin command: a sender with simplehomes.admin who gives reload, in any letter case,
 * has the plugin re-read its config file, and any other input gets a permission or usage message,
 * each with the config prefix. The confirmation is fetched after the reload, so it already uses
 * the new text.
 */
package com.example.simplehomes.commands;

import com.example.simplehomes.SimpleHomes;
import com.example.simplehomes.utils.ConfigManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AdminCommand implements CommandExecutor {
    private final SimpleHomes plugin;
    private final ConfigManager configManager;

    public AdminCommand(SimpleHomes plugin) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check permission
        if (!sender.hasPermission("simplehomes.admin")) {
            sender.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("no-permission")));
            return true;
        }

        // Check subcommand
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("admin-usage")));
            return true;
        }

        plugin.reloadConfig();
        sender.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("config-reloaded")));
        return true;
    }
    
    private String colorize(String message) {
        // Turns every & into §, the colour code marker the client renders, whether or not a code
        // follows it.
        return message.replace('&', '§');
    }
}
