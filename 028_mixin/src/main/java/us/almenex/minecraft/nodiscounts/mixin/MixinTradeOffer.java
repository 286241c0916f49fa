/*
 * Injects at the head of three class_1914 methods and cancels each, so their own bodies never run:
 * the setter stores zero, and both getters return zero.
 */
package us.almenex.minecraft.nodiscounts.mixin;

import net.minecraft.class_1914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1914.class)
public class MixinTradeOffer {

    // The trade offer's special price adjustment, kept at zero
    @Shadow
    private int field_18676;

    /**
     * Any specialPrice argument is ignored, whatever its sign.
     */
    @Inject(method = "setSpecialPrice", at = @At("HEAD"), cancellable = true)
    private void noDiscounts$setSpecialPrice(int specialPrice, CallbackInfo ci) {
        this.field_18676 = 0;
        // Cancelling after the write stops the original setter from replacing the zero.
        ci.cancel();
    }

    @Inject(method = "getPriceMultiplier", at = @At("HEAD"), cancellable = true)
    private void noDiscounts$getPriceMultiplier(CallbackInfoReturnable<Float> cir) {
        // Returning here skips the original computation, so callers always get 0.0f.
        cir.setReturnValue(0.0f);
    }

    @Inject(method = "getDemandBonus", at = @At("HEAD"), cancellable = true)
    private void noDiscounts$getDemandBonus(CallbackInfoReturnable<Integer> cir) {
        // The demand bonus is likewise always 0.
        cir.setReturnValue(0);
    }
}
