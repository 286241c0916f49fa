// Stand-in for Minecraft's permissions of a command source: its operator level (0 for a player who is no operator).
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
    public boolean hasPermission(Permission permission) {
        return level >= permission.level();
    }
}
