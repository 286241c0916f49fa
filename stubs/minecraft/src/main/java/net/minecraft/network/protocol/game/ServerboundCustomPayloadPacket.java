// Stand-in for Minecraft's serverbound custom payload packet: a payload's id and encoded bytes.
package net.minecraft.network.protocol.game;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/**
 * Holds encoded bytes, where Minecraft's holds the payload object.
 */
public record ServerboundCustomPayloadPacket(ByteBuf data) implements Packet<ServerGamePacketListenerImpl> {
    @Override
    public void handle(ServerGamePacketListenerImpl listener) {
        listener.handleCustomPayload(this);
    }
}
