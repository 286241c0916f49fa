package us.almenex.minecraft.lnm.submerged;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Server-side validity helpers for Submerged GUI menus, keeping the extras-membership lookup
 * logic in one place.
 */
public final class SubmergedMenuValidity {

	private SubmergedMenuValidity() {
	}

	/** True iff the {@link SubmergedBlockEntity} at {@code pos} still exists and has at least one
	 *  extra satisfying {@code predicate}. */
	public static boolean hostHasMatchingExtra(Level level, BlockPos pos, Predicate<BlockState> predicate) {
		return level.getBlockEntity(pos) instanceof SubmergedBlockEntity host
			&& host.extras().stream().anyMatch(predicate);
	}

	/** True iff the {@link SubmergedBlockEntity} at {@code pos} hosts {@code candidate} as one of
	 *  its nested block entities. */
	public static boolean hostOwnsNestedBlockEntity(Level level, BlockPos pos, BlockEntity candidate) {
		return level.getBlockEntity(pos) instanceof SubmergedBlockEntity host
			&& host.nestedBlockEntities().containsValue(candidate);
	}

	/** Evaluate {@code access} with default {@code false} (unloaded chunk). Returns
	 *  {@link Optional#empty()} when no matching extra exists; otherwise whether the player is
	 *  within interaction range of the host (with a 4-block buffer). */
	public static Optional<Boolean> resolveStillValid(ContainerLevelAccess access, Player player, Predicate<BlockState> predicate) {
		// Array lets the lambda record whether a matching extra was found, separate from the range
		// result.
		boolean[] handled = new boolean[1];
		boolean valid = access.evaluate((level, pos) -> {
			if (hostHasMatchingExtra(level, pos, predicate)) {
				handled[0] = true;
				// The extra 4 blocks widen the normal interaction range before the menu closes.
				return player.isWithinBlockInteractionRange(pos, 4.0);
			}
			// Empty means no matching extra, so callers can fall back to their own validity check.
			return false;
		}, false);
		return handled[0] ? Optional.of(valid) : Optional.empty();
	}
}
