// Stand-in for Minecraft's block entity render dispatcher: finds each block entity's renderer and runs it.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import java.util.HashMap;
import java.util.Map;

public class BlockEntityRenderDispatcher {
    private final Font font;
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();

    public BlockEntityRenderDispatcher(Font font) {
        this.font = font;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity, S extends BlockEntityRenderState> BlockEntityRenderer<T, S> getRenderer(BlockEntityType<?> type) {
        BlockEntityRendererProvider<?, ?> provider = BlockEntityRenderers.PROVIDERS.get(type);
        // Renderers are made on first use here; Minecraft makes them all when resources reload.
        return provider == null ? null : (BlockEntityRenderer<T, S>) renderers.computeIfAbsent(type,
                t -> provider.create(new BlockEntityRendererProvider.Context(font)));
    }

    /** The block entity's render state for this frame, or null when no renderer draws it. */
    public <T extends BlockEntity, S extends BlockEntityRenderState> S tryExtractRenderState(
            T blockEntity, float partialTicks, ModelFeatureRenderer.CrumblingOverlay breakProgress, boolean forced) {
        BlockEntityRenderer<T, S> renderer = getRenderer(blockEntity.getType());
        if (renderer == null) {
            return null;
        }
        S state = renderer.createRenderState();
        // The camera position is always zero here and no distance check is made, unlike Minecraft.
        renderer.extractRenderState(blockEntity, state, partialTicks, Vec3.ZERO, breakProgress);
        return state;
    }

    public <S extends BlockEntityRenderState> void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        BlockEntityRenderer<?, S> renderer = getRenderer(state.blockEntityType);
        if (renderer != null) {
            renderer.submit(state, poseStack, collector, camera);
        }
    }
}
