// Stand-in for Minecraft's enchantment (intermediary class_1887), known by its registry id.
package net.minecraft;

public class class_1887 {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41176.method_10221(this));
    }
}
