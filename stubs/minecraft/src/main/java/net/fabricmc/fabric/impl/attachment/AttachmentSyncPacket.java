// Stand-in for Fabric API's attachment sync: a chunk's attachment value, as its stream codec writes it, applied to the client level's chunk.
package net.fabricmc.fabric.impl.attachment;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public record AttachmentSyncPacket(AttachmentType<?> type, int chunkX, int chunkZ, byte[] data) implements Packet<ClientGamePacketListener> {
    /** A null value is sent as no data, and removes the client's value. */
    public static <A> AttachmentSyncPacket of(AttachmentType<A> type, int chunkX, int chunkZ, A value) {
        if (value == null) {
            return new AttachmentSyncPacket(type, chunkX, chunkZ, null);
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        type.syncCodec().encode(buf, value);
        return new AttachmentSyncPacket(type, chunkX, chunkZ, ByteBufUtil.getBytes(buf));
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        apply(type);
    }

    private <A> void apply(AttachmentType<A> type) {
        A value = data == null ? null : type.syncCodec().decode(new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data)));
        Minecraft.getInstance().level.getChunk(chunkX, chunkZ).setAttached(type, value);
    }
}
