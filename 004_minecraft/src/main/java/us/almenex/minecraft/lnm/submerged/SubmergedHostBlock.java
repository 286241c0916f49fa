package us.almenex.minecraft.lnm.submerged;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.EnchantingTableBlock;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.PlainSignBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class SubmergedHostBlock extends Block implements EntityBlock, LiquidBlockContainer {
	/** Column footprint of the host, used when no extras are present. */
	private static final VoxelShape EMPTY_HOST_SHAPE = Block.column(12.0, 0.0, 12.0);

	public SubmergedHostBlock(BlockBehaviour.Properties properties) {
		super(properties);
		this.registerDefaultState(this.stateDefinition.any()
			.setValue(BlockStateProperties.WATERLOGGED, false)
			.setValue(BlockStateProperties.LEVEL, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(BlockStateProperties.WATERLOGGED, BlockStateProperties.LEVEL);
	}


	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos worldPosition, BlockState blockState) {
		return new SubmergedBlockEntity(worldPosition, blockState);
	}

	@Override
	public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
		Level level, BlockState state, BlockEntityType<T> type
	) {
		// Only the host's block entity type gets a ticker, and it drives the nested block entities
		// instead of any logic of its own.
		return createTicker(type, SubmergedRegistry.BLOCK_ENTITY_TYPE,
			(tickLevel, tickPos, tickState, tickHost) -> tickNestedBlockEntities(tickLevel, tickPos, tickState, tickHost));
	}

	private static <A extends BlockEntity, E extends BlockEntity> @Nullable BlockEntityTicker<A> createTicker(
		BlockEntityType<A> actualType, BlockEntityType<E> expectedType, BlockEntityTicker<? super E> ticker
	) {
		// The unchecked cast holds because a ticker is handed out only when the requested type is
		// the host's own block entity type; any other type gets null.
		return actualType == expectedType ? (BlockEntityTicker<A>) ticker : null;
	}

	/**
	 * Drives the ticker of every nested block entity living inside the extras of this host, on the server side only. Each nested
	 * tick runs inside the guard bracket of {@link #runGuarded}.
	 */
	private static void tickNestedBlockEntities(Level level, BlockPos pos, BlockState state, SubmergedBlockEntity host) {
		// Nested tickers run on the server only; a host without extras has nothing to drive.
		if (level.isClientSide() || host.hasNoExtras()) {
			return;
		}
		List<BlockState> extras = host.extras();
		// Iterate a copy: a ticker may change the nested block entities.
		for (Map.Entry<Integer, BlockEntity> entry : List.copyOf(host.nestedBlockEntities().entrySet())) {
			int index = entry.getKey();
			if (index >= extras.size()) {
				continue; // Slot beyond the current extras.
			}
			BlockState extraState = extras.get(index);
			if (!(extraState.getBlock() instanceof EntityBlock entityBlock)) {
				continue; // Extra without a block entity.
			}
			// Each nested tick is bracketed separately, so the host may be unwrapped after any one
			// extra's tick if that tick removed the last extra.
			runGuarded(host, index, level, pos, () -> tickNested(entityBlock, level, pos, extraState, entry.getValue()));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends BlockEntity> void tickNested(
		EntityBlock entityBlock, Level level, BlockPos pos, BlockState state, BlockEntity nested) {
		// The ticker is looked up with the extra's own block state and the nested entity's type,
		// as if the extra stood alone at the host position.
		BlockEntityTicker<T> ticker = entityBlock.getTicker(level, state, (BlockEntityType<T>) nested.getType());
		if (ticker != null) {
			ticker.tick(level, pos, state, (T) nested);
		}
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		// The host block itself draws nothing.
		return RenderShape.INVISIBLE;
	}

	@Override
	protected FluidState getFluidState(BlockState state) {
		// A waterlogged host reports a still water source, so it behaves like a water source block
		// for fluid flow and rendering.
		return state.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	// LiquidBlockContainer: only water is accepted, and only while the host is not yet waterlogged.
	@Override
	public boolean canPlaceLiquid(@Nullable LivingEntity user, BlockGetter level, BlockPos pos, BlockState state, Fluid type) {
		// Accepting any other fluid, or water twice, would let placeLiquid run with nothing to
		// change.
		return type == Fluids.WATER && !state.getValue(BlockStateProperties.WATERLOGGED);
	}

	@Override
	public boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
		if (!state.getValue(BlockStateProperties.WATERLOGGED) && fluidState.is(Fluids.WATER)) {
			if (!level.isClientSide()) {
				// UPDATE_ALL notifies neighbors and sends the change to clients.
				level.setBlock(pos, state.setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_ALL);
				// The scheduled fluid tick lets the new water spread from the host.
				level.scheduleTick(pos, fluidState.getType(), fluidState.getType().getTickDelay(level));
			}
			return true;
		}

		return false;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		if (level.getBlockEntity(pos) instanceof SubmergedBlockEntity host && !host.hasNoExtras()) {
			// The outline shape is built once and stored on the host; the stored shape is reused
			// until the host clears it.
			VoxelShape cached = host.cachedOutlineShape();
			if (cached != null) {
				return cached;
			}
			VoxelShape combined = Shapes.empty();
			List<BlockState> extras = host.extras();
			for (int i = 0; i < extras.size(); i++) {
				// Each extra's outline is shifted to the slot of its index, so two identical
				// extras do not overlap.
				combined = Shapes.or(combined, ExtraLayout.offsetShape(extras.get(i).getShape(level, pos), i));
			}
			host.setCachedOutlineShape(combined);
			return combined;
		}
		return EMPTY_HOST_SHAPE;
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		if (level.getBlockEntity(pos) instanceof SubmergedBlockEntity host && !host.hasNoExtras()) {
			VoxelShape cached = host.cachedCollisionShape();
			if (cached != null) {
				return cached;
			}
			VoxelShape combined = Shapes.empty();
			List<BlockState> extras = host.extras();
			for (int i = 0; i < extras.size(); i++) {
				// Collision shapes are combined as the extras report them, with no slot offset.
				combined = Shapes.or(combined, extras.get(i).getCollisionShape(level, pos, context));
			}
			host.setCachedCollisionShape(combined);
			return combined;
		}
		// A host without extras has no collision, so entities pass through it.
		return Shapes.empty();
	}

	@Override
	protected boolean isPathfindable(BlockState state, PathComputationType type) {
		// Only water-swimming mobs may path through, and only while the host holds water.
		return type == PathComputationType.WATER && state.getFluidState().is(FluidTags.WATER);
	}

	// The host outputs the strongest source signal among its extras (see maxSourceSignal).
	@Override
	protected boolean isSignalSource(BlockState state) {
		return true;
	}

	@Override
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return ownSignal(state, level, pos);
	}

	@Override
	protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return ownSignal(state, level, pos);
	}

	protected int ownSignal(BlockState state, BlockGetter level, BlockPos pos) {
		if (level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) {
			return maxSourceSignal(host);
		}
		return 0;
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
		if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) || host.hasNoExtras()) return;

		recomputePower(host, level, pos);
	}

	/**
	 * Re-syncs every extra's powered/dust state with the host's current neighbor power, notifies the neighbors when the host's own
	 * signal changed, and then updates the host's waterlogging and light level.
	 */
	static void recomputePower(SubmergedBlockEntity host, Level level, BlockPos pos) {
		// The signal is read before the extras change, so the neighbors are notified only on a
		// real change.
		recomputePower(host, level, pos, maxSourceSignal(host));
	}

	/** As above, for a caller that changed an extra itself (a toggle, a revert or a removal) and read the host's signal before it did. */
	private static void recomputePower(SubmergedBlockEntity host, Level level, BlockPos pos, int previousSignal) {
		// An extra that is itself an active source powers the other extras even without outside
		// power.
		boolean powered = level.hasNeighborSignal(pos) || hasActiveSourceExtra(host);
		int externalSignal = level.getBestNeighborSignal(pos);
		List<BlockState> extras = host.extras();
		for (int i = 0; i < extras.size(); i++) {
			BlockState extra = extras.get(i);
			ExtraInteractions.PowerSync sync = ExtraInteractions.syncPower(extra, powered);
			if (sync == null) {
				// When the plain powered/unpowered sync does not apply, the extra is tried as
				// dust, which needs the actual signal strength (0 to 15) instead of a flag.
				sync = ExtraInteractions.syncDustPower(extra, externalSignal);
			}
			if (sync != null) {
				host.setExtraAt(i, sync.newState());
				if (sync.sound() != null) {
					level.playSound(null, pos, sync.sound(), SoundSource.BLOCKS, 1.0f, 1.0f);
				}
			}
		}
		// Notify the neighbors only when the host's own signal actually changed.
		int currentSignal = maxSourceSignal(host);
		if (currentSignal != previousSignal) {
			level.updateNeighborsAt(pos, SubmergedRegistry.HOST_BLOCK, null);
		}
		// Waterlogging and light run after power, since a power change can change an extra's light
		// emission.
		recomputeWaterlogged(host, level, pos);
		recomputeLight(host, level, pos);
	}

	/** Keeps the host's LEVEL property (backing its light emission) at the highest light emission of any extra. */
	private static void recomputeLight(SubmergedBlockEntity host, Level level, BlockPos pos) {
		int newLevel = maxLightEmission(host);
		BlockState state = level.getBlockState(pos);
		// The state is written only on change, so an unchanged level costs no block update.
		if (state.getValue(BlockStateProperties.LEVEL) != newLevel) {
			level.setBlock(pos, state.setValue(BlockStateProperties.LEVEL, newLevel), Block.UPDATE_ALL);
		}
	}

	private static int maxLightEmission(SubmergedBlockEntity host) {
		int max = 0;
		for (BlockState extra : host.extras()) {
			max = Math.max(max, extra.getLightEmission());
		}
		return max;
	}

	/**
	 * Waterlogs the host when any of its extras is waterlogged. Only ever sets the property to true, never clears it.
	 */
	private static void recomputeWaterlogged(SubmergedBlockEntity host, Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		// A host already waterlogged stays so; the property is never cleared here.
		if (!state.hasProperty(BlockStateProperties.WATERLOGGED) || state.getValue(BlockStateProperties.WATERLOGGED)) {
			return;
		}
		if (!anyExtraWaterlogged(host)) {
			return;
		}
		level.setBlock(pos, state.setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_ALL);
		// The water tick is scheduled so the new water flows like a placed source.
		level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
	}

	private static boolean anyExtraWaterlogged(SubmergedBlockEntity host) {
		for (BlockState extra : host.extras()) {
			if (extra.hasProperty(BlockStateProperties.WATERLOGGED) && extra.getValue(BlockStateProperties.WATERLOGGED)) {
				return true;
			}
		}
		return false;
	}

	private static int maxSourceSignal(SubmergedBlockEntity host) {
		int max = 0;
		for (BlockState extra : host.extras()) {
			max = Math.max(max, ExtraInteractions.sourceSignal(extra));
		}
		return max;
	}

	private static boolean hasActiveSourceExtra(SubmergedBlockEntity host) {
		for (BlockState extra : host.extras()) {
			if (ExtraInteractions.isActiveSource(extra)) {
				return true;
			}
		}
		return false;
	}

	// Opens the storage inventory, sign editor or menu of the targeted extra, or otherwise toggles it.
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) || host.hasNoExtras()) {
			return InteractionResult.PASS;
		}

		// Pick the extra the player is looking at: the closest extra hit along the view ray.

		int targetedIndex = findTargetedExtraIndex(host, level, pos, player);
		// A negative index means the view ray hit no extra, so the click falls through to normal
		// handling.
		if (targetedIndex < 0) {
			return InteractionResult.PASS;
		}

		BlockState targeted = host.extras().get(targetedIndex);
		// The storage extra is checked first, so it always opens the combined storage inventory
		// even if it also has a nested block entity.
		if (targetedIndex == host.storageExtraIndex()) {
			return openStorageMenu(level, pos, player, host, targeted);
		}
		if (targeted.getBlock() instanceof PlainSignBlock) {
			return openSignEditor(level, pos, player, host, targetedIndex, targeted);
		}
		// This check comes before the ender chest, enchanting table and anvil cases, so any of
		// those extras with a menu-providing nested block entity opens that menu instead.
		if (host.nestedBlockEntity(targetedIndex) instanceof MenuProvider menuProvider) {
			// A menu-capable nested block entity behind a non-storage extra opens its menu.
			return openNestedMenu(level, player, menuProvider);
		}
		// Ender chest extras open the player's own ender chest inventory.
		if (targeted.getBlock() instanceof EnderChestBlock) {
			return openEnderChestMenu(level, pos, player, host, targetedIndex);
		}
		if (targeted.getBlock() instanceof EnchantingTableBlock) {
			return openEnchantingTableMenu(level, pos, player, host, targetedIndex);
		}
		if (targeted.getBlock() instanceof AnvilBlock) {
			return openAnvilMenu(level, pos, player, host, targetedIndex);
		}

		// Extras matched by none of the cases above are toggled, or failing that handed to their
		// own block.
		return toggleExtra(host, level, pos, player, targetedIndex, hitResult);
	}

	private static InteractionResult openAnvilMenu(
		Level level, BlockPos pos, Player player, SubmergedBlockEntity host, int targetedIndex) {
		// The client only reports success; the menu is opened by the server.
		if (level instanceof ServerLevel) {
			// The menu's level access runs inside the guard bracket of the anvil extra.
			ContainerLevelAccess access = guardedAccess(host, targetedIndex, level, pos);
			player.openMenu(new SimpleMenuProvider(
				(id, inventory, containerPlayer) -> new AnvilMenu(id, inventory, access),
				Component.translatable("container.repair")
			));
			player.awardStat(Stats.INTERACT_WITH_ANVIL);
		}
		return InteractionResult.SUCCESS;
	}

	/** A {@link ContainerLevelAccess} whose lookups run through {@link #runGuarded}. */
	private static ContainerLevelAccess guardedAccess(SubmergedBlockEntity host, int index, Level level, BlockPos pos) {
		return new ContainerLevelAccess() {
			@Override
			public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> action) {
				// A null result from the action becomes an empty Optional.
				return Optional.ofNullable(runGuarded(host, index, level, pos, () -> action.apply(level, pos)));
			}
		};
	}

	/**
	 * Runs an action for one extra inside the {@link SubmergedNestedTicking} bracket, and unwraps the host if the action left it
	 * without extras, or else re-syncs it when the action changed an extra.
	 */
	private static void runGuarded(SubmergedBlockEntity host, int index, Level level, BlockPos pos, Runnable action) {
		runGuarded(host, index, level, pos, () -> {
			action.run();
			return null;
		});
	}

	/** Value-returning variant of {@link #runGuarded(SubmergedBlockEntity, int, Level, BlockPos, Runnable)}. */
	private static <T> T runGuarded(SubmergedBlockEntity host, int index, Level level, BlockPos pos, Supplier<T> action) {
		// The bracket is opened before the action and closed in finally, so an exception thrown by
		// the action still ends it and still unwraps an emptied host.
		SubmergedNestedTicking.begin(host, index);
		try {
			return action.get();
		} finally {
			endGuardedInteraction(level, pos, host);
		}
	}

	/** Ends the guard bracket and unwraps the host if the interaction removed the last extra, or else re-syncs it when an extra changed. */
	private static void endGuardedInteraction(Level level, BlockPos pos, SubmergedBlockEntity host) {
		boolean extraChanged = SubmergedNestedTicking.end();
		// The check comes after end(), so the host is replaced only once the bracket is closed.
		if (host.hasNoExtras()) {
			// An emptied host turns back into its fluid (or air).
			level.setBlock(pos, level.getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
		} else if (extraChanged && !level.isClientSide()) {
			// The remaining extras, when the action changed one, re-sync the host's power, water
			// and light.
			recomputePower(host, level, pos);
		}
	}

	/**
	 * Opens the player's ender chest inventory through this extra's nested ender chest. Refused while the block above is a redstone
	 * conductor.
	 */
	private static InteractionResult openEnderChestMenu(
		Level level, BlockPos pos, Player player, SubmergedBlockEntity host, int targetedIndex) {
		PlayerEnderChestContainer enderChestInventory = player.getEnderChestInventory();
		// A missing or different nested block entity still reports success, so the click is
		// consumed without opening anything.
		if (!(host.nestedBlockEntity(targetedIndex) instanceof EnderChestBlockEntity enderChest)) {
			return InteractionResult.SUCCESS;
		}

		BlockPos above = pos.above();
		// A solid, redstone-conducting block above blocks the lid, so the ender chest will not
		// open.
		if (level.getBlockState(above).isRedstoneConductor(level, above)) {
			return InteractionResult.SUCCESS;
		}

		if (level instanceof ServerLevel serverLevel) {
			// The player's ender chest inventory is bound to this nested chest while the menu is
			// open.
			enderChestInventory.setActiveChest(enderChest);
			player.openMenu(new SimpleMenuProvider(
				(id, inventory, containerPlayer) -> ChestMenu.threeRows(id, inventory, enderChestInventory),
				Component.translatable("container.enderchest")
			));
			player.awardStat(Stats.OPEN_ENDERCHEST);
			// Opening an ender chest angers nearby piglins as it would for a standalone one.
			PiglinAi.angerNearbyPiglins(serverLevel, player, true);
		}
		return InteractionResult.SUCCESS;
	}

	/**
	 * Opens an enchanting menu at the host position, titled with the nested table's display name when it has one.
	 */
	private static InteractionResult openEnchantingTableMenu(
		Level level, BlockPos pos, Player player, SubmergedBlockEntity host, int targetedIndex) {
		if (level instanceof ServerLevel) {
			Component title = host.nestedBlockEntity(targetedIndex) instanceof Nameable nameable
				? nameable.getDisplayName()
				: Component.translatable("container.enchant");
			player.openMenu(new SimpleMenuProvider(
				(id, inventory, containerPlayer) -> new EnchantmentMenu(id, inventory, ContainerLevelAccess.create(level, pos)),
				title
			));
		}
		return InteractionResult.SUCCESS;
	}

	/** Opens any menu hosted in a nested block entity behind a non-storage extra. */
	private static InteractionResult openNestedMenu(Level level, Player player, MenuProvider menuProvider) {
		if (level instanceof ServerLevel) {
			player.openMenu(menuProvider);
		}
		return InteractionResult.SUCCESS;
	}

	/** Opens the combined storage inventory, pairing chest floors with the adjacent submerged column when possible. */
	private static InteractionResult openStorageMenu(
		Level level, BlockPos pos, Player player, SubmergedBlockEntity host, BlockState storageState) {
		if (!(level instanceof ServerLevel)) {
			return InteractionResult.SUCCESS;
		}

		if (storageState.getBlock() instanceof ChestBlock) {
			SubmergedChestPairing.PairedNeighbor paired = SubmergedChestPairing.findPairedNeighbor(level, pos, storageState);
			if (paired != null) {
				// The first half's container comes first in the combined inventory.
				Container combined = SubmergedChestPairing.isFirstHalf(storageState.getValue(ChestBlock.TYPE))
					? new CompoundContainer(host, paired.host())
					: new CompoundContainer(paired.host(), host);
				player.openMenu(new SimpleMenuProvider(
					(id, inventory, containerPlayer) -> ChestMenu.sixRows(id, inventory, combined),
					storageState.getBlock().getName()
				));
				return InteractionResult.SUCCESS;
			}
		}

		// Non-chest storage, or a chest with no paired neighbor, opens a plain three-row menu over
		// the host.
		player.openMenu(new SimpleMenuProvider(
			(id, inventory, containerPlayer) -> ChestMenu.threeRows(id, inventory, host),
			storageState.getBlock().getName()
		));
		return InteractionResult.SUCCESS;
	}

	/**
	 * Turns the paired neighbor of a chest extra back into a single chest by setting its {@code type} to SINGLE
	 * (see {@link SubmergedChestPairing#findPairedNeighbor}).
	 */
	private static void unpairFromNeighbor(Level level, BlockPos pos, BlockState chestState) {
		SubmergedChestPairing.PairedNeighbor paired = SubmergedChestPairing.findPairedNeighbor(level, pos, chestState);
		if (paired != null) {
			// Only the neighbor's chest extra is changed here; this host's own extra is removed or
			// replaced by the caller.
			paired.host().setExtraAt(
				paired.chestIndex(),
				paired.chestState().setValue(ChestBlock.TYPE, ChestType.SINGLE));
		}
	}

	/** Sends the sign extra's current text to the client to open its sign editor, if the client can receive it. */
	private static InteractionResult openSignEditor(
		Level level, BlockPos pos, Player player, SubmergedBlockEntity host, int targetedIndex, BlockState targeted) {
		if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer
			&& ServerPlayNetworking.canSend(serverPlayer, OpenSubmergedSignEditorPayload.TYPE)) {
			boolean isFrontText = SubmergedSignHandling.isFacingFrontText(targeted, pos, player);
			List<String> frontLines = SubmergedSignHandling.linesOf(host.signFrontText(targetedIndex));
			List<String> backLines = SubmergedSignHandling.linesOf(host.signBackText(targetedIndex));
			ServerPlayNetworking.send(serverPlayer, new OpenSubmergedSignEditorPayload(pos, targetedIndex, isFrontText, frontLines, backLines));
		}
		return InteractionResult.SUCCESS;
	}

	private static InteractionResult toggleExtra(
		SubmergedBlockEntity host, Level level, BlockPos pos, Player player, int targetedIndex, BlockHitResult hitResult) {
		BlockState targeted = host.extras().get(targetedIndex);
		ExtraInteractions.Result result = ExtraInteractions.interact(targeted, player);
		if (result == null) {
			// A null result means the extra has no simple toggle, so the extra's own block handles
			// the click.
			return delegateToBlockInteraction(host, level, pos, player, targetedIndex, targeted, hitResult);
		}

		if (!level.isClientSide()) {
			int previousSignal = maxSourceSignal(host);
			host.setExtraAt(targetedIndex, result.newState());
			level.playSound(null, pos, result.sound(), result.soundSource(), result.volume(), result.pitch());
			// A positive revert delay arms a host tick; tick() then restores the extra once the
			// game time is reached.
			if (result.revertAfterTicks() > 0) {
				host.scheduleRevert(targetedIndex, level.getGameTime() + result.revertAfterTicks());
				level.scheduleTick(pos, SubmergedRegistry.HOST_BLOCK, result.revertAfterTicks());
			}

			// A toggle may change the power of the host and its extras.
			recomputePower(host, level, pos, previousSignal);
		}
		return InteractionResult.SUCCESS;
	}

	private static InteractionResult delegateToBlockInteraction(
		SubmergedBlockEntity host, Level level, BlockPos pos, Player player, int targetedIndex, BlockState targeted, BlockHitResult hitResult) {
		return runGuarded(host, targetedIndex, level, pos, () -> targeted.useWithoutItem(level, player, hitResult));
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host)) return;

		int previousSignal = maxSourceSignal(host);
		for (int index : host.collectDueReverts(level.getGameTime())) {
			// Extras may have been removed since the revert was scheduled, so stale indices are
			// skipped.
			if (index >= host.extras().size()) {
				continue;
			}
			ExtraInteractions.Result result = ExtraInteractions.revert(host.extras().get(index));
			if (result != null) {
				host.setExtraAt(index, result.newState());
				level.playSound(null, pos, result.sound(), result.soundSource(), result.volume(), result.pitch());
			}
		}
		// Re-sync power, waterlogging and light after the reverts.
		if (!host.hasNoExtras()) {
			recomputePower(host, level, pos, previousSignal);
		}
	}

	@Override
	protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
		if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) || host.hasNoExtras()) {
			// Zero progress means the host cannot be broken while the player aims at no extra.
			return 0.0f;
		}
		// The break progress matches the extra that would actually break (see breakTargetedExtra).
		int targetedIndex = findTargetedExtraIndex(host, level, pos, player);
		// Aiming at the host but at no extra's shape also gives zero progress.
		if (targetedIndex < 0) {
			return 0.0f;
		}
		return host.extras().get(targetedIndex).getDestroyProgress(player, level, pos);
	}

	// Removes the extra the player is looking at; returns whether an extra was targeted.
	public static boolean breakTargetedExtra(Level level, BlockPos pos, Player player) {
		if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) || host.hasNoExtras()) {
			return false;
		}
		int targetedIndex = findTargetedExtraIndex(host, level, pos, player);
		if (targetedIndex < 0) {
			return false;
		}
		removeExtra(host, level, pos, player, targetedIndex);
		return true;
	}

	/**
	 * Removes one extra on the server side: a chest storage extra unpairs from the adjacent column, container contents and storage
	 * items drop, and unless the player prevents block drops the tool is used and the block drops as if the player broke it.
	 * Unwraps the host afterwards when nothing remains.
	 */
	private static InteractionResult removeExtra(SubmergedBlockEntity host, Level level, BlockPos pos, Player player, int targetedIndex) {
		if (!level.isClientSide()) {
			BlockState targetedState = host.extras().get(targetedIndex);
			// Whether this is the storage extra is read before removal, while the index still
			// refers to it.
			boolean isStorage = targetedIndex == host.storageExtraIndex();

			// Unpair from the adjacent column while the removed chest state is still known.
			if (isStorage && targetedState.getBlock() instanceof ChestBlock) {
				// Unpairing runs first so the neighbor's chest becomes single before this chest
				// disappears.
				unpairFromNeighbor(level, pos, targetedState);
			}

			// Drop the removed extra's container contents.
			if (host.nestedBlockEntity(targetedIndex) instanceof Container container) {
				Containers.dropContents(level, pos, container);
			}
			// Storage items are taken out before the extra is removed.
			NonNullList<ItemStack> storageContents = isStorage ? host.takeStorageItems() : null;

			int previousSignal = maxSourceSignal(host);
			BlockState removed = host.removeExtraAt(targetedIndex);
			level.playSound(null, pos, removed.getSoundType().getBreakSound(), SoundSource.BLOCKS, 1.0f, 1.0f);

			if (storageContents != null) {
				Containers.dropContents(level, pos, storageContents);
			}

			// Tool use and block drops as for a normal player break.
			if (!player.preventsBlockDrops()) {
				ItemStack tool = player.getMainHandItem();
				// The tool is copied before mineBlock, which can damage or use up the held stack;
				// drops are computed with the tool as it was.
				ItemStack destroyedWith = tool.copy();
				// Harvest eligibility is checked before the tool is used, for the same reason.
				boolean canHarvest = player.hasCorrectToolForDrops(removed);
				tool.mineBlock(level, removed, pos, player);
				if (canHarvest) {
					// The null block entity means the drop logic sees no block entity for the
					// removed extra.
					removed.getBlock().playerDestroy(level, player, pos, removed, null, destroyedWith);
				}
			}

			if (host.hasNoExtras()) {
				// A host left with no extras is replaced by its fluid, or air when it holds none.
				level.setBlock(pos, level.getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
			} else {
				// The remaining extras re-sync with the host's power.
				recomputePower(host, level, pos, previousSignal);
			}
		}
		return InteractionResult.SUCCESS;
	}

	// An explosion destroys every extra at once: storage and container contents drop, each extra that drops from
	// explosions rolls its loot, and the host is then replaced by its fluid (or air).
	@Override
	protected void onExplosionHit(BlockState state, ServerLevel level, BlockPos pos, Explosion explosion, BiConsumer<ItemStack, BlockPos> onHit) {
		// Trigger-only explosions leave the extras alone.
		if (explosion.getBlockInteraction() == Explosion.BlockInteraction.TRIGGER_BLOCK) {
			return;
		}
		if (!(level.getBlockEntity(pos) instanceof SubmergedBlockEntity host) || host.hasNoExtras()) {
			return;
		}
		// Experience drops only when a player caused the explosion.
		boolean dropExperience = explosion.getIndirectSourceEntity() instanceof Player;
		List<BlockState> extras = host.extras();
		for (int i = 0; i < extras.size(); i++) {
			BlockState extra = extras.get(i);

			if (i == host.storageExtraIndex()) {
				if (extra.getBlock() instanceof ChestBlock) {
					unpairFromNeighbor(level, pos, extra);
				}
				// Storage items are taken out of the host, so they drop once through the
				// explosion's drop handler.
				host.takeStorageItems().forEach(stack -> onHit.accept(stack, pos));
			}
			if (host.nestedBlockEntity(i) instanceof Container container) {
				// Nested container contents are collected slot by slot and skip empty stacks.
				for (int slot = 0; slot < container.getContainerSize(); slot++) {
					ItemStack stack = container.getItem(slot);
					if (!stack.isEmpty()) {
						onHit.accept(stack, pos);
					}
				}
			}

			if (extra.getBlock().dropFromExplosion(explosion)) {
				LootParams.Builder params = new LootParams.Builder(level)
					.withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
					.withParameter(LootContextParams.TOOL, ItemStack.EMPTY)
					.withOptionalParameter(LootContextParams.THIS_ENTITY, explosion.getDirectSourceEntity());
				if (explosion.getBlockInteraction() == Explosion.BlockInteraction.DESTROY_WITH_DECAY) {
					// The explosion radius is passed only for decaying explosions, where the loot
					// tables use it to thin out drops.
					params.withParameter(LootContextParams.EXPLOSION_RADIUS, explosion.radius());
				}
				extra.spawnAfterBreak(level, pos, ItemStack.EMPTY, dropExperience);
				extra.getDrops(params).forEach(stack -> onHit.accept(stack, pos));
			}
		}
		// Every extra is gone after the loop, so the host is replaced by its fluid, or air.
		level.setBlock(pos, level.getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
	}

	/**
	 * Finds the extra the player is aiming at along the view ray, which reaches one block beyond the player's block interaction
	 * range. Returns the extras-list index, or {@code -1} when nothing is hit.
	 */
	public static int findTargetedExtraIndex(SubmergedBlockEntity host, BlockGetter level, BlockPos pos, Player player) {
		Vec3 from = player.getEyePosition();
		// The ray reaches one block beyond the interaction range, so an extra at the edge of reach
		// can still be picked.
		Vec3 to = from.add(player.getViewVector(1.0f).scale(player.blockInteractionRange() + 1.0));
		return findTargetedExtraIndex(host, level, pos, from, to);
	}

	/** The aim pick over an explicit ray: the extra whose hit point is closest to {@code from}. */
	public static int findTargetedExtraIndex(SubmergedBlockEntity host, BlockGetter level, BlockPos pos, Vec3 from, Vec3 to) {
		int bestIndex = -1;
		// Any hit is closer than the starting value, so the first hit always becomes the best.
		double bestDistanceSq = Double.MAX_VALUE;
		List<BlockState> extras = host.extras();
		for (int i = 0; i < extras.size(); i++) {
			VoxelShape shape = ExtraLayout.offsetShape(extras.get(i).getShape(level, pos), i);
			BlockHitResult hit = shape.clip(from, to, pos);
			if (hit != null) {
				// Squared distance keeps the same order as real distance without a square root.
				double distanceSq = hit.getLocation().distanceToSqr(from);
				// On equal distances the lower index wins, since a tie does not replace the best.
				if (distanceSq < bestDistanceSq) {
					bestDistanceSq = distanceSq;
					bestIndex = i;
				}
			}
		}
		return bestIndex;
	}

	/**
	 * The shape of one extra, offset to its slot within the host block.
	 */
	public static VoxelShape getExtraShape(SubmergedBlockEntity host, BlockGetter level, BlockPos pos, int index) {
		// The index must be within the extras list; this uses the same slot offset as the outline
		// shape.
		return ExtraLayout.offsetShape(host.extras().get(index).getShape(level, pos), index);
	}
}
