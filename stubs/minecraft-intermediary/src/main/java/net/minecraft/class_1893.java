// Stand-in for Minecraft's enchantments (intermediary class_1893). An enchantment named nowhere in the callers takes an id made from its field number.
package net.minecraft;

public final class class_1893 {
    public static final class_1887 field_9103 = register("enchantment_9103");
    public static final class_1887 field_9101 = register("enchantment_9101");
    public static final class_1887 field_9132 = register("enchantment_9132");
    public static final class_1887 field_9129 = register("enchantment_9129");

    private class_1893() {
    }

    private static class_1887 register(String path) {
        return class_2378.method_10230(class_7923.field_41176, new class_2960("minecraft", path), new class_1887());
    }
}
