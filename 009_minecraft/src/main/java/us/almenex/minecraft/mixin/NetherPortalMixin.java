package us.almenex.minecraft.mixin;

import net.minecraft.class_2246;
import net.minecraft.class_2424;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.ColoredObsidianTags;

@Mixin(class_2424.class)
public class NetherPortalMixin {
    /**
     * Mutable and Final let the static final predicate be reassigned once the target class has
     * finished loading.
     */
    @Mutable
    @Final
    @Shadow
    private static class_4970.class_4973 field_25883;

    /**
     * Injecting at TAIL of the static initializer overwrites the original value after it is set,
     * so every later read sees this predicate.
     */
    @Inject(method = "<clinit>()V", at = @At("TAIL"))
    private static void coloredPortalSupport(CallbackInfo ci) {
        // Accepts obsidian, crying obsidian (as the colored crying kinds are) and any block in the
        // COLORED_OBSIDIAN tag. A colored block missing from that tag will not count.
        field_25883 = (state, world, pos) -> state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_22423)
                || state.method_26164(ColoredObsidianTags.COLORED_OBSIDIAN);
    }
}
