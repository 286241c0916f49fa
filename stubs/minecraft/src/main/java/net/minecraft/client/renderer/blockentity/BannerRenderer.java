// Stand-in for Minecraft's banner renderer: submits a banner's pattern layers to be drawn, recording each and drawing nothing.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BannerPatternLayers;

import java.util.List;

public class BannerRenderer {
    /** Submits the base and then at most 16 pattern layers, one line each in {@code submitted}. */
    public static void submitPatterns(BannerPatternLayers patterns, List<String> submitted) {
        submitted.add("banner base");
        for (int i = 0; i < 16 && i < patterns.layers().size(); i++) {
            BannerPatternLayers.Layer layer = patterns.layers().get(i);
            submitted.add("layer " + layer.pattern() + " in " + layer.color());
        }
    }
}
