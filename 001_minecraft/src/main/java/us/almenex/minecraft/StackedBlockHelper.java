/*
 * Keeps a list of block states for each position, stored in a map attached to each chunk, and fits
 * their shapes to the stacks beside them. Reads return empty lists for chunks or positions with no
 * stacks, never null. Every write goes through replaceStackAt. Placing resolves the new state
 * against the stacks on all six sides, adds it on top, then resolves each neighbouring stack
 * again, so joins are updated on both sides.
 */
package us.almenex.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public class StackedBlockHelper {

	public static void addStackToChunk(ServerLevel world, BlockPos pos, BlockState state) {
		List<BlockState> current = getStackedBlocks(world, pos);
		// The stored list is immutable, so a new list ending in state is built and written back as
		// the new top of the stack.
		replaceStackAt(world, pos, Stream.concat(current.stream(), Stream.of(state)).toList());
	}

	public static List<BlockState> getStackedBlocks(ServerLevel world, BlockPos pos) {
		Map<BlockPos, List<BlockState>> stacks = world.getChunkAt(pos).getAttachedOrElse(BlocksSquared.STACKED, Map.of());
		return stacks.getOrDefault(pos, List.of());
	}

	/** Read-only query for a BlockGetter that is a LevelReader; only already loaded full chunks are checked. */
	public static List<BlockState> getStackedBlocks(BlockGetter level, BlockPos pos) {
		if (!(level instanceof LevelReader reader)) return List.of();
		// Shifting by four gives chunk coordinates, for example x = -17 gives -2; the load flag is
		// false, so a chunk that is absent or not full gives an empty list instead of being
		// loaded.
		if (!(reader.getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, false) instanceof LevelChunk chunk))
			return List.of();
		return chunk.getAttachedOrElse(BlocksSquared.STACKED, Map.of())
				.getOrDefault(pos, List.of());
	}

	public static void replaceStackAt(ServerLevel world, BlockPos pos, List<BlockState> newStack) {
		LevelChunk chunk = world.getChunkAt(pos);
		Map<BlockPos, List<BlockState>> stacks = chunk.getAttachedOrElse(BlocksSquared.STACKED, Map.of());

		// The attached map is never changed in place: a mutable copy is edited and an immutable
		// copy is attached in its place.
		Map<BlockPos, List<BlockState>> updated = new HashMap<>(stacks);
		if (newStack.isEmpty()) {
			// An empty stack removes the key, so a later lookup falls back to the empty default.
			updated.remove(pos);
		} else {
			updated.put(pos, List.copyOf(newStack));
		}
		chunk.setAttached(BlocksSquared.STACKED, Map.copyOf(updated));
	}

	public static BlockState resolveStackedStates(ServerLevel world, BlockState state, BlockPos pos) {
		BlockState result = state;
		for (Direction dir : Direction.values()) {
			BlockPos neighborPos = pos.relative(dir);
			// Iterate bottom-to-top so each result includes all stacked states
			for (BlockState candidate : getStackedBlocks(world, neighborPos)) {
				result = result.updateShape(world, world, pos, dir, neighborPos, candidate, world.getRandom());
			}
		}
		return result;
	}

	public static void placeAndUpdateStackedBlocks(ServerLevel world, BlockPos pos, BlockState toPlace) {
		// The state is resolved here as well, so a caller may pass a state that has not been
		// resolved.
		BlockState resolved = resolveStackedStates(world, toPlace, pos);
		addStackToChunk(world, pos, resolved);
		updateNeighbors(world, pos);
	}

	/**
	 * Re-resolves every non-empty neighbouring stack after pos changed, and writes it back only
	 * when at least one state differs.
	 */
	public static void updateNeighbors(ServerLevel world, BlockPos pos) {
		// A position whose stack is now empty is seen as air, so joins toward it are dropped.
		boolean emptied = getStackedBlocks(world, pos).isEmpty();
		for (Direction dir : Direction.values()) {
			BlockPos neighborPos = pos.relative(dir);
			List<BlockState> stack = getStackedBlocks(world, neighborPos);
			if (stack.isEmpty()) continue;

			List<BlockState> reresolved = new ArrayList<>(stack.size());
			boolean changed = false;

			for (BlockState s : stack) {
				BlockState r = resolveStackedStates(world, s, neighborPos);
				if (emptied)
					r = r.updateShape(world, world, neighborPos, dir.getOpposite(), pos, Blocks.AIR.defaultBlockState(), world.getRandom());
				reresolved.add(r);
				if (!r.equals(s)) changed = true;
			}

			if (changed) {
				replaceStackAt(world, neighborPos, List.copyOf(reresolved));
			}
		}
	}

}
