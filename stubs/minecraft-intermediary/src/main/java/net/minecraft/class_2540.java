// Stand-in for Minecraft's packet buffer (intermediary class_2540): a packet's bytes in a real netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /** The readable bytes, copied, as the other side of a connection receives them. */
    public class_2540 copy() {
        return new class_2540(buf.copy());
    }
}
