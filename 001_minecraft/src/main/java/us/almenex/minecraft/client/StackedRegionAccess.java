/*
 * Gets and sets a map from block positions to their stacked block-state lists, for any type that
 * implements it.
 */
package us.almenex.minecraft.client;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface StackedRegionAccess {
	Map<BlockPos, List<BlockState>> blocksSquared$getStacks();
	void blocksSquared$setStacks(Map<BlockPos, List<BlockState>> stacks);
}
