// Stand-in for Minecraft's GameRules (intermediary class_1928): boolean rules with their defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313 field_19393 = new class_4313("doEntityDrops", true);
    private final Map<class_4313, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313 rule) {
        return values.getOrDefault(rule, rule.defaultValue);
    }

    /** Host step: sets a rule, as /gamerule does. */
    public void set(class_4313 rule, boolean value) {
        values.put(rule, value);
    }

    /** Stand-in for GameRules.Key (intermediary class_4313). */
    public record class_4313(String name, boolean defaultValue) {
    }
}
