// Stand-in for Minecraft's chest renderer: records the chest it would draw, with its lid's openness.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ChestRenderer<T extends BlockEntity> implements BlockEntityRenderer<T, ChestRenderState> {
    /**
     * The context is ignored here; Minecraft's chest renderer bakes its models from it.
     */
    public ChestRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public ChestRenderState createRenderState() {
        return new ChestRenderState();
    }

    @Override
    public void submit(ChestRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        collector.submit(poseStack, "chest " + state.type.getSerializedName() + " facing " + state.facing.getSerializedName() + " open " + state.open
                + (state.breakProgress != null ? " cracked " + state.breakProgress.progress() : ""));
    }
}
