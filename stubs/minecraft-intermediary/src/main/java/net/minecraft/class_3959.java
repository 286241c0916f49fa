// Stand-in for Minecraft's RaycastContext (intermediary class_3959): which fluids a ray stops at.
package net.minecraft;

public final class class_3959 {
    private class_3959() {
    }

    /** Stand-in for RaycastContext.FluidHandling (intermediary class_242): none, or source blocks. */
    public enum class_242 {
        field_1348, field_1347
    }
}
