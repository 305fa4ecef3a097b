// Stand-in for Bukkit's CommandSender; the console holds every permission.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    /**
     * Non-player senders pass every check here; Bukkit applies permission defaults.
     */
    default boolean hasPermission(String name) { return true; }
}
