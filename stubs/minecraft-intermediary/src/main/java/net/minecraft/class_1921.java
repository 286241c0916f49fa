// Stand-in for Minecraft's RenderLayer (intermediary class_1921): drawing is not rebuilt, so a layer is only a name.
package net.minecraft;

public record class_1921(String name) {
    private static final class_1921 CUTOUT = new class_1921("cutout");

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    /** The layer for entity parts drawn with cut-out textures from that atlas. */
    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921("entity_cutout(" + texture + ")");
    }
}
