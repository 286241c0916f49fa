/*
 * Patches the in-game HUD so its sidebar-drawing method first checks the mod's toggle flag and can
 * return before drawing anything.
 */
package us.almenex.minecraft.togglescoreboard.mixin;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.togglescoreboard.Config;

@Mixin(Gui.class)
public class MixinGui {
    // While toggled, the sidebar is skipped; the rest of the HUD is still drawn.
    @Inject(method = "displayScoreboardSidebar", at = @At("HEAD"), cancellable = true)
    private void toggleScoreboard$hideSidebar(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (Config.isToggled()) {
            // Cancelling at HEAD skips the whole method body, and Mixin accepts cancel() here only
            // because the injection is marked cancellable.
            ci.cancel();
        }
    }
}
