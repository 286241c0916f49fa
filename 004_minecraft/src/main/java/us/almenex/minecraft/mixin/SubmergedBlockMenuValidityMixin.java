/*
 * Injects at the head of the menu base class's static check that a menu tied to a block is still
 * valid. It passes `SubmergedMenuValidity` a predicate that matches the expected block. If that
 * returns a value, the value becomes the result and the vanilla check is skipped; an empty result
 * leaves the vanilla check to run.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.lnm.submerged.SubmergedMenuValidity;

@Mixin(AbstractContainerMenu.class)
public abstract class SubmergedBlockMenuValidityMixin {
	/** Menus checked against a block (the enchanting table's) also count that block among a host's extras. */
	@Inject(method = "stillValid(Lnet/minecraft/world/inventory/ContainerLevelAccess;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/level/block/Block;)Z",
		at = @At("HEAD"), cancellable = true)
	private static void submerged$redirectBlockMenuValidity(ContainerLevelAccess access, Player player, Block block, CallbackInfoReturnable<Boolean> cir) {
		SubmergedMenuValidity.resolveStillValid(access, player, state -> state.is(block)).ifPresent(cir::setReturnValue);
	}
}
