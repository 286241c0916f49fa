// Stand-in for Minecraft's value output: saving code writes named values, lists and children into a compound tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

import java.util.ArrayList;
import java.util.List;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putInt(String key, int value) {
        tag.put(key, value);
    }

    public void putLong(String key, long value) {
        tag.put(key, value);
    }

    public void putFloat(String key, float value) {
        tag.put(key, value);
    }

    /**
     * Stores a Boolean, where Minecraft writes a byte of 0 or 1.
     */
    public void putBoolean(String key, boolean value) {
        tag.put(key, value);
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        tag.put(key, codec.encode(value));
    }

    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> list = new ArrayList<>();
        tag.put(key, list);
        return value -> list.add(codec.encode(value));
    }

    public ValueOutputList childrenList(String key) {
        List<Object> list = new ArrayList<>();
        tag.put(key, list);
        return () -> {
            CompoundTag child = new CompoundTag();
            list.add(child.values());
            return new ValueOutput(child);
        };
    }

    public interface TypedOutputList<T> {
        void add(T value);
    }

    public interface ValueOutputList {
        ValueOutput addChild();
    }
}
