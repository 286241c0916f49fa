package us.almenex.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point: records extra block states stacked at one position in a per-chunk attachment,
 * and handles placing onto and breaking from those stacks.
 */
public class BlocksSquared implements ModInitializer {
	// This logger is used to write text to the console and the log file.
	public static final String MOD_ID = "blocks-squared";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public record BlockStack(BlockPos pos, List<BlockState> states) {
		static final Codec<BlockStack> CODEC = RecordCodecBuilder.create(i -> i.group(
				BlockPos.CODEC.fieldOf("pos").forGetter(BlockStack::pos),
				BlockState.CODEC.listOf().fieldOf("blocks").forGetter(BlockStack::states)
		).apply(i, BlockStack::new));
	}

	/**
	 * Saved form is a list of pos/blocks records; reading builds an unmodifiable map, so a
	 * duplicate pos in saved data makes the collector throw.
	 */
	public static final Codec<Map<BlockPos, List<BlockState>>> STACKS_CODEC =
			BlockStack.CODEC.listOf().xmap(
					list -> list.stream().collect(Collectors.toUnmodifiableMap(BlockStack::pos, BlockStack::states)),
					map -> map.entrySet().stream().map(e -> new BlockStack(e.getKey(), e.getValue())).toList()
			);

	/**
	 * Block states go over the network as registry ids, so both sides need the same block state
	 * registry.
	 */
	public static final StreamCodec<ByteBuf, BlockState> BLOCK_STATE_STREAM = ByteBufCodecs.idMapper(Block.BLOCK_STATE_REGISTRY);

	/**
	 * Map sent as pos followed by the list of state ids; decoding gives a mutable HashMap, unlike
	 * the unmodifiable map read from disk.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Map<BlockPos, List<BlockState>>> STACKS_STREAM =
			ByteBufCodecs.map(HashMap::new, BlockPos.STREAM_CODEC, BLOCK_STATE_STREAM.apply(ByteBufCodecs.list()));

	/**
	 * Per-chunk map from position to stacked states, saved with the chunk and synced to every
	 * client.
	 */
	public static final AttachmentType<Map<BlockPos, List<BlockState>>> STACKED = AttachmentRegistry.create(
			id("stacked_blocks"),
			builder -> builder.persistent(STACKS_CODEC)
					.syncWith(STACKS_STREAM, AttachmentSyncPredicate.all())
	);

	@Override
	public void onInitialize() {
		LOGGER.info("Blocks Squared is initialized:");
		LOGGER.info("Squarin' Blocks Since 1995!");

		UseBlockCallback.EVENT.register(this::handlePlayerPlace);
		AttackBlockCallback.EVENT.register(this::handlePlayerBreak);
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	/**
	 * Every right-click on a block with a block item, by a player who may build there, is taken
	 * over: the state is added to the stack at the clicked position instead of the neighbouring
	 * cell, and one item is consumed (none in creative mode).
	 */
	private InteractionResult handlePlayerPlace(Player player, Level level, InteractionHand hand, BlockHitResult hitResult) {
		// Server-side only, for players who may build there: this runs before the game's own
		// game mode and spawn protection checks, so spectators, adventure mode and protected
		// positions are left to vanilla.
		if (level.isClientSide() || !player.mayBuild() || !level.mayInteract(player, hitResult.getBlockPos())) {
			return InteractionResult.PASS;
		}

		ItemStack stack = player.getItemInHand(hand);

		// Only handle non-empty block items
		if (stack.isEmpty() || !(stack.getItem() instanceof BlockItem stackItem)) {
			return InteractionResult.PASS;
		}

		BlockPlaceContext newBlockPlacementContext = new BlockPlaceContext(player, hand, stack, hitResult);
		BlockState blockStateToPlace = stackItem.getBlock().getStateForPlacement(newBlockPlacementContext);
		BlockPos blockPos = hitResult.getBlockPos();

		// getStateForPlacement returns null when the block can't be placed here; fall back to the default state
		if (blockStateToPlace == null) {
			blockStateToPlace = stackItem.getBlock().defaultBlockState();
		}

		// Shape is resolved here against stacked neighbours, and placeAndUpdateStackedBlocks
		// resolves it again before storing it.
		blockStateToPlace = StackedBlockHelper.resolveStackedStates((ServerLevel) level, blockStateToPlace, blockPos);

		// Place shape information
		StackedBlockHelper.placeAndUpdateStackedBlocks((ServerLevel) level, blockPos, blockStateToPlace);
		stack.consume(1, player);

		return InteractionResult.SUCCESS;
	}

	/**
	 * Left-click on a position with a stack, by a player who may build there, pops the most
	 * recently added state and gives its item back; the block in the world is never touched here.
	 */
	private InteractionResult handlePlayerBreak(Player player, Level level, InteractionHand hand, BlockPos pos, Direction direction) {
		// Server-side only, for players who may build there: this runs before the game's own
		// game mode and spawn protection checks, so spectators, adventure mode and protected
		// positions are left to vanilla.
		if (level.isClientSide() || !player.mayBuild() || !level.mayInteract(player, pos)) {
			return InteractionResult.PASS;
		}

		ServerLevel world = (ServerLevel) level;
		List<BlockState> stack = StackedBlockHelper.getStackedBlocks(world, pos);

		if (stack.isEmpty()) {
			// Vanilla break handling
			return InteractionResult.PASS;
		}

		// The stored list is immutable, so it is copied before removing.
		List<BlockState> mutable = new ArrayList<>(stack);
		BlockState removed = mutable.removeLast();

		StackedBlockHelper.replaceStackAt(world, pos, mutable);
		// Neighbours are re-resolved so their shapes no longer include the removed state.
		StackedBlockHelper.updateNeighbors(world, pos);

		ItemStack drop = new ItemStack(removed.getBlock());
		// When the inventory has no room the item is dropped at the player instead.
		if (!player.addItem(drop)) {
			player.drop(drop, false);
		}
		return InteractionResult.SUCCESS;
	}
}
