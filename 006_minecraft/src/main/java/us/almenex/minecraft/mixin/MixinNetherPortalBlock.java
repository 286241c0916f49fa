package us.almenex.minecraft.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides vanilla Nether portal coordinate math so that walking into a portal
 * in one dimension deposits the entity at the same (X, Z) in the other dimension.
 *
 * Design goals:
 * - Exact (X, Z) matching between dimensions.
 * - Scale by 1:1 always (no vanilla 8x overworld<->nether conversion).
 * - If no portal exists at the target column, build one out of obsidian.
 * - If no solid floor is found under the landing spot, place an obsidian platform.
 * - Never deposit the entity directly into lava.
 * - Grant Fire Resistance I for 60 seconds to living entities when a new portal
 *   had to be built for them.
 */
@Mixin(NetherPortalBlock.class)
public abstract class MixinNetherPortalBlock {

    /** How far below the foot Y we will scan looking for a safe floor under 1:1 placement. */
    @Unique
    private static final int SAFE_FLOOR_SCAN = 5;

    /** Fire resistance duration in ticks (60 seconds). */
    @Unique
    private static final int NEW_PORTAL_FIRE_RESISTANCE_TICKS = 20 * 60;

    // Vanilla helper that builds the transition from a destination portal rectangle.
    @Shadow
    private static native TeleportTransition createDimensionTransition(
            ServerLevel worldFrom,
            BlockUtil.FoundRectangle fromRect,
            Direction.Axis axis,
            Vec3 entityPosInRect,
            Entity entity,
            TeleportTransition.PostTeleportTransition postTeleport);

    /**
     * Replaces the vanilla destination lookup with a 1:1 copy of the source portal.
     * Falls through to vanilla when the block at {@code pos} is not a portal.
     */
    @Inject(method = "getPortalDestination",
            at = @At("HEAD"),
            cancellable = true)
    private void lnm1to1nether$exactPortalCopy(
            ServerLevel level,
            Entity entity,
            BlockPos pos,
            CallbackInfoReturnable<TeleportTransition> cir) {

        // Any dimension other than the Nether maps to the Nether, so a portal lit in a third
        // dimension also leads to the Nether.
        final ResourceKey<Level> destKey = level.dimension() ==
                Level.NETHER ? Level.OVERWORLD : Level.NETHER;

        MinecraftServer server = level.getServer();
        ServerLevel destination = server.getLevel(destKey);
        if (destination == null) {
            // Shouldn't happen, but bail cleanly if it does.
            cir.setReturnValue(null);
            cir.cancel();
            return;
        }

        // --- Source portal geometry ---------------------------------------
        BlockState srcState = level.getBlockState(pos);
        // Returning without cancelling leaves vanilla destination logic in charge for non-portal
        // blocks.
        if (srcState.getBlock() != net.minecraft.world.level.block.Blocks.NETHER_PORTAL) {
            // Nothing to copy; let the default handler take over.
            return;
        }
        // A portal block without a horizontal axis is treated as X-aligned.
        Direction.Axis srcAxis = srcState.getOptionalValue(BlockStateProperties.HORIZONTAL_AXIS)
                .orElse(Direction.Axis.X);

        // Find the source rectangle so we know how big the new portal must be.
        BlockUtil.FoundRectangle srcRect = BlockUtil.getLargestRectangleAround(
                pos,
                srcAxis,
                21, Direction.Axis.Y, 21,
                bp -> level.getBlockState(bp) == srcState);

        // The frame anchor below uses this corner, so the new portal shares its lowest interior
        // column's X and Z with the source.
        BlockPos srcLowerLeft = srcRect.minCorner;
        int srcWidth = srcRect.axis1Size;
        int srcHeight = srcRect.axis2Size;

        // Target anchor in the destination dimension: X and Z come straight from
        // the source, Y is one below the source interior bottom (the frame row).
        BlockPos destAnchor = new BlockPos(
                srcLowerLeft.getX(),
                srcLowerLeft.getY() - 1,
                srcLowerLeft.getZ()
        );

        // --- Look for an existing portal in that column -------------------
        BlockPos foundPortal = findExistingPortal(destination, destAnchor);
        // Only accept an actual portal block
        if (foundPortal != null && destination.getBlockState(foundPortal).getBlock() != net.minecraft.world.level.block.Blocks.NETHER_PORTAL) {
            foundPortal = null;
        }

        // Tracks whether a portal was built here; only then is fire resistance granted.
        boolean createdNewPortal = false;
        if (foundPortal == null) {
            // --- Build a new 1:1 obsidian portal at destAnchor ------------------
            createNewPortalAt(destination, destAnchor, srcAxis, srcWidth, srcHeight);
            // The interior starts one block above the bottom frame row.
            foundPortal = destAnchor.above();
            createdNewPortal = true;
        }

        // Now `foundPortal` is a portal block in the destination.
        // Ask the destination world for the real rectangle of the portal block so we
        // place the entity in it the same way vanilla does.
        BlockState destState = destination.getBlockState(foundPortal);
        // Falls back to the source axis so a found portal missing the property still lines up with
        // the copy.
        Direction.Axis destAxis = destState.getOptionalValue(BlockStateProperties.HORIZONTAL_AXIS)
                .orElse(srcAxis);

        // Measured from the destination world, so a found portal of another size gives its own
        // rectangle rather than the source's.
        BlockUtil.FoundRectangle destRect = BlockUtil.getLargestRectangleAround(
                foundPortal,
                destAxis,
                21, Direction.Axis.Y, 21,
                bp -> destination.getBlockState(bp) == destState);

        // Where the entity stands in the source portal, carried over into the destination rectangle.
        Vec3 relativePosition = entity.getRelativePortalPosition(srcAxis, srcRect);

        // --- Build the PostTeleportTransition -----------------------------
        // Keep the portal sound and portal ticket behaviour from vanilla.
        TeleportTransition.PostTeleportTransition post =
                TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET);

