package us.almenex.minecraft.lnm.submerged;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.PlainSignBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

import us.almenex.minecraft.mixin.BlockItemAccessor;

/**
 * Handles shift + right-click with a BlockItem:
 *
 * <ul>
 *   <li>On an ordinary block: a host is created at its position holding the clicked block as the
 *       first extra and the held block as the next one.</li>
 *   <li>On an existing host: the held block is added as another extra (up to
 *       {@link SubmergedConfig#maxExtras}).</li>
 * </ul>
 */
public final class SubmergedPlacementHandler {

    /** The refusal of a full, opaque block with no block entity, which can never be an extra. */
    private static final String OCCLUDING_EXTRA = "A full, opaque block here would occlude everything else - not allowed as an extra";

    private SubmergedPlacementHandler() { }

    public static void register() {
        UseBlockCallback.EVENT.register(SubmergedPlacementHandler::onUseBlock);
    }

    private static InteractionResult onUseBlock(Player player, Level level, InteractionHand hand, BlockHitResult hitResult) {
        // Only shift-use triggers combining; every early PASS leaves vanilla placement untouched.
        if (!player.isSecondaryUseActive()) return InteractionResult.PASS;
        if (CombineSuppression.isSuppressed(player)) return InteractionResult.PASS;
        // On the server, only allow this when the player's client can receive the sign editor payload.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer
                && !ServerPlayNetworking.canSend(serverPlayer, OpenSubmergedSignEditorPayload.TYPE)) {
            return InteractionResult.PASS;
        }

        ItemStack heldItem = player.getItemInHand(hand);
        if (!(heldItem.getItem() instanceof BlockItem blockItem)) return InteractionResult.PASS;

        BlockPos pos = hitResult.getBlockPos();
        BlockState existingState = level.getBlockState(pos);
        if (existingState.isAir()) return InteractionResult.PASS;

        // Clicking a full block: if the neighbour on the clicked face is a non-air, non-full
        // block, target that neighbour instead.
        if (!(existingState.getBlock() instanceof SubmergedHostBlock)
                && Block.isShapeFullBlock(existingState.getShape(level, pos))) {
            BlockPos relPos = pos.relative(hitResult.getDirection());
            BlockState relState = level.getBlockState(relPos);
            if (!relState.isAir() && !Block.isShapeFullBlock(relState.getShape(level, relPos))) {
                pos = relPos;
                existingState = relState;
                // The hit result is moved too so placement-state logic sees the redirected
                // position.
                hitResult = hitResult.withPosition(relPos);
            }
        }

        if (existingState.getBlock() instanceof SubmergedHostBlock) {
            // Clicked a host directly: add the held block to it.
            if (level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) {
                // Placement state is computed against the current extras so duplicate slabs and
                // chest types resolve before validation.
                BlockState candidate = placementState(blockItem, player, hand, heldItem, hitResult, level, pos, host.extras());
                if (candidate == null) return InteractionResult.PASS;
                return addToHost(host, candidate, level, pos, player, heldItem);
            }
            return InteractionResult.PASS;
        }

