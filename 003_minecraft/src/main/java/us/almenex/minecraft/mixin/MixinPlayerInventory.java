package us.almenex.minecraft.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.InventoryChangeTracker;

@Mixin(class_1661.class)
public abstract class MixinPlayerInventory {

    /**
     * Owning player of this inventory, shadowed from the target class.
     */
    @Final
    @Shadow public class_1657 field_7546;

    /**
     * When the player's inventory is marked dirty on the server,
     * diff it against the last snapshot and log the changes.
     */
    @Inject(method = "markDirty", at = @At("TAIL"))
    private void onInventoryChanged(CallbackInfo ci) {
        // Runs after markDirty, so the diff sees the updated inventory; client worlds and
        // non-server players are skipped.
        if (field_7546.method_37908().field_9236 || !(field_7546 instanceof class_3222)) return;
        InventoryChangeTracker.checkAndLog((class_3222) field_7546);
    }
}
