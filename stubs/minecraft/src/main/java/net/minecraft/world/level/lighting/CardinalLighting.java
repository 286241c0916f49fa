// Stand-in for Minecraft's cardinal lighting: how brightly each face is shaded, handed to drawing.
package net.minecraft.world.level.lighting;

public final class CardinalLighting {
    public static final CardinalLighting DEFAULT = new CardinalLighting();

    private CardinalLighting() {
    }
}
