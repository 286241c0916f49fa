// Stand-in for Minecraft's clientbound custom payload packet: a payload's id and encoded bytes.
package net.minecraft.network.protocol.game;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.protocol.Packet;

/**
 * Holds encoded bytes, where Minecraft's holds the payload object.
 */
public record ClientboundCustomPayloadPacket(ByteBuf data) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleCustomPayload(this);
    }
}
