// Stand-in for Minecraft's string-representable: a constant with a name for saving.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
