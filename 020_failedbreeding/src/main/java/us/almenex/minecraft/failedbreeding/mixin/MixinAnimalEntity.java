/*
 * Makes animal breeding fail at random through an injection at the head of breed that rolls
 * against the configured fail chance. On a failure it calls method_5614(6000) and method_6477 on
 * both parents, sends five particle spawns around the first parent, and cancels so the rest of
 * breed never runs. On success it returns without changing anything, and breed continues as usual.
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
    @Inject(method = "breed(Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/entity/passive/AnimalEntity;)V", at = @At("HEAD"), cancellable = true)
    private void injectBreedChance(class_3218 world, class_1429 other, CallbackInfo ci) {
        // The double cast through Object lets this be used as the class_1429 the mixin is applied
        // to.
        class_1429 self = (class_1429) (Object)this;

        // Read on every call, so a reload takes effect on the next breed attempt.
        double failChance = BreedingConfig.INSTANCE.failChance;

        // Generate a random double between 0.0 and 1.0, if less than the fail chance, cancel breeding
        boolean failed = Math.random() < failChance;

        if (failed) {
            // Reset the breeding cooldown
            self.method_5614(6000);
            other.method_5614(6000);

            // Reset love mode
            self.method_6477();
            other.method_6477();

            // Spawn failed breeding particles
            for(int i = 0; i < 5; ++i) {
                // Each axis value is a random result scaled by 0.02 and passed as that particle's
                // delta.
                double dx = self.method_6051().method_43059() * 0.02D;
                double dy = self.method_6051().method_43059() * 0.02D;
                double dz = self.method_6051().method_43059() * 0.02D;
                world.method_14199(
                        class_2398.field_11231,
                        self.method_23317() + (world.field_9229.method_43058() - 0.5) * self.method_17681(),
                        self.method_23318() + 0.5D,
                        self.method_23321() + (world.field_9229.method_43058() - 0.5) * self.method_17681(),
                        1,
                        dx, dy, dz,
                        1.0D
                );
            }

            // Cancelling at HEAD skips everything in breed after the injection point.
            ci.cancel();
        }
    }

}
