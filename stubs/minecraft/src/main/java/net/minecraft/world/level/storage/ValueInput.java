// Stand-in for Minecraft's value input: loading code reads named values, lists and children from a compound tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public int getIntOr(String key, int fallback) {
        return tag.get(key) instanceof Number n ? n.intValue() : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return tag.get(key) instanceof Number n ? n.longValue() : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return tag.get(key) instanceof Number n ? n.floatValue() : fallback;
    }

    /**
     * Only a stored Boolean counts; Minecraft saves booleans as bytes and reads any nonzero number
     * as true.
     */
    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.get(key) instanceof Boolean b ? b : fallback;
    }

    public Optional<String> getString(String key) {
        return tag.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return tag.contains(key) ? Optional.of(codec.decode(tag.get(key))) : Optional.empty();
    }

    public <T> Iterable<T> listOrEmpty(String key, Codec<T> codec) {
        return tag.get(key) instanceof List<?> list ? list.stream().map(codec::decode).toList() : List.of();
    }

    @SuppressWarnings("unchecked")
    public Iterable<ValueInput> childrenListOrEmpty(String key) {
        return tag.get(key) instanceof List<?> list
                ? list.stream().map(child -> new ValueInput(new CompoundTag((Map<String, Object>) child))).toList()
                : List.of();
    }
}
