// Stand-in for Minecraft's packet buffer (intermediary class_2540): a packet's bytes in a real netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /** A block position packed in one long: x and z in 26 bits each, y in the low 12. */
    public class_2540 method_10807(class_2338 pos) {
        buf.writeLong(((long) pos.method_10263() & 0x3FFFFFF) << 38 | ((long) pos.method_10260() & 0x3FFFFFF) << 12 | (pos.method_10264() & 0xFFF));
        return this;
    }

    public class_2338 method_10811() {
        long packed = buf.readLong();
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** A string as its UTF-8 length in a var-int, then the bytes. */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            buf.writeByte(length & 0x7F | 0x80);
            length >>>= 7;
        }
        buf.writeByte(length);
        buf.writeBytes(bytes);
        return this;
    }

    /** Reads a string written by method_10814; one longer than maxLength characters is refused. */
    public String method_10800(int maxLength) {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        // Minecraft also refuses an encoded length over the limit before reading and throws a
        // DecoderException; here only the decoded length is checked.
        String value = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength) {
            throw new IllegalStateException("The received string is longer than " + maxLength + " characters");
        }
        return value;
    }

    /** The readable bytes, copied, as the other side of a connection receives them. */
    public class_2540 copy() {
        return new class_2540(buf.copy());
    }
}
