// Stand-in for Minecraft's Fluids (intermediary class_3612).
package net.minecraft;

public final class class_3612 {
    public static final class_3611 field_15906 = new class_3611(() -> class_2246.field_10124, () -> class_1802.BUCKET);
    public static final class_3611 WATER = new class_3611(() -> class_2246.WATER, () -> class_1802.WATER_BUCKET);

    private class_3612() {
    }
}
