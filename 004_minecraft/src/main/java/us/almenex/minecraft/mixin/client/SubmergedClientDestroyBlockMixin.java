/*
 * Client mixin that stops the multiplayer game mode from locally removing submerged host blocks
 * when the player breaks them, leaving the world state unchanged on the client.
 */
package us.almenex.minecraft.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.lnm.submerged.SubmergedHostBlock;

@Mixin(MultiPlayerGameMode.class)
public abstract class SubmergedClientDestroyBlockMixin {
	@Shadow
	private Minecraft minecraft;

	// Skips the client-side removal of host blocks; the server decides what actually breaks.
	@Inject(
		method = "destroyBlock",
		at = @At("HEAD"),
		cancellable = true
	)
	private void submerged$suppressHostPrediction(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
		// The client level is null while no world is loaded, so the check below skips the lookup
		// then.
		Level level = this.minecraft.level;
		if (level != null && level.getBlockState(pos).getBlock() instanceof SubmergedHostBlock) {
			// Setting a value cancels vanilla destroyBlock before it removes the block, and
			// callers still see a successful break.
			cir.setReturnValue(true);
		}
	}
}
