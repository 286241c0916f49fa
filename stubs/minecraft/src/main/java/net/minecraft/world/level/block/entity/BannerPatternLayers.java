// Stand-in for Minecraft's banner pattern layers: the patterns on a banner, bottom first, and their tooltip lines.
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.function.Consumer;

public record BannerPatternLayers(List<Layer> layers) {
    /** One pattern in one dye colour. */
    public record Layer(String pattern, String color) {
        public String description() {
            return "block.minecraft.banner." + pattern + "." + color;
        }
    }

    /** Lists the first six patterns, one line each. */
    public void addToTooltip(Consumer<String> tooltip) {
        for (int i = 0; i < Math.min(layers.size(), 6); i++) {
            tooltip.accept(layers.get(i).description());
        }
    }
}
