/*
 * Adds a stacked-block map to every RenderSectionRegion, exposed through StackedRegionAccess.
 * RenderRegionCacheMixin fills it after createRegion.
 */
package us.almenex.minecraft.client.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import us.almenex.minecraft.client.StackedRegionAccess;

@Mixin(RenderSectionRegion.class)
public class RenderSectionRegionMixin implements StackedRegionAccess {

    /**
     * Starts as an empty immutable map, so a region that was never filled returns no stacks rather
     * than null.
     */
    @Unique
    private Map<BlockPos, List<BlockState>> blocksSquared$stacks = Map.of();

    @Override
    public Map<BlockPos, List<BlockState>> blocksSquared$getStacks() {
        return blocksSquared$stacks;
    }

    @Override
    public void blocksSquared$setStacks(Map<BlockPos, List<BlockState>> stacks) {
        this.blocksSquared$stacks = stacks;
    }
}
