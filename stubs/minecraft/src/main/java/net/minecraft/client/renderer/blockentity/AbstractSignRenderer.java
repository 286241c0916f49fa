// Stand-in for Minecraft's sign renderer base: the darkened colour of sign text.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.SignText;

public final class AbstractSignRenderer {
    private AbstractSignRenderer() {
    }

    /** The text colour with each channel at two fifths. */
    public static int getDarkColor(SignText text) {
        int color = text.getColor().getTextColor();
        int r = (int) ((color >> 16 & 0xFF) * 0.4);
        int g = (int) ((color >> 8 & 0xFF) * 0.4);
        int b = (int) ((color & 0xFF) * 0.4);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }
}
