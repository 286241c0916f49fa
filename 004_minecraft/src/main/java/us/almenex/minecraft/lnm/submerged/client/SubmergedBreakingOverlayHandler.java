/*
 * After level extraction, rewrites the block-breaking render states so cracking at a host follows
 * one extra. A state is rewritten only when its block is a SubmergedHostBlock whose
 * SubmergedBlockEntity has extras. It asks SubmergedHostBlock for the extra the local player
 * targets and swaps in that extra's block state with the same progress. Without a host, extras,
 * player or target, the entry stays unchanged.
 */
package us.almenex.minecraft.lnm.submerged.client;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.state.level.BlockBreakingRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import us.almenex.minecraft.lnm.submerged.SubmergedBlockEntity;
import us.almenex.minecraft.lnm.submerged.SubmergedHostBlock;

/**
 * Makes destroy-stage cracking follow the targeted extra.
 *
 * <p>Each breaking state at a workshop host is rewritten to carry its
 * targeted extra's own state, so the overlay fits that part's shape instead
 * of the whole host block.
 */
public final class SubmergedBreakingOverlayHandler {

    private SubmergedBreakingOverlayHandler() {}

    public static void register() {
        LevelExtractionEvents.END_EXTRACTION.register(SubmergedBreakingOverlayHandler::onEndExtraction);
    }

    private static void onEndExtraction(LevelExtractionContext context) {
        List<BlockBreakingRenderState> states = context.levelState().blockBreakingRenderStates;
        // With nothing being broken, or no local player to aim with, no entry can be redirected.
        if (states.isEmpty()) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        ClientLevel level = context.level();
        // An index loop is used because entries are replaced in place with set while the list is
        // walked.
        for (int i = 0; i < states.size(); i++) {
            BlockBreakingRenderState state = states.get(i);
            if (!(state.blockState().getBlock() instanceof SubmergedHostBlock)) continue;
            BlockPos pos = state.blockPos();
            if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) || host.hasNoExtras()) continue;

            int targetedIndex = SubmergedHostBlock.findTargetedExtraIndex(host, level, pos, player);
            // A negative index means no extra is targeted, so the entry keeps the whole host's
            // state.
            if (targetedIndex < 0) continue;
            BlockState extra = host.extras().get(targetedIndex);
            // Position and progress are kept, so only the shape the overlay fits to changes.
            states.set(i, new BlockBreakingRenderState(pos, extra, state.progress()));
        }
    }
}
