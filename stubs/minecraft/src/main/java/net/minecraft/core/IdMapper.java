// Stand-in for Minecraft's id mapper: values numbered in the order they are added.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class IdMapper<T> {
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    public synchronized void add(T value) {
        ids.put(value, byId.size());
        byId.add(value);
    }

    /** The value's number, or -1 when it was never added. */
    public int getId(T value) {
        return ids.getOrDefault(value, -1);
    }

    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }
}
