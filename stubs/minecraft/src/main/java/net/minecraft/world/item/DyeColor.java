// Stand-in for Minecraft's dye colours and their text colours.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

/**
 * Only white and black exist here; Minecraft has sixteen dye colours.
 */
public enum DyeColor implements StringRepresentable {
    WHITE(0xF0F0F0),
    BLACK(0x000000);

    private final int textColor;

    DyeColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase();
    }
}
