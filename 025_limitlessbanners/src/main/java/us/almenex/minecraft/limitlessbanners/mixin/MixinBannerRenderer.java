/*
 * Replaces the fixed cap on pattern layers that BannerRenderer draws with the configured limit.
 */
package us.almenex.minecraft.limitlessbanners.mixin;

import net.minecraft.client.renderer.blockentity.BannerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import us.almenex.minecraft.limitlessbanners.LimitlessBannersConfig;

/**
 * Limits banner layers that can be rendered
 */
@Mixin(BannerRenderer.class)
public class MixinBannerRenderer {

    /**
     * Swaps each literal 16 in submitPatterns for the config value, and original_limit goes
     * unused; the handler is static to match its static target method.
     */
    @ModifyConstant(method="submitPatterns", constant = @Constant(intValue = 16))
    private static int modifyMaxRenderedPatterns(int original_limit) {
        return LimitlessBannersConfig.get();
    }
}
