/*
 * Lists homes five per page, sorted by name without regard to case. The target is either the
 * sender or, for senders holding simplehomes.homes.others, an online player named by the first
 * argument. Any argument of the form -pN picks the page, which is then clamped into the valid
 * range. The header, entries and footer all come from config templates. When the target is someone
 * else, different header and empty-list messages are used.
 */
package com.example.simplehomes.commands;

import com.example.simplehomes.SimpleHomes;
import com.example.simplehomes.storage.HomeManager;
import com.example.simplehomes.utils.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomesCommand implements CommandExecutor {
    private final SimpleHomes plugin;
    private final HomeManager homeManager;
    private final ConfigManager configManager;

    public HomesCommand(SimpleHomes plugin) {
        this.plugin = plugin;
        this.homeManager = plugin.getHomeManager();
        this.configManager = plugin.getConfigManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Handle admin command: /homes <player>
        Player targetPlayer;
        int page = 1;
        
        // Check if checking another player's homes (a leading page flag is not a player name)
        if (args.length > 0 && !args[0].startsWith("-p") && sender.hasPermission("simplehomes.homes.others")) {
            // Only online players are found here, so the homes of an offline player cannot be
            // listed.
            targetPlayer = plugin.getServer().getPlayer(args[0]);
            if (targetPlayer == null) {
                sender.sendMessage(colorize(configManager.getPrefix() + 
                        configManager.getMessage("player-not-found").replace("%player%", args[0])));
                return true;
            }
        } else {
            // Normal command for players
            if (!(sender instanceof Player)) {
                // Reached by the console when it gave no name or lacks the others permission.
                sender.sendMessage("§cUsage: /homes <player> (for admins)");
                return true;
            }
            
            targetPlayer = (Player) sender;
        }
        
        // Parse page number if provided
        for (String arg : args) {
            if (arg.startsWith("-p") && arg.length() > 2) {
                try {
                    page = Integer.parseInt(arg.substring(2));
                } catch (NumberFormatException ignored) {}
            }
        }
        
        // Get homes for the target player
        Map<String, Location> homes = homeManager.getPlayerHomes(targetPlayer.getUniqueId());
        
        if (homes.isEmpty()) {
            // Compares sender and target, so an admin who names themselves gets the own-homes
            // wording.
            if (sender.equals(targetPlayer)) {
                sender.sendMessage(colorize(configManager.getPrefix() + configManager.getMessage("no-homes")));
            } else {
                sender.sendMessage(colorize(configManager.getPrefix() + 
                        configManager.getMessage("no-homes-other").replace("%player%", targetPlayer.getName())));
            }
            return true;
        }
        
        // Handle pagination
        int homesPerPage = 5;
        // For example, 12 homes give 12/5 = 2.4, which rounds up to 3 pages. The list is known to
        // be non-empty here, so this is at least 1.
        int totalPages = (int) Math.ceil((double) homes.size() / homesPerPage);
        // With 3 pages, a request for page 9 becomes 3 and page 0 becomes 1.
        page = Math.max(1, Math.min(page, totalPages));
        
        // Display header
        if (sender.equals(targetPlayer)) {
            sender.sendMessage(colorize(configManager.getPrefix() + 
                    configManager.getMessage("homes-list-header")
                            .replace("%page%", String.valueOf(page))
                            .replace("%total%", String.valueOf(totalPages))));
        } else {
            sender.sendMessage(colorize(configManager.getPrefix() + 
                    configManager.getMessage("homes-list-header-other")
                            .replace("%player%", targetPlayer.getName())
                            .replace("%page%", String.valueOf(page))
                            .replace("%total%", String.valueOf(totalPages))));
        }
        
        // Display homes for the current page
        int start = (page - 1) * homesPerPage;
        // The keys are copied and sorted on every call so that page boundaries are stable whatever
        // order the map returns.
        List<String> homeNames = new ArrayList<>(homes.keySet());
        // Case-insensitive order puts "attic" before "Base".
        homeNames.sort(String::compareToIgnoreCase);
        
        for (int i = start; i < Math.min(start + homesPerPage, homeNames.size()); i++) {
            String homeName = homeNames.get(i);
            Location loc = homes.get(homeName);
            
            // A location whose world is null is shown as "?" instead of failing on getName().
            String world = loc.getWorld() == null ? "?" : loc.getWorld().getName();
            // The block coordinates floor the stored doubles, so an x of -0.5 is shown as -1.
            int x = loc.getBlockX();
            int y = loc.getBlockY();
            int z = loc.getBlockZ();
            
            // List entries are sent without the config prefix, unlike the header.
            sender.sendMessage(colorize(configManager.getMessage("home-list-item")
                    .replace("%home%", homeName)
                    .replace("%world%", world)
                    .replace("%x%", String.valueOf(x))
                    .replace("%y%", String.valueOf(y))
                    .replace("%z%", String.valueOf(z))));
        }
        
        // Display footer with pagination
        if (totalPages > 1) {
            sender.sendMessage(colorize(configManager.getMessage("page-footer")
                    .replace("%page%", String.valueOf(page))
                    .replace("%total%", String.valueOf(totalPages))));
        }
        
        return true;
    }
    
    private String colorize(String message) {
        return message.replace('&', '§');
    }
}
