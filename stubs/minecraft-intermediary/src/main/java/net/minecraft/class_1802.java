// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items the mods and examples use. Items named
// nowhere in the callers take ids made from their field numbers.
package net.minecraft;

/**
 * Registers each item under the minecraft namespace, with wool(n) naming the wool of the nth dye
 * colour (wool(3) gives light_blue_wool); air and wool are plain items in this stub, unlike
 * Minecraft, where they are block items tied to their blocks.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_19044 = wool(0);
    public static final class_1792 field_19045 = wool(1);
    public static final class_1792 field_19046 = wool(2);
    public static final class_1792 field_19047 = wool(3);
    public static final class_1792 field_19048 = wool(4);
    public static final class_1792 field_19049 = wool(5);
    public static final class_1792 field_19050 = wool(6);
    public static final class_1792 field_19051 = wool(7);
    public static final class_1792 field_19052 = wool(8);
    public static final class_1792 field_19053 = wool(9);
    public static final class_1792 field_19054 = wool(10);
    public static final class_1792 field_19055 = wool(11);
    public static final class_1792 field_19056 = wool(12);
    public static final class_1792 field_19057 = wool(13);
    public static final class_1792 field_19058 = wool(14);
    public static final class_1792 field_19059 = wool(15);
    public static final class_1792 field_8404 = register("item_8404", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8600 = register("item_8600", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_17523 = register("item_17523", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22017 = register("item_22017", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8892 = register("painting", new class_1790(class_1299.field_6120, new class_1792.class_1793()));
    public static final class_1792 BUCKET = register("bucket", new class_1755(class_3612.field_15906, new class_1792.class_1793().method_7889(16)));
    public static final class_1792 WATER_BUCKET = register("water_bucket", new class_1755(class_3612.WATER, new class_1792.class_1793().method_7889(1)));

    private class_1802() {
    }

    private static class_1792 wool(int dye) {
        return register(class_1767.values()[dye].method_7792() + "_wool", new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), item);
    }
}
