// Stand-in for Fabric API's packet context: the player a packet is being made for, if any.
package net.fabricmc.fabric.api.networking.v1.context;

import net.minecraft.server.level.ServerPlayer;

public record PacketContext(ServerPlayer player) {
    public static PacketContext of(ServerPlayer player) {
        return new PacketContext(player);
    }
}
