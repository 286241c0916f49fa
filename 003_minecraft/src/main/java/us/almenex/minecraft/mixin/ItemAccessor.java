/*
 * Mixin invoker that lets other code call the target class's static raycast with a world, a player
 * and a fluid-handling mode.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

// Exposes Item.raycast
@Mixin(class_1792.class)
public interface ItemAccessor {
    @Invoker("raycast")
    static class_3965 invokeRaycast(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        // Mixin replaces this body when it applies the invoker, so the throw only runs if the
        // mixin is not applied.
        throw new AssertionError();
    }
}