        // Plain block: turn it into a host holding the existing block and the held one.
        return convertToHost(existingState, blockItem, hand, hitResult, level, pos, player, heldItem);
    }

    /** Adds {@code candidate} to an already-existing host, used for the "clicked a host" path. */
    private static InteractionResult addToHost(SubmergedBlockEntity host, BlockState candidate, Level level, BlockPos pos,
                                               Player player, ItemStack heldItem) {
        // Rejected adds still return SUCCESS so the click is consumed and no vanilla placement
        // happens next to the host.
        String reason = rejectionReason(candidate, host.extras(), SubmergedConfig.get().maxExtras, level, pos);
        if (reason != null) {
            if (!level.isClientSide()) sendActionBarError(player, reason);
            return InteractionResult.SUCCESS;
        }
        // State changes, item use and sound happen only on the server; the client just reports
        // success.
        if (!level.isClientSide()) {
            host.addExtra(candidate);
            initializeFreshExtra(host, level, pos, candidate);
            heldItem.consume(1, player);
            level.playSound(null, pos, candidate.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1.0f, 1.0f);
            // Refresh the host's redstone output for the new extra.
            SubmergedHostBlock.recomputePower(host, level, pos);
        }
        return InteractionResult.SUCCESS;
    }

    /** Converts a plain (non-host) target into a host holding it plus the held block. */
    private static InteractionResult convertToHost(BlockState existingState, BlockItem blockItem, InteractionHand hand,
                                                   BlockHitResult hitResult, Level level, BlockPos pos,
                                                   Player player, ItemStack heldItem) {
        // Refuse early so we don't consume the held block for nothing.
        String convertReason = rejectionReason(existingState, List.of(), SubmergedConfig.get().maxExtras, level, pos);
        if (convertReason != null) {
            // A full, opaque block with no block entity can never be converted, so the click is
            // left to ordinary placement against it.
            if (convertReason.equals(OCCLUDING_EXTRA)) return InteractionResult.PASS;
            if (!level.isClientSide()) sendActionBarError(player, convertReason);
            return InteractionResult.SUCCESS;
        }

        if (!level.isClientSide()) {
            // Take the storage contents or the block entity out before the block is replaced.
            NonNullList<ItemStack> capturedStorageItems = null;
            BlockEntity capturedNestedBlockEntity = null;
            if (isSupportedChest(existingState)
                    && level.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
                capturedStorageItems = captureItems(chest);
            } else if (isSupportedBarrel(existingState)
                    && level.getBlockEntity(pos) instanceof BarrelBlockEntity barrel) {
                capturedStorageItems = captureItems(barrel);
                // Store the barrel closed.
                existingState = existingState.setValue(BarrelBlock.OPEN, false);
            } else if (existingState.hasBlockEntity()
                    && !(existingState.getBlock() instanceof PlainSignBlock)
                    && !isSupportedStorage(existingState)) {
                capturedNestedBlockEntity = level.getBlockEntity(pos);
            }

            // Stamp out the host, then carry the existing block in as its first extra.
            level.setBlock(pos, SubmergedRegistry.HOST_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            // If the host block entity is missing, the original block is already replaced and
            // nothing is restored.
            if (level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) {
                BlockState absorbedState = isSupportedChest(existingState)
                        ? correctChestType(existingState, level, pos)
                        : existingState;
                host.addExtra(absorbedState);
                // Attach the saved items / block entity to the just-added extra.
                if (capturedStorageItems != null) {
                    // Index size()-1 refers to the extra just added above; this must run before
                    // any further addExtra.
                    host.setStorageExtra(host.extras().size() - 1, capturedStorageItems);
                }
                if (capturedNestedBlockEntity != null) {
                    host.attachNestedBlockEntity(host.extras().size() - 1, capturedNestedBlockEntity);
                }
                // If the absorbed extra is a chest, pair it with a neighbouring chest.
                if (isSupportedChest(absorbedState)) {
                    SubmergedChestPairing.pairWithNeighbor(level, pos, absorbedState);
                }

                BlockState heldState = placementState(blockItem, player, hand, heldItem, hitResult, level, pos, host.extras());
                // Failure here keeps the host with only the absorbed block; the held item is not
                // consumed.
                String heldReason = heldState == null ? "Can't add that"
                        : rejectionReason(heldState, host.extras(), SubmergedConfig.get().maxExtras, level, pos);
                if (heldReason != null) {
                    sendActionBarError(player, heldReason);
                } else {
                    host.addExtra(heldState);
                    initializeFreshExtra(host, level, pos, heldState);
                    heldItem.consume(1, player);
                    level.playSound(null, pos, heldState.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1.0f, 1.0f);
                }
                // Same as addToHost: refresh the host's redstone output.
                SubmergedHostBlock.recomputePower(host, level, pos);
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * First-time init for a freshly-added extra: chests and barrels get an empty 27-slot items
     * list (chests are paired with a neighbour); other blocks with a block entity get a nested
     * block entity created. Signs and blocks without a block entity are left as they are.
     */
    private static void initializeFreshExtra(SubmergedBlockEntity host, Level level, BlockPos pos, BlockState state) {
        // Assumes the fresh extra was appended last, so it must be called right after addExtra.
        int newIndex = host.extras().size() - 1;
        if (isSupportedStorage(state)) {
            // 27 slots matches a single chest or barrel.
            host.setStorageExtra(newIndex, NonNullList.withSize(SubmergedBlockEntity.STORAGE_CONTAINER_SIZE, ItemStack.EMPTY));
            if (isSupportedChest(state)) SubmergedChestPairing.pairWithNeighbor(level, pos, state);
        } else if (state.hasBlockEntity() && !(state.getBlock() instanceof PlainSignBlock)) {
            host.createNestedBlockEntity(newIndex);
        }
    }

    private static NonNullList<ItemStack> captureItems(Container container) {
        NonNullList<ItemStack> items = NonNullList.withSize(container.getContainerSize(), ItemStack.EMPTY);
        for (int i = 0; i < container.getContainerSize(); i++) {
            // removeItemNoUpdate empties the source so the items are moved, not duplicated.
            items.set(i, container.removeItemNoUpdate(i));
        }
        return items;
    }

    private static @Nullable BlockState placementState(BlockItem blockItem, Player player, InteractionHand hand,
                                                       ItemStack heldItem, BlockHitResult hitResult, Level level, BlockPos pos,
                                                       List<BlockState> existingExtras) {
        BlockPlaceContext placeContext = new InPlaceContext(level, player, hand, heldItem, hitResult);
        // getPlacementState is `protected` on BlockItem; the accessor exposes it for cross-package use.
        BlockState candidate = ((BlockItemAccessor) blockItem).submerged$getPlacementState(placeContext);
        // Derive a trapdoor's HALF from the height of the hit point on side clicks.
        candidate = correctTrapdoorHalf(candidate, hitResult);
        // A second slab of the same type gets the opposite half.
        candidate = correctDuplicateSlabType(candidate, existingExtras);
        // Chests get their TYPE from the neighbouring chests.
        if (candidate != null && isSupportedChest(candidate)) {
            candidate = correctChestType(candidate, level, pos);
        }
        return candidate;
    }

    /**
     * When the clicked face is a horizontal side, sets a trapdoor candidate's HALF to TOP if the
     * hit point is in the upper half of the block, otherwise to BOTTOM.
     */
    private static @Nullable BlockState correctTrapdoorHalf(@Nullable BlockState candidate, BlockHitResult hitResult) {
        if (candidate == null) return null;
        if (!(candidate.getBlock() instanceof TrapDoorBlock)) return candidate;
        if (!hitResult.getDirection().getAxis().isHorizontal()) return candidate;
        // Fraction within the block, e.g. a hit at y=64.7 on block y=64 gives 0.7 and so TOP.
        double localY = hitResult.getLocation().y - hitResult.getBlockPos().getY();
        Half half = localY > 0.5
                ? Half.TOP
                : Half.BOTTOM;
        return candidate.setValue(BlockStateProperties.HALF, half);
    }

    /**
     * If a {@link SlabBlock} candidate has the same SLAB_TYPE as an existing slab extra, flip it
     * to the opposite type so the two form a BOTTOM + TOP stack. DOUBLE candidates pass through.
     */
    private static @Nullable BlockState correctDuplicateSlabType(@Nullable BlockState candidate, List<BlockState> existingExtras) {
        if (candidate == null) return null;
        if (!(candidate.getBlock() instanceof SlabBlock)) return candidate;
        SlabType candidateType = candidate.getValue(BlockStateProperties.SLAB_TYPE);
        if (candidateType == SlabType.DOUBLE) return candidate;
        for (BlockState extra : existingExtras) {
            if (!(extra.getBlock() instanceof SlabBlock)) continue;
            if (extra.getValue(BlockStateProperties.SLAB_TYPE) != candidateType) continue;
            // Only the first matching slab decides; with BOTTOM and TOP both present a third slab
            // still flips and then fails elsewhere only by the max count.
            return candidate.setValue(BlockStateProperties.SLAB_TYPE,
                    candidateType == SlabType.BOTTOM ? SlabType.TOP : SlabType.BOTTOM);
        }
        return candidate;
    }

    private static boolean isSupportedChest(BlockState state) {
        return state.is(Blocks.CHEST);
    }

    private static boolean isSupportedBarrel(BlockState state) {
        return state.is(Blocks.BARREL);
    }

    /** Chest or barrel - both backed by a single inline {@code NonNullList&lt;ItemStack&gt;}. */
    private static boolean isSupportedStorage(BlockState state) {
        return isSupportedChest(state) || isSupportedBarrel(state);
    }

    /** Sets the chest's TYPE according to its neighbours at this position. */
    private static BlockState correctChestType(BlockState candidate, Level level, BlockPos pos) {
        Direction facing = candidate.getValue(ChestBlock.FACING);
        ChestType correctType = SubmergedChestPairing.computeType(level, pos, facing);
        return candidate.setValue(ChestBlock.TYPE, correctType);
    }

    private static void sendActionBarError(Player player, String message) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        serverPlayer.sendOverlayMessage(Component.literal(message));
    }

    /**
     * Single source of truth for "can this be added to this host?". Returns the player-facing
     * error string when the candidate is not allowed, or {@code null} when placement is OK.
     * Checks against the given extras list.
     */
    private static @Nullable String rejectionReason(BlockState candidate, List<BlockState> existingExtras, int maxAllowed, Level level, BlockPos pos) {
        if (candidate.isAir()) return "Unable to add that";
        if (candidate.getBlock() instanceof SubmergedHostBlock) return "Unable to nest a host inside itself";
        // Chest / barrel: only one allowed, and not unresolved loot-table containers.
        if (isSupportedStorage(candidate)) {
            boolean alreadyHasStorage = existingExtras.stream()
                    .anyMatch(SubmergedPlacementHandler::isSupportedStorage);
            if (alreadyHasStorage) return "Only one chest or barrel is allowed per position";
            // Reads the block entity at pos, which is the world block, so on the add-to-host path
            // it is the host itself rather than the candidate.
            if (level.getBlockEntity(pos) instanceof RandomizableContainer container
                    && container.getLootTable() != null) {
                return "Can't absorb a chest or barrel that hasn't been opened yet";
            }
        }
        boolean candidateIsFullCube = Block.isShapeFullBlock(candidate.getShape(level, pos));
        // Full opaque blocks without a block entity are refused outright; full opaque ones with a
        // block entity fall through to the sharing rules below.
        if (candidateIsFullCube && !candidate.hasBlockEntity() && candidate.canOcclude()) {
            return OCCLUDING_EXTRA;
        }

        // A full, opaque block can't share the position with anything else.
        boolean candidateIsFullOpaque = candidateIsFullCube && candidate.canOcclude();
        if (candidateIsFullOpaque && !existingExtras.isEmpty()) {
            return "A full, opaque block needs this position to itself";
        }
        if (!candidateIsFullOpaque) {
            boolean hasOpaque = existingExtras.stream()
                    .anyMatch(e -> Block.isShapeFullBlock(e.getShape(level, pos)) && e.canOcclude());
            if (hasOpaque) return "This position already holds a full, opaque block - there's no room for anything else";
        }
        // Checked last so more specific reasons win; with max 4 and 4 extras, a fifth is refused.
        if (existingExtras.size() >= maxAllowed) return "This position is full! (" + maxAllowed + " max)";
        return null;
    }

    /**
     * BlockPlaceContext that forces {@code replaceClicked} to true so the placement state is
     * computed for the clicked cell itself rather than its neighbour.
     */
    private static final class InPlaceContext extends BlockPlaceContext {
        InPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
            super(level, player, hand, itemStack, hitResult);
            // Without this the context would target the adjacent cell and could compute a
            // different state.
            this.replaceClicked = true;
        }
    }
}
