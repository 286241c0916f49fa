/*
 * Makes breeding of class_1429 fail at random by running before its breed method and, on failure,
 * calling method_5614(6000) and method_6477 on both partners, spawning five particles around self,
 * and cancelling the call so the original body never runs. The chance comes from the shared
 * BreedingConfig.INSTANCE.
 */
package us.almenex.minecraft.failedbreeding.mixin;

import net.minecraft.class_1429;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.failedbreeding.BreedingConfig;

@Mixin(class_1429.class)
public abstract class MixinAnimalEntity {

    /**
     * Running at HEAD with cancellable set is what allows ci.cancel() to skip the whole original
     * method.
     */
    @Inject(method = "breed(Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/entity/passive/AnimalEntity;)V", at = @At("HEAD"), cancellable = true)
    private void injectBreedChance(class_3218 world, class_1429 other, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not statically a
        // class_1429.
        class_1429 self = (class_1429) (Object) this;

        double failChance = BreedingConfig.INSTANCE.failChance;
        // A chance of 0 never fails, 1 always fails, and 0.25 fails about one call in four.
        boolean failed = Math.random() < failChance;

        if (failed) {
            // Add cooldown to both animals
            self.method_5614(6000);
            other.method_5614(6000);

            // Reset their internal love mode timer so they don't stay in love
            self.method_6477();
            other.method_6477();

            // Failure particles
            for (int i = 0; i < 5; i++) {
                double dx = self.method_59922().method_43059() * 0.02D;
                double dy = self.method_59922().method_43059() * 0.02D;
                double dz = self.method_59922().method_43059() * 0.02D;
                // Each offset is (value - 0.5) times method_17681, so 0.9 with a factor of 0.6
                // gives 0.24.
                world.method_14199(
                        class_2398.field_11231,
                        self.method_23317() + (world.field_9229.method_43058() - 0.5D) * self.method_17681(),
                        self.method_23318() + 0.5D,
                        self.method_23321() + (world.field_9229.method_43058() - 0.5D) * self.method_17681(),
                        1,
                        dx, dy, dz,
                        1.0D
                );
            }
            // failed - no baby
            ci.cancel();
        }
        // else, proceed with normal breeding logic (no change)
    }

}
