// Stand-in for Minecraft's level renderer: takes one frame's render state from the client level and submits its block entities; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.BlockBreakingRenderState;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.Map;

public class LevelRenderer {
    private final Minecraft minecraft;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Host: one frame. The outline goes round the block hit, cracks go on the blocks being broken (with their progress),
     * the extraction events run, and every block entity near them is submitted to the collector.
     */
    public LevelRenderState renderLevel(HitResult hit, Map<BlockPos, Integer> breaking, SubmitNodeCollector collector) {
        ClientLevel level = minecraft.level;
        LevelRenderState state = new LevelRenderState();
        LevelExtractionContext context = new LevelExtractionContext(state, level);
        if (hit instanceof BlockHitResult blockHit && !level.getBlockState(blockHit.getBlockPos()).isAir()) {
            BlockPos pos = blockHit.getBlockPos();
            state.blockOutlineRenderState = new BlockOutlineRenderState(pos, false, false, level.getBlockState(pos).getShape(level, pos));
        }
        LevelExtractionEvents.AFTER_BLOCK_OUTLINE_EXTRACTION.invoker().afterBlockOutlineExtraction(context, hit);
        breaking.forEach((pos, progress) -> state.blockBreakingRenderStates.add(new BlockBreakingRenderState(pos, level.getBlockState(pos), progress)));
        // Every block entity of the level is submitted, with no distance or view culling, unlike
        // Minecraft, which takes only those in visible sections.
        for (BlockPos pos : level.blockPositions()) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity != null) {
                Integer progress = breaking.get(pos);
                // The partial tick is fixed at zero here, while Minecraft passes the frame's
                // progress between ticks.
                BlockEntityRenderState renderState = minecraft.getBlockEntityRenderDispatcher().tryExtractRenderState(
                        blockEntity, 0.0f, progress == null ? null : new ModelFeatureRenderer.CrumblingOverlay(progress), false);
                if (renderState != null) {
                    PoseStack poseStack = new PoseStack();
                    // The pose is placed at the absolute block position, while Minecraft offsets
                    // it by the camera position.
                    poseStack.translate(new Vec3(pos.getX(), pos.getY(), pos.getZ()));
                    minecraft.getBlockEntityRenderDispatcher().submit(renderState, poseStack, collector, new CameraRenderState());
                }
            }
        }
        LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(context);
        return state;
    }
}
