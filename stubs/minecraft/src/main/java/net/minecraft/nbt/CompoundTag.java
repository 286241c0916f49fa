// Stand-in for Minecraft's compound tag: named values (numbers, strings, lists, nested maps) as saved data.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values;

    public CompoundTag() {
        this(new LinkedHashMap<>());
    }

    public CompoundTag(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        // Nested tags are kept as maps, so get gives a map where Minecraft gives a tag.
        values.put(key, value instanceof CompoundTag tag ? tag.values : value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Map<String, Object> values() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
