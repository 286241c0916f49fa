// Stand-in for Minecraft's command source: the player who runs a command, and its permissions.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final PermissionSet permissions;

    public CommandSourceStack(ServerPlayer player, PermissionSet permissions) {
        this.player = player;
        this.permissions = permissions;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public void sendFailure(Component message) {
        // Sent unstyled here; Minecraft colours failures red.
        player.sendSystemMessage(message);
    }
}
