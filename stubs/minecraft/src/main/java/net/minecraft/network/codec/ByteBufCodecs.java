// Stand-in for Minecraft's byte buffer codecs: booleans, variable-length ints, UTF-8 strings and lists.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.IdMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBufCodecs::writeVarInt, ByteBufCodecs::readVarInt);
    /**
     * Read and write failures in this stub throw IllegalArgumentException, where Minecraft's
     * string codec throws Netty's DecoderException and EncoderException.
     */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);

    private ByteBufCodecs() {
    }

    /** Seven bits a byte, lowest first; the high bit says another byte follows. */
    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalArgumentException("VarInt too big");
            }
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    /** A string of at most the given number of characters, as its UTF-8 byte count and bytes. */
    public static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return StreamCodec.of((buf, text) -> {
            if (text.length() > maxLength) {
                throw new IllegalArgumentException("String too long (" + text.length() + " > " + maxLength + ")");
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            writeVarInt(buf, bytes.length);
            buf.writeBytes(bytes);
        }, buf -> {
            int length = readVarInt(buf);
            if (length > maxLength * 3) {
                throw new IllegalArgumentException("String too long (" + length + " bytes)");
            }
            String text = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
            if (text.length() > maxLength) {
                throw new IllegalArgumentException("String too long (" + text.length() + " > " + maxLength + ")");
            }
            return text;
        });
    }

    /** A value as its number in the mapper. */
    public static <T> StreamCodec<ByteBuf, T> idMapper(IdMapper<T> mapper) {
        return StreamCodec.of((buf, value) -> {
            int id = mapper.getId(value);
            if (id < 0) {
                throw new IllegalArgumentException("Can't find id for " + value);
            }
            writeVarInt(buf, id);
        }, buf -> {
            int id = readVarInt(buf);
            T value = mapper.byId(id);
            if (value == null) {
                throw new IllegalArgumentException("Unknown id " + id);
            }
            return value;
        });
    }

    /** A map as its size and then each key followed by its value; read into the map the factory makes for that size. */
    public static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
            IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
        return StreamCodec.of((buf, map) -> {
            writeVarInt(buf, map.size());
            map.forEach((key, value) -> {
                keyCodec.encode(buf, key);
                valueCodec.encode(buf, value);
            });
        }, buf -> {
            int size = readVarInt(buf);
            // The map is made at the full size that was read, where Minecraft caps this starting
            // capacity at 65536.
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) {
                K key = keyCodec.decode(buf);
                map.put(key, valueCodec.decode(buf));
            }
            return map;
        });
    }

    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return list(Integer.MAX_VALUE);
    }

    /** A list of at most the given number of elements, as its size and then each element. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
        return element -> StreamCodec.of((buf, list) -> {
            if (list.size() > maxSize) {
                throw new IllegalArgumentException("List too long (" + list.size() + " > " + maxSize + ")");
            }
            writeVarInt(buf, list.size());
            list.forEach(value -> element.encode(buf, value));
        }, buf -> {
            int size = readVarInt(buf);
            if (size > maxSize) {
                throw new IllegalArgumentException("List too long (" + size + " > " + maxSize + ")");
            }
            // The list is made at the full size that was read, where Minecraft caps this starting
            // capacity at 65536.
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(element.decode(buf));
            }
            return list;
        });
    }
}
