package us.almenex.minecraft.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.lnm.submerged.SubmergedMenuValidity;

@Mixin(Container.class)
public interface SubmergedNestedMenuValidityMixin {
	/**
	 * A nested block entity is not in the level itself, so vanilla's check finds the host at its position; a host that
	 * owns it keeps its menu open while the player is in range.
	 */
	@Inject(method = "stillValidBlockEntity(Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/player/Player;F)Z",
		at = @At("HEAD"), cancellable = true)
	private static void submerged$keepNestedMenuOpen(BlockEntity blockEntity, Player player, float buffer, CallbackInfoReturnable<Boolean> cir) {
		// A block entity with no level is left to vanilla's check.
		if (blockEntity.getLevel() != null
			&& SubmergedMenuValidity.hostOwnsNestedBlockEntity(blockEntity.getLevel(), blockEntity.getBlockPos(), blockEntity)) {
			// The nested entity's position is the host's, so the reach check is made against the
			// host.
			cir.setReturnValue(player.isWithinBlockInteractionRange(blockEntity.getBlockPos(), buffer));
		}
	}
}
