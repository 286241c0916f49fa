/*
 * Injects at the head of the server game mode's `destroyBlock`, using the game mode's own shadowed
 * level and player. `SubmergedHostBlock.breakTargetedExtra` decides whether the break is handled
 * by the host. When it returns true, `destroyBlock` returns true and vanilla breaking is skipped;
 * false leaves the vanilla path to run.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.lnm.submerged.SubmergedHostBlock;

@Mixin(ServerPlayerGameMode.class)
public abstract class SubmergedDestroyBlockMixin {
	@Shadow
	protected ServerLevel level;

	@Shadow
	@Final
	protected ServerPlayer player;

	// Breaking a host removes only the extra the player targets; the host itself stays unless that was its last extra.
	@Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
	private void submerged$breakTargetedExtra(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
		// A false result lets vanilla break the block as usual.
		if (SubmergedHostBlock.breakTargetedExtra(this.level, pos, this.player)) {
			cir.setReturnValue(true);
		}
	}
}
