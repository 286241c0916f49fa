/*
 * Runs after the block outline is extracted. When the hit block holds a SubmergedBlockEntity with
 * extras, it replaces the outline shape with the shape of the extra the local player targets.
 * Position, translucency and high-contrast flags are copied from the existing outline, so only the
 * drawn shape changes.
 */
package us.almenex.minecraft.lnm.submerged.client;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedHostBlock;

/**
 * Swaps the vanilla block outline for the targeted extra's shape so multiple
 * blocks inside a host highlight independently.
 */
public final class SubmergedOutlineHandler {

    private SubmergedOutlineHandler() {}

    public static void register() {
        LevelExtractionEvents.AFTER_BLOCK_OUTLINE_EXTRACTION.register(SubmergedOutlineHandler::onExtract);
    }

    private static void onExtract(LevelExtractionContext context, @Nullable HitResult hit) {
        // Only block hits with an outline already extracted are reworked. Other hits, or a null
        // outline state, leave everything as it is.
        if (!(hit instanceof BlockHitResult blockHit)) return;
        BlockOutlineRenderState current = context.levelState().blockOutlineRenderState;
        if (current == null) return;

        BlockPos pos = blockHit.getBlockPos();
        ClientLevel level = context.level();
        if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) || host.hasNoExtras()) return;

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        int targetedIndex = SubmergedHostBlock.findTargetedExtraIndex(host, level, pos, player);
        // With no targeted extra (a negative index), the outline of the whole host is kept.
        if (targetedIndex < 0) return;

        VoxelShape extraShape = SubmergedHostBlock.getExtraShape(host, level, pos, targetedIndex);
        // The outline record is replaced rather than edited, and carries the current fields over
        // around the new shape.
        context.levelState().blockOutlineRenderState = new BlockOutlineRenderState(
                current.pos(),
                current.isTranslucent(),
                current.highContrast(),
                extraShape
        );
    }
}
