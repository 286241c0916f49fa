/*
 * Mixin accessor that exposes the painting entity's static tracked-data key for its variant, so
 * the break mixin can read the variant from the data tracker.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_2940;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1534.class)
public interface PaintingEntityAccessor {
    @Accessor("field_38941")
    static class_2940<class_6880<class_1535>> getVariantTrackedData() {
        // Never runs, because Mixin replaces this body with the field read.
        throw new AssertionError();
    }
}
