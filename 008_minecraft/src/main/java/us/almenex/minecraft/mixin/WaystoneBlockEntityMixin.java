/*
 * Gives every waystone block entity a color string, which defaults to "white", and exposes it
 * through ColoredWaystone. The color is added under the key "lnm_color" after the entity's own NBT
 * write and after its update tag is written, and it is read back after the entity's NBT read, so
 * it is saved with the entity and included in update tags.
 */
package us.almenex.minecraft.mixin;

import net.blay09.mods.waystones.block.entity.WaystoneBlockEntityBase;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.ColoredWaystone;

@Mixin(WaystoneBlockEntityBase.class)
public class WaystoneBlockEntityMixin implements ColoredWaystone {

    @Unique
    private String lnm$color = "white"; // default

    @Override
    public String lnm$getColor() {
        return lnm$color;
    }

    @Override
    public void lnm$setColor(String color) {
        this.lnm$color = color;
    }

    @Inject(method = "method_11007(Lnet/minecraft/class_2487;)V", at = @At("TAIL"))
    private void writeColorToNbt(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10582("lnm_color", lnm$color); // custom NBT key
    }

    @Inject(method = "method_11014(Lnet/minecraft/class_2487;)V", at = @At("TAIL"))
    private void readColorFromNbt(class_2487 nbt, CallbackInfo ci) {
        // Tags without the key leave the field as it is, so they keep the default "white".
        if (nbt.method_10545("lnm_color")) {
            this.lnm$color = nbt.method_10558("lnm_color");
        }
    }

    @Inject(method = "writeUpdateTag(Lnet/minecraft/class_2487;)V", at = @At("TAIL"))
    private void writeColorUpdateTag(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10582("lnm_color", this.lnm$color);
    }
}
