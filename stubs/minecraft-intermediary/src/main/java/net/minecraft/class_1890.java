// Stand-in for Minecraft's enchantment helper (intermediary class_1890).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1890 {
    private class_1890() {
    }

    /** The stack's enchantments and their levels. */
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        return new LinkedHashMap<>(stack.enchantments());
    }
}
