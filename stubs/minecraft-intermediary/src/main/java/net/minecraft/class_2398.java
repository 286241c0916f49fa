// Stand-in for Minecraft's particle types (intermediary class_2398).
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11211 = new class_2400("field_11211");
    public static final class_2400 field_11231 = new class_2400("field_11231");

    private class_2398() {
    }
}
