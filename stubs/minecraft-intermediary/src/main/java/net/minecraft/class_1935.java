// Stand-in for Minecraft's ItemConvertible (intermediary class_1935): a block or an item, as an item.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();

    /** Host view: the registry id of a block, or of an item. */
    static class_2960 idOf(class_1935 value) {
        return value instanceof class_2248 block ? class_7923.field_41175.method_10221(block) : class_7923.field_41178.method_10221(value.method_8389());
    }
}
