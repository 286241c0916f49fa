// Stand-in for Polymer's join to the server game mode: after a player's use of an item on a block, the item's overlay is asked about it.
package eu.pb4.polymer.core.mixin;

import eu.pb4.polymer.core.api.item.PolymerItemUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public class ServerPlayerGameModeMixin {
    /** The stack as it was before the use, which may use it up. */
    @Unique
    private ItemStack polymer$used;

    @Inject(method = "useItemOn", at = @At("HEAD"))
    private void polymer$keepStack(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult,
                                   CallbackInfoReturnable<InteractionResult> cir) {
        polymer$used = stack.copy();
    }

    @Inject(method = "useItemOn", at = @At("RETURN"))
    private void polymer$afterUse(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult,
                                  CallbackInfoReturnable<InteractionResult> cir) {
        PolymerItemUtils.onBlockInteraction(player, hand, polymer$used, hitResult, cir.getReturnValue());
    }
}
