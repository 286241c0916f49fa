/*
 * Lets a player dye a waystone by using it while holding a class_1769 item. The handler runs
 * before the waystone's own use logic, and once a dye is held it always ends that logic with a
 * return value. Where method_8608 is true it stops there; otherwise it sets the block entity's
 * color, marks it and updates the block, sends the color to clients through Networking, and
 * consumes one dye unless method_7337 holds.
 */
package us.almenex.minecraft.mixin;

import net.blay09.mods.waystones.block.WaystoneBlockBase;
import net.blay09.mods.waystones.block.entity.WaystoneBlockEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.ColoredWaystone;
import us.almenex.minecraft.network.Networking;

@Mixin(WaystoneBlockBase.class)
public class WaystoneBlockMixin {

    @Inject(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At("HEAD"), cancellable = true)
    private void onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = player.method_5998(hand);

        // Any other held item returns without a value, so the waystone's normal use logic runs.
        if (!(stack.method_7909() instanceof class_1769))
            return;

        class_1769 dye = (class_1769) stack.method_7909();

        if (world.method_8608()) {
            cir.setReturnValue(class_1269.field_5812);
            return;
        }

        // If the upper half is clicked, redirect to the lower half
        if (state.method_28498(class_2741.field_12533) &&
            state.method_11654(class_2741.field_12533) == class_2756.field_12609) {
            // The steps below look up the block entity and redraw the block at this lower
            // position.
            pos = pos.method_10074();
            state = world.method_8320(pos);
        }

        class_2586 raw = world.method_8321(pos);
        if (!(raw instanceof WaystoneBlockEntity be)) {
            cir.setReturnValue(class_1269.field_5811);
            return;
        }

        // Cast to the interface and set the color
        ((ColoredWaystone) be).lnm$setColor(dye.method_7802().method_7792());

        // Mark block entity as dirty
        be.method_5431();

        // Update client
        world.method_8413(pos, state, state, 3);

        // The cast to class_3218 relies on the method_8608 branch above having already returned on
        // the other side.
        Networking.sendColorUpdate((class_3218) world, pos, dye.method_7802().method_7792());

        if (!player.method_7337()) stack.method_7934(1);

        cir.setReturnValue(class_1269.field_5812);
    }
}
