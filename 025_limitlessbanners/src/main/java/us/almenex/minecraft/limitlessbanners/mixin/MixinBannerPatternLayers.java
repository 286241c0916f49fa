/*
 * Replaces the fixed cap on patterns listed in BannerPatternLayers tooltips with the configured
 * limit.
 */
package us.almenex.minecraft.limitlessbanners.mixin;

import net.minecraft.world.level.block.entity.BannerPatternLayers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import us.almenex.minecraft.limitlessbanners.LimitlessBannersConfig;

/**
 * Limits banner patterns listed on tooltips
 */
@Mixin(BannerPatternLayers.class)
public class MixinBannerPatternLayers {

    /**
     * Every literal 6 in addToTooltip becomes the config value, which is read again on each call,
     * so original_limit is ignored.
     */
    @ModifyConstant(method="addToTooltip", constant = @Constant(intValue = 6))
    private int modifyMaxTooltipPatterns(int original_limit) {
        return LimitlessBannersConfig.get();
    }
}
