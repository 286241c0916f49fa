/*
 * Replaces the long returned by method_8412 on class_3218 with a seed configured for that world's
 * identifier. When no seed is configured, the normal method runs.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.SeedConfigManager;

@Mixin(class_3218.class)
public abstract class ServerWorldSeedMixin {
    @Inject(method = "method_8412()J", at = @At("HEAD"), cancellable = true)
    private void injected(CallbackInfoReturnable<Long> cir) {
        class_3218 world = (class_3218)(Object)this;
        String id = world.method_27983().method_29177().toString();
        Long seed = SeedConfigManager.getSeedFor(id);
        if (seed != null) {
            // Setting the return value cancels the original method, which is why the injection is
            // marked cancellable.
            cir.setReturnValue(seed);
        }
    }
}
