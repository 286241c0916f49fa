/*
 * Injects into the validity check of item-combining menus so the submerged logic can decide
 * whether the menu stays open, falling back to the vanilla check when it gives no answer.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.lnm.submerged.SubmergedMenuValidity;

@Mixin(ItemCombinerMenu.class)
public abstract class SubmergedItemCombinerValidityMixin {
	/**
	 * Shadowed so the menu's level access can be handed to the submerged check.
	 */
	@Shadow
	@Final
	protected ContainerLevelAccess access;

	@Shadow
	protected abstract boolean isValidBlock(BlockState state);

	@Inject(method = "stillValid", at = @At("HEAD"), cancellable = true)
	private void submerged$redirectItemCombinerValidity(Player player, CallbackInfoReturnable<Boolean> cir) {
		// The menu's own isValidBlock is passed as the block test; a present Optional becomes the
		// return value at once, while an empty one lets vanilla stillValid run.
		SubmergedMenuValidity.resolveStillValid(this.access, player, this::isValidBlock)
			.ifPresent(cir::setReturnValue);
	}
}
