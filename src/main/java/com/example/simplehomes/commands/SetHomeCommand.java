/*
 * Saves the player's current location as a named home, using "home" when no name is given. After
 * the player and permission checks, the name must consist only of ASCII letters, digits,
 * underscores or hyphens. Re-setting an existing name is allowed at any count. A new name needs
 * the current count to be below getMaxHomes. That method takes its limit from the first of these
 * that applies: the wildcard limit permission, the highest numeric limit permission, the vip
 * permission, then the configured default.
 */
package com.example.simplehomes.commands;

import com.example.simplehomes.SimpleHomes;
import com.example.simplehomes.storage.HomeManager;
import com.example.simplehomes.utils.ConfigManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class SetHomeCommand implements CommandExecutor {
    private final SimpleHomes plugin;
    private final HomeManager homeManager;
    private final ConfigManager configManager;

    public SetHomeCommand(SimpleHomes plugin) {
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
        if (!player.hasPermission("simplehomes.sethome")) {
            player.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("no-permission")));
            return true;
        }

        // Get home name from args or use default
        String homeName = args.length > 0 ? args[0] : "home";
        
        // Validate home name
        if (!homeName.matches("[a-zA-Z0-9_-]+")) {
            player.sendMessage(colorize(configManager.getPrefix() + 
                    configManager.getMessage("invalid-home-name")));
            return true;
        }

        // Check home limit
        int maxHomes = getMaxHomes(player);
        int currentHomes = homeManager.getHomeCount(player.getUniqueId());
        
        // With a limit of 3 and 3 homes saved, naming an existing home overwrites it, while a new
        // name is refused. A limit of 0 blocks every new home.
        if (homeManager.hasHome(player.getUniqueId(), homeName) || currentHomes < maxHomes) {
            // Save the home
            homeManager.saveHome(player, homeName, player.getLocation());
            player.sendMessage(colorize(configManager.getPrefix() + 
                    configManager.getMessage("home-set").replace("%home%", homeName)));
        } else {
            player.sendMessage(colorize(configManager.getPrefix() + 
                    configManager.getMessage("home-limit-reached").replace("%limit%", String.valueOf(maxHomes))));
        }
        
        return true;
    }
    
    private int getMaxHomes(Player player) {
        // Wildcard limit permission grants unlimited homes
        if (player.hasPermission("simplehomes.limit.*")) {
            // Integer.MAX_VALUE makes the count check in onCommand pass for any home count.
            return Integer.MAX_VALUE;
        }
        
        // Check for specific numeric permissions (simplehomes.limit.X)
        int limit = -1;
        for (PermissionAttachmentInfo perm : player.getEffectivePermissions()) {
            String permName = perm.getPermission();
            // Only granted permissions with a suffix after the prefix count. Holding limit.3 and
            // limit.10 yields 10. A suffix such as "vip" fails to parse and is skipped, which is
            // why vip is checked later. "limit.-2" parses, but the max keeps -1.
            if (perm.getValue() && permName.startsWith("simplehomes.limit.") && permName.length() > "simplehomes.limit.".length()) {
                try {
                    limit = Math.max(limit, Integer.parseInt(permName.substring("simplehomes.limit.".length())));
                } catch (NumberFormatException ignored) {}
            }
        }
        if (limit >= 0) {
            return limit;
        }
        
        // Check for VIP permission from config
        if (player.hasPermission("simplehomes.limit.vip")) {
            // Reached only when no numeric limit permission applied.
            return configManager.getVipLimit();
        }
        
        // Default limit if no specific permission
        return configManager.getDefaultLimit();
    }
    
    private String colorize(String message) {
        return message.replace('&', '§');
    }
}
