/*
 * Injects at the start of the painting entity's break handler and cancels the original on every
 * path, replacing its drop logic. With entity drops turned off nothing happens. Otherwise the
 * break sound plays, a creative-mode player breaker gets no drop, and any other break drops either
 * this mod's item for the painting's variant or the fallback item.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1530;
import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.Paintings;

@Mixin(class_1534.class)
public abstract class PaintingEntityOnBreakMixin extends class_1530 {

    /**
     * Exists only so the class compiles against its superclass; Mixin merges the methods into the
     * target class.
     */
    protected PaintingEntityOnBreakMixin(class_1299<? extends class_1530> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "method_6889(Lnet/minecraft/class_1297;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void onBreak_replaceDrop(@Nullable class_1297 entity, CallbackInfo ci) {
        // Respect the entity-drops game rule
        if (!this.method_37908().method_8450().method_8355(class_1928.field_19393)) {
            ci.cancel();
            return;
        }

        this.method_5783(class_3417.field_14809, 1f, 1f);

        // A null or non-player breaker skips this check and still gets a drop.
        if (entity instanceof class_1657 playerEntity && playerEntity.method_31549().field_7477) {
            ci.cancel();
            return;
        }

        class_1534 paintingEntity = (class_1534) (Object) this;
        // Reads the current variant through the accessor's tracked-data key, then unwraps the
        // registry entry.
        class_2940<class_6880<class_1535>> variantTracked = PaintingEntityAccessor.getVariantTrackedData();
        class_6880<class_1535> variantEntry = paintingEntity
                .method_5841().method_12789(variantTracked);
        class_1535 variant = variantEntry.comp_349();

        // Reverse lookup of the variant's registry id; only the path is used as the key, so
        // custom-paintings:dxb_cat looks up "dxb_cat".
        class_2960 id = class_7923.field_41182.method_10221(variant);
        if (id != null) {
            class_1792 custom = Paintings.ITEMS.get(id.method_12832()); // short name
            if (custom != null) {
                this.method_5706(custom);
                ci.cancel();
                return;
            }
        }

        // Variants with no matching custom item drop the item field_8892 instead.
        this.method_5706(class_1802.field_8892);
        ci.cancel();
    }
}
