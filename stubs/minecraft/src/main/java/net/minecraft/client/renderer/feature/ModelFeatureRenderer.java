// Stand-in for Minecraft's model feature renderer: its crumbling overlay, the cracks of a block being broken.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    public record CrumblingOverlay(int progress) {
    }
}