        // Let vanilla build the transition into the destination rectangle; given the source axis, it
        // turns the entity when the two portals lie along different axes.
        TeleportTransition transition = createDimensionTransition(
                destination,
                destRect,
                srcAxis,
                relativePosition,
                entity,
                post);

        // Protect the destination: no lava or fire, solid floor under 1:1 placement.
        ensureSafeLanding(destination, BlockPos.containing(transition.position()));

        // Non-living entities get the portal but no effect.
        if (createdNewPortal && entity instanceof net.minecraft.world.entity.LivingEntity living) {
            // Granted right away, before the teleport happens
            living.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, NEW_PORTAL_FIRE_RESISTANCE_TICKS));
        }

        // Cancelling stops the vanilla destination search from running after this result.
        cir.setReturnValue(transition);
        cir.cancel();
    }

    // --- Helpers --------------------------------------------------------

    /**
     * Clears lava and fire from the landing pair of blocks (feet + head). If no
     * sturdy floor is found within a few blocks below the feet, or lava is hit
     * first, an obsidian platform is placed at feet Y - 1.
     */
    @Unique
    private static void ensureSafeLanding(ServerLevel world, BlockPos feet) {
        BlockPos head = feet.above();

        // Clear lava and fire from the landing spot.
        clearHazard(world, feet);
        // Clearing both blocks leaves room for a two-block-tall entity; fire above the feet is
        // removed as well.
        clearHazard(world, head);

        // Look for the first sturdy block below the feet.
        boolean foundFloor = false;
        // Clamping to the world floor keeps the scan inside the build range; with feet at Y 70 it
        // checks Y 69 down to 65.
        int scanBottom = Math.max(world.getMinY(), feet.getY() - SAFE_FLOOR_SCAN);
        for (int y = feet.getY() - 1; y >= scanBottom; y--) {
            BlockPos check = new BlockPos(feet.getX(), y, feet.getZ());
            BlockState state = world.getBlockState(check);
            // Lava counts as no floor even if a sturdy block lies further down.
            if (state.getBlock() == net.minecraft.world.level.block.Blocks.LAVA) {
                // Lava below: stop scanning and place a platform instead.
                break;
            }
            // Needs a sturdy top face, so slabs, fences or similar partial blocks do not count as
            // floor.
            if (!state.isAir() && state.isFaceSturdy(world, check, Direction.UP)) {
                foundFloor = true;
                break;
            }
        }

        if (!foundFloor) {
            BlockPos platformPos = feet.below();
            // No platform is placed when the feet are already at the lowest build height.
            if (platformPos.getY() >= world.getMinY()) {
                world.setBlock(platformPos,
                        net.minecraft.world.level.block.Blocks.OBSIDIAN.defaultBlockState(),
                        Block.UPDATE_ALL);
            }
        }
    }

    /**
     * Replaces any lava / fire / soul fire in-place with air at the given pos.
     */
    @Unique
    private static void clearHazard(ServerLevel world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        // Only lava, fire and soul fire are cleared; other blocks at the spot are left unchanged.
        if (state.getBlock() == net.minecraft.world.level.block.Blocks.LAVA
                || state.getBlock() == net.minecraft.world.level.block.Blocks.FIRE
                || state.getBlock() == net.minecraft.world.level.block.Blocks.SOUL_FIRE) {
            world.setBlock(pos,
                    net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(),
                    Block.UPDATE_ALL);
        }
    }

    /**
     * Searches the whole column at the base position for a Nether portal block.
     * Returns null if none is found.
     */
    @Unique
    private static @Nullable BlockPos findExistingPortal(ServerLevel world, BlockPos basePos) {
        int x = basePos.getX();
        int z = basePos.getZ();

        // Scan upward first, starting at the base position.
        for (int y = basePos.getY(); y <= world.getMaxY(); y++) {
            BlockPos check = new BlockPos(x, y, z);
            if (world.getBlockState(check).getBlock() == net.minecraft.world.level.block.Blocks.NETHER_PORTAL) {
                return check;
            }
        }

        // Then downward below the base position.
        for (int y = basePos.getY() - 1; y >= world.getMinY(); y--) {
            BlockPos check = new BlockPos(x, y, z);
            if (world.getBlockState(check).getBlock() == net.minecraft.world.level.block.Blocks.NETHER_PORTAL) {
                return check;
            }
        }
        // Null when the whole column from min to max build height holds no portal block.
        return null;
    }

    /**
     * Builds an obsidian portal frame (width+2 x height+2) filled with portal blocks.
     * `baseLowerLeftInterior` is the bottom frame block under the first interior column.
     * Portal blocks use HORIZONTAL_AXIS = `axis`.
     */
    @Unique
    private static void createNewPortalAt(ServerLevel world, BlockPos baseLowerLeftInterior,
                                          Direction.Axis axis, int width, int height) {
        // X-axis portals grow toward east, Z-axis portals toward south.
        Direction right = (axis == Direction.Axis.X) ? Direction.EAST : Direction.SOUTH;
        // For a 2x3 interior the frame is 4 blocks wide and 5 tall, 20 blocks in all.
        int frameWidth = width + 2;
        int frameHeight = height + 2;

        for (int y = 0; y < frameHeight; y++) {
            for (int x = 0; x < frameWidth; x++) {
                // The offset of x - 1 puts frame column 0 one block before the interior, so
                // interior column 1 sits directly above the anchor.
                BlockPos framePos = baseLowerLeftInterior.relative(right, x - 1).above(y);
                boolean isFrame = x == 0 || x == frameWidth - 1 || y == 0 || y == frameHeight - 1;
                if (isFrame) {
                    // These flags send changes to clients without neighbor updates, so placing
                    // portal blocks next to unfinished frame does not break them.
                    world.setBlock(framePos,
                            net.minecraft.world.level.block.Blocks.OBSIDIAN.defaultBlockState(),
                            Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                } else {
                    world.setBlock(framePos,
                            net.minecraft.world.level.block.Blocks.NETHER_PORTAL.defaultBlockState()
                                    .setValue(BlockStateProperties.HORIZONTAL_AXIS, axis),
                            Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                }
            }
        }
    }
}
