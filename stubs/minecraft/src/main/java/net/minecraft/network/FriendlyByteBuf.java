// Stand-in for Minecraft's friendly byte buffer: a netty heap buffer, holding a copy of the bytes it is made from, that payload codecs write to and read from.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, Math.max(source.readableBytes(), 64), Integer.MAX_VALUE);
        // Copies; the game's buffer wraps the source.
        writeBytes(source, source.readerIndex(), source.readableBytes());
    }
}
