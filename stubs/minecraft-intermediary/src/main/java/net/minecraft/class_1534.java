// Stand-in for Minecraft's PaintingEntity (intermediary class_1534): a painting whose variant is tracked data.
package net.minecraft;

public class class_1534 extends class_1530 {
    private static final class_2940<class_6880<class_1535>> field_38941 = new class_2940<>();

    public class_1534(class_1299<? extends class_1534> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
        // Starts with no variant here; Minecraft starts with a default one.
        method_5841().startTracking(field_38941, null);
    }

    public class_1535 getVariant() {
        class_6880<class_1535> entry = method_5841().method_12789(field_38941);
        return entry == null ? null : entry.comp_349();
    }

    /** Reads the variant id under "variant" (as an item's EntityTag gives it). */
    @Override
    protected void method_5749(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("variant"));
        class_1535 variant = id == null ? null : class_7923.field_41182.get(id);
        if (variant != null) {
            method_5841().set(field_38941, class_6880.of(variant));
        }
    }

    /** Drops a painting item. */
    @Override
    public void method_6889(class_1297 breaker) {
        method_5706(class_1802.field_8892);
    }
}
