/*
 * Writes a limit of 8 before starting the client, then checks that both the tooltip and the
 * renderer stop at that limit. Banners below the limit must be left whole. The banner and
 * shownAndDrawn helpers are also used by the default-limit test.
 */
package us.almenex.minecraft.limitlessbanners;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class LimitlessBannersTest {
    /**
     * Builds a banner of red stripes named stripe_0 upward; a count of zero gives an empty banner.
     */
    static BannerPatternLayers banner(int patterns) {
        List<BannerPatternLayers.Layer> layers = new ArrayList<>();
        for (int i = 0; i < patterns; i++) {
            layers.add(new BannerPatternLayers.Layer("stripe_" + i, "red"));
        }
        return new BannerPatternLayers(layers);
    }

    /** Tooltip lines and drawn pattern layers of a banner with the given number of patterns. */
    static int[] shownAndDrawn(int patterns) {
        List<String> tooltip = new ArrayList<>();
        banner(patterns).addToTooltip(tooltip::add);
        List<String> submitted = new ArrayList<>();
        BannerRenderer.submitPatterns(banner(patterns), submitted);
        // One more entry is submitted than there are pattern layers, so one is subtracted. For 10
        // patterns at limit 8 the result is {8, 8}.
        return new int[] {tooltip.size(), submitted.size() - 1};
    }

    @Test
    void configuredLimitCapsTooltipAndRenderer() throws Exception {
        Path config = Path.of("config", "limitless-banners.json");
        Files.createDirectories(config.getParent());
        // Written before the client starts, because construction is when the limit is read.
        Files.writeString(config, "{\"limit\": 8}");
        new Minecraft();
        assertArrayEquals(new int[] {8, 8}, shownAndDrawn(10));
        // 7 is under the limit of 8, so all 7 patterns show and draw.
        assertArrayEquals(new int[] {7, 7}, shownAndDrawn(7));
    }
}
