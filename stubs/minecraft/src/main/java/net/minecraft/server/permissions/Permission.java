// Stand-in for Minecraft's permission: what a command asks of its source, as the operator level it needs.
package net.minecraft.server.permissions;

public record Permission(int level) {
}
