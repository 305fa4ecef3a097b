/*
 * Deletes one of the sender's own homes by name. It rejects the console, checks the
 * simplehomes.delhome permission, requires a name, and confirms through the home manager that the
 * home exists before deleting it. Every reply to a player is the config prefix plus a config
 * message template, colour-converted.
 */
package com.example.simplehomes.commands;

import com.example.simplehomes.SimpleHomes;
import com.example.simplehomes.storage.HomeManager;
import com.example.simplehomes.utils.ConfigManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelHomeCommand implements CommandExecutor {
    private final SimpleHomes plugin;
    private final HomeManager homeManager;
    private final ConfigManager configManager;

    public DelHomeCommand(SimpleHomes plugin) {
        this.plugin = plugin;
        // The managers are read once, so they must already exist on the plugin when this command
        // is built.
        this.homeManager = plugin.getHomeManager();
        this.configManager = plugin.getConfigManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // Sent to non-player senders as literal text, with no config prefix.
            sender.sendMessage("§cOnly players can use this command!");
            return true;
        }

        Player player = (Player) sender;
        
        // Check permission
        if (!player.hasPermission("simplehomes.delhome")) {
            player.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("no-permission")));
            return true;
        }

        // Check if home name is provided
        if (args.length == 0) {
            player.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("delhome-usage")));
            return true;
        }

        // Only the first argument is used, and it is not validated here, so any name typed is
        // looked up as given.
        String homeName = args[0];
        
        // Check if home exists
        if (!homeManager.hasHome(player.getUniqueId(), homeName)) {
            player.sendMessage(colorize(configManager.getPrefix() + 
                    configManager.getMessage("home-not-found").replace("%home%", homeName)));
            return true;
        }

        // Delete the home
        homeManager.deleteHome(player, homeName);
        player.sendMessage(colorize(configManager.getPrefix() + 
                configManager.getMessage("home-deleted").replace("%home%", homeName)));
        
        return true;
    }
    
    private String colorize(String message) {
        // Turns every '&' into the section sign that Bukkit uses for legacy colour codes. For
        // example, "&cNo" becomes "§cNo". It runs after placeholders are filled in, so an '&'
        // inside a home name is converted as well.
        return message.replace('&', '§');
    }
}
