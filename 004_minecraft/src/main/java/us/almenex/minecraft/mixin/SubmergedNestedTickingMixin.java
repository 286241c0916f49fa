package us.almenex.minecraft.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.lnm.submerged.SubmergedNestedTicking;

@Mixin(Level.class)
public abstract class SubmergedNestedTickingMixin {
	// A block change at the host made by a nested ticker or a delegated click changes that extra, not the host.
	@Inject(method = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z", at = @At("HEAD"), cancellable = true)
	private void submerged$redirectToActiveExtra(BlockPos pos, BlockState state, int flags, CallbackInfoReturnable<Boolean> cir) {
		// Every setBlock passes through here; true means the change went to an extra and the level
		// is left untouched, false lets vanilla set the block.
		if (SubmergedNestedTicking.redirect(pos, state)) {
			cir.setReturnValue(true);
		}
	}
}
