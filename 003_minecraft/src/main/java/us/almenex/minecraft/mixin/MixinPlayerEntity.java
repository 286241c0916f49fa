/*
 * Hooks the start of dropItem and, on the server, logs a Ledger drop action for a non-empty stack
 * together with the player's world and position. It then recaptures the InventoryChangeTracker
 * snapshot, so the next checkAndLog from MixinPlayerInventory starts from the state at this point.
 */
package us.almenex.minecraft.mixin;

import com.github.quiltservertools.ledger.Ledger;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.InventoryChangeTracker;
import us.almenex.minecraft.actionutils.ActionFactory;

@Mixin(class_1657.class)
public abstract class MixinPlayerEntity {
    @Inject(
        method = "dropItem(Lnet/minecraft/item/ItemStack;ZZ)Lnet/minecraft/entity/ItemEntity;",
        at = @At("HEAD")
    )
    private void onDropItem(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        class_1657 player = (class_1657) (Object) this;
        // Returns early when method_8608 is true or the player is not a class_3222, since both the
        // drop action and the tracker take a class_3222.
        if (player.method_37908().method_8608() || !(player instanceof class_3222)) {
            return;
        }

        if (!stack.method_7960()) {
            Ledger.getApi().logAction(
                ActionFactory.INSTANCE.playerDropAction(
                    player.method_37908(),
                    stack,
                    player.method_24515(),
                    (class_3222) player
                )
            );
            InventoryChangeTracker.capture((class_3222) player);
        }
    }
}
