/*
 * Mixin accessor that exposes the protected getPlacementState of BlockItem, letting other code
 * compute the block state an item would place.
 */
package us.almenex.minecraft.mixin;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlockItem.class)
public interface BlockItemAccessor {
	/**
	 * Marked nullable, so callers must check the result before using it.
	 */
	@Invoker("getPlacementState")
	@Nullable
	BlockState submerged$getPlacementState(BlockPlaceContext context);
}
