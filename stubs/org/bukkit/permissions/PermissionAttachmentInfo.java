// Stand-in for Bukkit's PermissionAttachmentInfo: a player's permission, false if it starts with "-".
package org.bukkit.permissions;

public record PermissionAttachmentInfo(String node) {
    public String getPermission() { return node.replaceFirst("^-", ""); }
    public boolean getValue() { return !node.startsWith("-"); }
}
