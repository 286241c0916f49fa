package us.almenex.minecraft.lnm.submerged;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

import org.jspecify.annotations.Nullable;

/**
 * Pairing logic for double chests rendered through Submerged. Each Submerged block holds its own
 * single-chest storage container, so a LEFT/RIGHT chest needs to find the matching chest in the
 * neighbouring Submerged block.
 */
final class SubmergedChestPairing {

	private SubmergedChestPairing() {
	}

	/** Decide whether a chest placed at {@code pos} with horizontal {@code facingDirection}
	 *  should bind as LEFT or RIGHT against a single-chest storage container held by an adjacent
	 *  Submerged block, or stand alone as {@link ChestType#SINGLE}. */
	static ChestType computeType(Level level, BlockPos pos, Direction facingDirection) {
		// LEFT is checked first; a chest with matching singles on both sides pairs with the
		// clockwise one.
		if (facingDirection == candidatePartnerFacing(level, pos, facingDirection.getClockWise())) {
			return ChestType.LEFT;
		}
		return facingDirection == candidatePartnerFacing(level, pos, facingDirection.getCounterClockWise())
			? ChestType.RIGHT
			: ChestType.SINGLE;
	}

	/** Returns the chest-facing of a single-chest extra in the Submerged block at
	 *  {@code pos.relative(neighborDirection)}, or {@code null} if no single chest is there. */
	private static @Nullable Direction candidatePartnerFacing(Level level, BlockPos pos, Direction neighborDirection) {
		if (!(level.getBlockEntity(pos.relative(neighborDirection)) instanceof SubmergedBlockEntity neighborHost)) {
			return null;
		}
		int neighborIndex = neighborHost.storageExtraIndex();
		if (neighborIndex < 0) {
			return null;
		}
		// Only the neighbour's storage extra is looked at, since each host holds at most one chest
		// container.
		BlockState neighborState = neighborHost.extras().get(neighborIndex);
		if (neighborState.getBlock() instanceof ChestBlock
			&& neighborState.getValue(ChestBlock.TYPE) == ChestType.SINGLE) {
			return neighborState.getValue(ChestBlock.FACING);
		}
		return null;
	}

	/** Set the matching neighbor chest's TYPE to the opposite of our chest's type. No-op when our
	 *  chest is SINGLE or no chest lives in the adjacent Submerged block. */
	static void pairWithNeighbor(Level level, BlockPos pos, BlockState chestState) {
		ChestType type = chestState.getValue(ChestBlock.TYPE);
		if (type == ChestType.SINGLE) {
			return;
		}
		Direction connected = ChestBlock.getConnectedDirection(chestState);
		if (!(level.getBlockEntity(pos.relative(connected)) instanceof SubmergedBlockEntity neighborHost)) {
			return;
		}
		int neighborIndex = neighborHost.storageExtraIndex();
		if (neighborIndex < 0) {
			return;
		}
		BlockState neighborState = neighborHost.extras().get(neighborIndex);
		if (neighborState.getBlock() instanceof ChestBlock) {
			// Any chest type is overwritten without checking facing; callers decide the type
			// through computeType first.
			neighborHost.setExtraAt(neighborIndex, neighborState.setValue(ChestBlock.TYPE, type.getOpposite()));
		}
	}

	/** A paired neighbour chest discovered at a given Submerged position and direction. */
	record PairedNeighbor(SubmergedBlockEntity host, int chestIndex, BlockState chestState) {}

	/** Find the Submerged block that hosts our matching chest partner, or {@code null}
	 *  when our chest isn't paired or the partner doesn't live in another Submerged block. */
	static @Nullable PairedNeighbor findPairedNeighbor(Level level, BlockPos pos, BlockState chestState) {
		ChestType type = chestState.getValue(ChestBlock.TYPE);
		if (type == ChestType.SINGLE) {
			return null;
		}
		Direction connected = ChestBlock.getConnectedDirection(chestState);
		BlockPos neighborPos = pos.relative(connected);
		if (!(level.getBlockEntity(neighborPos) instanceof SubmergedBlockEntity neighborHost)) {
			return null;
		}
		int neighborIndex = neighborHost.storageExtraIndex();
		if (neighborIndex < 0) {
			return null;
		}
		BlockState neighborState = neighborHost.extras().get(neighborIndex);
		if (!(neighborState.getBlock() instanceof ChestBlock)) {
			return null;
		}
		ChestType neighborType = neighborState.getValue(ChestBlock.TYPE);
		// A partner is valid only as the opposite half with the same facing; anything else is
		// treated as unpaired.
		if (neighborType == ChestType.SINGLE
			|| neighborType == type
			|| neighborState.getValue(ChestBlock.FACING) != chestState.getValue(ChestBlock.FACING)) {
			return null;
		}
		return new PairedNeighbor(neighborHost, neighborIndex, neighborState);
	}

	/** The RIGHT half counts as the first half of a pair. */
	static boolean isFirstHalf(ChestType type) {
		return type == ChestType.RIGHT;
	}
}
