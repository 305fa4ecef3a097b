// Stand-in for Bukkit's Player; its messages are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private Location location;

    public Player(String name, Location location, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
        this.out = out;
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Location getLocation() { return location; }
    public boolean teleport(Location location) { this.location = location; return true; }
    public void addPermission(String name) { permissions.add(name); }
    /**
     * Only an exact node in this set counts; unlike Bukkit, operator status and child permissions
     * play no part.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public void sendMessage(String message) { out.println("[" + this.name + "] " + message); }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return permissions.stream().map(PermissionAttachmentInfo::new).collect(Collectors.toSet());
    }
}
