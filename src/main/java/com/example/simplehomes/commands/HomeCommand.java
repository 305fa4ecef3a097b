/*
 * Teleports a player to one of their saved homes. After the player and permission checks, the home
 * name is the first argument, or "home" when none is given, and is looked up in HomeManager's
 * per-UUID map. The player then gets either a not-found message or a teleport and confirmation,
 * each with %home% replaced by the name. The lookup uses the exact name, so letter case must
 * match, and extra arguments are ignored.
 */
package com.example.simplehomes.commands;

import com.example.simplehomes.SimpleHomes;
import com.example.simplehomes.storage.HomeManager;
import com.example.simplehomes.utils.ConfigManager;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor {
    private final SimpleHomes plugin;
    private final HomeManager homeManager;
    private final ConfigManager configManager;

    public HomeCommand(SimpleHomes plugin) {
        this.plugin = plugin;
        this.homeManager = plugin.getHomeManager();
        this.configManager = plugin.getConfigManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can use this command!");
            return true;
        }

        Player player = (Player) sender;
        
        // Check permission
        if (!player.hasPermission("simplehomes.home")) {
            player.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("no-permission")));
            return true;
        }

        // Get home name from args or use default
        String homeName = args.length > 0 ? args[0] : "home";
        
        // Check if home exists
        Location loc = homeManager.getPlayerHomes(player.getUniqueId()).get(homeName);
        // Null here covers both an unknown name and a player with no homes at all, since
        // getPlayerHomes gives an empty map rather than null.
        if (loc == null) {
            player.sendMessage(colorize(configManager.getPrefix() + 
                    configManager.getMessage("home-not-found").replace("%home%", homeName)));
            return true;
        }

        // Teleport to the home
        player.teleport(loc);
        player.sendMessage(colorize(configManager.getPrefix() + 
                configManager.getMessage("home-teleported").replace("%home%", homeName)));
        
        return true;
    }
    
    private String colorize(String message) {
        return message.replace('&', '§');
    }
}
