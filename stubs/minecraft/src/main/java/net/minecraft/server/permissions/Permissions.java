// Stand-in for Minecraft's permissions that commands ask for.
package net.minecraft.server.permissions;

public final class Permissions {
    /** Game master commands: operators of level 2 and up. */
    public static final Permission COMMANDS_GAMEMASTER = new Permission(2);

    private Permissions() {
    }
}
