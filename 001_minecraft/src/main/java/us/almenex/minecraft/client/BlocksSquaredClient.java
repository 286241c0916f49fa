/*
 * Once per client tick, casts a ray from the player's eye across their block reach and records the
 * nearest stacked state it hits, together with its position, in two static fields. Both fields are
 * cleared first, so they stay null when there is no level, no player or no hit.
 */
package us.almenex.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import us.almenex.minecraft.StackedBlockHelper;

public class BlocksSquaredClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(BlocksSquaredClient::updatePick);
	}

	public static BlockState pickedStacked = null;
	public static BlockPos pickedPos = null;

	public static void updatePick(Minecraft mc) {
		pickedStacked = null;
		pickedPos = null;

		if (mc.level == null || mc.player == null) return;

		Vec3 eye = mc.player.getEyePosition();
		// For example, with a reach of 4.5 the end point lies 4.5 blocks ahead of the eye, along
		// the view vector.
		Vec3 reach = eye.add(mc.player.getViewVector(1f).scale(mc.player.blockInteractionRange()));
		ClipContext ctx = new ClipContext(eye, reach, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, mc.player);

		// traverseBlocks walks the cells along the ray in order and stops at the first cell for
		// which the lambda returns a hit; the last lambda returns null when there is a miss.
		BlockHitResult hit = BlockGetter.traverseBlocks(
				eye, reach, ctx,
				(context, pos) -> {
					double nearest = Double.MAX_VALUE;
					BlockHitResult best = null;

					for (BlockState s : StackedBlockHelper.getStackedBlocks(mc.level, pos)) {
						BlockHitResult r = s.getShape(mc.level, pos).clip(eye, reach, pos);
						if (r != null) {
							double d = eye.distanceToSqr(r.getLocation());
							// Inside one cell, the state whose shape is hit closest to the eye, by
							// squared distance, wins.
							if (d < nearest) {
								nearest = d;
								best = r;
								pickedStacked = s;
								pickedPos = pos;
							}
						}
					}

					return best;
				},
				context -> null
		);
	}
}
