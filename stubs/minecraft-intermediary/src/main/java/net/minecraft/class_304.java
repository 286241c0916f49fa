// Stand-in for Minecraft's key binding (intermediary class_304): bound to a key, it counts presses and reports whether the key is held.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> REGISTERED = new LinkedHashMap<>();

    private final String name;
    private final class_11900 category;
    private class_3675.Key key;
    private boolean down;
    private int clickCount;

    /**
     * Minecraft's constructor files the binding by name itself, while here it is found only after
     * register.
     */
    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        this.name = name;
        this.key = type.getOrCreate(code);
        this.category = category;
    }

    /** Adds a binding to the game's list of keys, where the controls screen (and the host) find it by name. */
    public static class_304 register(class_304 binding) {
        REGISTERED.put(binding.name, binding);
        return binding;
    }

    /** Host: the registered binding of that name, or null. */
    public static class_304 get(String name) {
        return REGISTERED.get(name);
    }

    /** Host: the key is pressed or released; every registered binding bound to it follows. */
    public static void set(class_3675.Key key, boolean down) {
        for (class_304 binding : REGISTERED.values()) {
            if (binding.key.equals(key) && !key.equals(class_3675.field_16237)) {
                if (down && !binding.down) {
                    binding.clickCount++;
                }
                binding.down = down;
            }
        }
    }

    /** Host: binds the key, as the controls screen does. */
    public void setKey(class_3675.Key key) {
        this.key = key;
    }

    public boolean method_1434() {
        return down;
    }

    public boolean method_1436() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
