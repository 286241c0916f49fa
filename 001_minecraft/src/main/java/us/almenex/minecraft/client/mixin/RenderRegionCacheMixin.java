/*
 * Attaches a snapshot of stacked-block data to each render region that
 * RenderRegionCache.createRegion builds, so meshing can read it through StackedRegionAccess
 * instead of the live level. The snapshot merges the stacked maps of the section's chunk and the
 * chunks around it, and it is stored as an immutable copy.
 */
package us.almenex.minecraft.client.mixin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.chunk.RenderRegionCache;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.BlocksSquared;
import us.almenex.minecraft.client.StackedRegionAccess;

@Mixin(RenderRegionCache.class)
public class RenderRegionCacheMixin {

    @Inject(method = "createRegion", at = @At("RETURN"))
    private void blocksSquared$captureStacks(ClientLevel level, long sectionNode,
                                             CallbackInfoReturnable<RenderSectionRegion> cir) {
        RenderSectionRegion region = cir.getReturnValue();
        // With no region built there is nothing to attach data to.
        if (region == null) return;

        // SectionPos.x and SectionPos.z unpack the packed section long into section coordinates,
        // which match chunk coordinates on X and Z; Y is dropped because the stacked data is
        // attached per chunk.
        int sectionX = SectionPos.x(sectionNode);
        int sectionZ = SectionPos.z(sectionNode);

        // Collect the stacked blocks of this chunk and its eight neighbours into one snapshot for the region
        Map<BlockPos, List<BlockState>> merged = new HashMap<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                LevelChunk chunk = level.getChunk(sectionX + dx, sectionZ + dz);
                Map<BlockPos, List<BlockState>> chunkStacks = chunk.getAttached(BlocksSquared.STACKED);
                // If a position appears in more than one chunk map, putAll keeps the value from
                // the chunk visited last, since dz changes fastest.
                if (chunkStacks != null) merged.putAll(chunkStacks);
            }
        }
        ((StackedRegionAccess) region).blocksSquared$setStacks(Map.copyOf(merged));
    }
}
