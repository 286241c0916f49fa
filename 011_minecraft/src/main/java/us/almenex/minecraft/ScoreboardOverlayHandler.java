/*
 * Hides the vanilla scoreboard sidebar on the client when the config flag is off, by cancelling
 * that layer's render before it is drawn. Other layers pass through untouched.
 */
package us.almenex.minecraft;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "togglescoreboard", value = Dist.CLIENT)
public final class ScoreboardOverlayHandler {
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiLayerEvent.Pre event) {
        if (event.getName() == VanillaGuiLayers.SCOREBOARD_SIDEBAR) {
            // The flag is read on each render event, so a changed value takes effect on the next
            // frame.
            if (!ClientConfig.SCOREBOARD_ENABLED.get()) {
                // Cancelling the Pre event skips the sidebar for this frame only.
                event.setCanceled(true);
            }
        }
    }
}
