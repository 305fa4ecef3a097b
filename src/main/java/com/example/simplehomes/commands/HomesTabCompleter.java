/*
 * Suggests the first argument for two commands: for home, the sender's own home names; for homes,
 * online player names, only when the sender holds simplehomes.homes.others. In any other case, or
 * past the first argument, the list is empty.
 */
package com.example.simplehomes.commands;

import com.example.simplehomes.SimpleHomes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class HomesTabCompleter implements TabCompleter {
    private final SimpleHomes plugin;

    public HomesTabCompleter(SimpleHomes plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> names = new ArrayList<>();
        // Check that the first argument is being typed
        if (args.length != 1) {
            return names;
        }

        if (command.getName().equals("home") && sender instanceof Player) {
            names.addAll(plugin.getHomeManager().getPlayerHomes(((Player) sender).getUniqueId()).keySet());
        } else if (command.getName().equals("homes") && sender.hasPermission("simplehomes.homes.others")) {
            plugin.getServer().getOnlinePlayers().forEach(player -> names.add(player.getName()));
        }
        
        // Keeps names whose start matches the typed text, ignoring case: typed "B" keeps "beach"
        // and "base" but drops "mine".
        names.removeIf(name -> !name.regionMatches(true, 0, args[0], 0, args[0].length()));
        return names;
    }
}
