// Stand-in for Minecraft's DataTracker (intermediary class_2945): an entity's tracked values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    public <T> void startTracking(class_2940<T> key, T initial) {
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate tracked data");
        values.put(key, initial);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Tracked data is not registered");
        return (T) values.get(key);
    }

    /**
     * Only stores the value, unlike Minecraft, which also notifies the entity when it changes.
     */
    public <T> void set(class_2940<T> key, T value) {
        method_12789(key);
        values.put(key, value);
    }
}
