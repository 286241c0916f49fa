/*
 * Keeps an ordered list of extra block states inside one host block, plus data tied to positions
 * in that list: sign text, nested block entities, revert deadlines and at most one 27-slot storage
 * extra, whose position is held in storageExtraIndex. Every mutator that changes extras clears the
 * cached shapes and calls markUpdated, which marks the entity for saving and sends it to clients;
 * the update tag is the full saved data, so clients rebuild everything through loadAdditional. The
 * Container methods work only while storageExtraIndex is non-negative. Opening and closing is
 * counted on the server only, and the first open or last close drives either a lerped chest lid or
 * a barrel's OPEN state, each with a sound.
 */
package us.almenex.minecraft.lnm.submerged;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Stores an ordered list of {@link BlockState}s rendered inside the host block.
 *
 * <p>Extras are appended or removed one at a time. Position-
 * dependent state (sign text, container contents, nested block entities) is keyed by the extra's
 * index in {@link #extras} — so removing an extra via {@link #removeExtraAt} shifts every entry
 * after it.
 */
public class SubmergedBlockEntity extends BlockEntity implements Container, LidBlockEntity {

	/**
	 * Fixed slot count of the storage extra; setStorageExtra pads or truncates incoming lists to
	 * it, and getContainerSize reports it only while a storage extra is set.
	 */
	public static final int STORAGE_CONTAINER_SIZE = 27;

	/**
	 * Resolves the "id" written by saveWithId back to a registered block entity type when nested
	 * entries are loaded.
	 */
	private static final Codec<BlockEntityType<?>> BLOCK_ENTITY_TYPE_CODEC = BuiltInRegistries.BLOCK_ENTITY_TYPE.byNameCodec();

	/**
	 * A position in this list is the key used by every index-keyed map below and by
	 * storageExtraIndex, so any removal must shift those too.
	 */
	private final List<BlockState> extras = new ArrayList<>();
	/** Nested BlockEntities for extras whose underlying block has one (e.g. signs, beds). */
	private final Map<Integer, BlockEntity> nestedBlockEntities = new HashMap<>();

	/** Pending revert deadlines, keyed by extra index. */
	private final Map<Integer, Long> pendingReverts = new HashMap<>();

	/**
	 * Null means not yet computed; invalidateShapeCache clears both shapes after each change to
	 * extras and after loading, and callers store fresh shapes through the setters.
	 */
	private @Nullable VoxelShape cachedOutlineShape;
	private @Nullable VoxelShape cachedCollisionShape;

	// Sign text keyed by extra index. Default-empty when absent.
	private final Map<Integer, SignText> signFrontText = new HashMap<>();
	/**
	 * saveAdditional walks the front map only, so back text is saved just for indices that also
	 * have front text.
	 */
	private final Map<Integer, SignText> signBackText = new HashMap<>();

	// Inventory container (chest or barrel extra). -1 = no inventory container.
	// All fields below are valid only when storageExtraIndex >= 0.
	private int storageExtraIndex = -1;
	/**
	 * Its size never changes; clear() on a NonNullList resets every slot to ItemStack.EMPTY rather
	 * than shrinking it.
	 */
	private final NonNullList<ItemStack> storageItems = NonNullList.withSize(STORAGE_CONTAINER_SIZE, ItemStack.EMPTY);
	/**
	 * Number of server-side openers; the open effect fires on the change from 0 to 1, and the
	 * close effect fires when the count falls back to 0.
	 */
	private int storageOpenerCount;

	// Chest-lid animation; only meaningful when the storage extra is a chest.
	private boolean chestShouldBeOpen;
	/**
	 * The openness seen at the last toggle; getOpenNess lerps away from it using the elapsed game
	 * time.
	 */
	private float chestOpennessAtLastToggle;
	/**
	 * Game time of the last open or close toggle.
	 */
	private long chestLastToggleGameTime;

	public SubmergedBlockEntity(BlockPos pos, BlockState state) {
		super(SubmergedRegistry.BLOCK_ENTITY_TYPE, pos, state);
	}

	@Override
	public void setLevel(Level level) {
		super.setLevel(level);
		// Propagate the level to every nested block entity.
		for (BlockEntity nested : nestedBlockEntities.values()) {
			// Nested entities built during loading, when the host may still have no level, receive
			// one here.
			nested.setLevel(level);
		}
	}

	/** Extras in placement order. */
	public List<BlockState> extras() {
		// Returns the live list; changing it directly skips invalidateShapeCache, markUpdated and
		// the index shifting done in removeExtraAt.
		return extras;
	}

	/**
	 * Null after any change to extras until a caller stores a newly computed shape.
	 */
	public @Nullable VoxelShape cachedOutlineShape() {
		return this.cachedOutlineShape;
	}

	public void setCachedOutlineShape(VoxelShape shape) {
		this.cachedOutlineShape = shape;
	}

	public @Nullable VoxelShape cachedCollisionShape() {
		return this.cachedCollisionShape;
	}

	public void setCachedCollisionShape(VoxelShape shape) {
		this.cachedCollisionShape = shape;
	}

	private void invalidateShapeCache() {
		this.cachedOutlineShape = null;
		this.cachedCollisionShape = null;
	}

	/**
	 * Appending at the end leaves every existing index as it is, so no index-keyed map needs
	 * shifting.
	 */
	public void addExtra(BlockState state) {
		this.extras.add(state);
		invalidateShapeCache();
		markUpdated();
	}

	/**
	 * Returns null when there is nothing to remove; otherwise it delegates so that the last
	 * index's sign text, nested entity and storage are cleaned up too.
	 */
	public @Nullable BlockState removeLastExtra() {
		if (this.extras.isEmpty()) {
			return null;
		}
		return removeExtraAt(this.extras.size() - 1);
	}

	/** Remove the extra at {@code index} and shift every index-keyed structure (pending reverts, sign text, nested BE) so subsequent extras stay aligned. */
	public BlockState removeExtraAt(int index) {
		// An out-of-range index throws here, before any map has been touched.
		BlockState removed = this.extras.remove(index);
		shiftIndicesAfterRemoval(this.pendingReverts, index);
		shiftIndicesAfterRemoval(this.signFrontText, index);
		shiftIndicesAfterRemoval(this.signBackText, index);
		// Read before shifting, because the shift drops the entry at this index; it is then marked
		// removed so it is no longer treated as live.
		BlockEntity removedNested = this.nestedBlockEntities.get(index);
		shiftIndicesAfterRemoval(this.nestedBlockEntities, index);
		if (removedNested != null) {
			removedNested.setRemoved();
		}
		// Example: storage at 3; removing 1 moves it to 2, while removing 3 itself clears the
		// storage marker.
		if (this.storageExtraIndex == index) {
			this.storageExtraIndex = -1;
		}
		else if (this.storageExtraIndex > index) {
			this.storageExtraIndex--;
		}
		invalidateShapeCache();
		markUpdated();
		return removed;
	}

	/**
	 * Builds a new map because renumbering keys in place could overwrite an entry that has not
	 * moved yet. Example: keys {0, 2, 5} with 2 removed become {0, 4}.
	 */
	private static <V> void shiftIndicesAfterRemoval(Map<Integer, V> indexed, int removedIndex) {
		if (indexed.isEmpty()) return;
		Map<Integer, V> shifted = new HashMap<>();
		for (Map.Entry<Integer, V> entry : indexed.entrySet()) {
			int key = entry.getKey();
			if (key == removedIndex) {
				continue;
			}
			shifted.put(key > removedIndex ? key - 1 : key, entry.getValue());
		}
		indexed.clear();
		indexed.putAll(shifted);
	}

	/**
	 * Replaces an extra without shifting anything, so all index-keyed data stays attached to this
	 * position.
	 */
	public void setExtraAt(int index, BlockState state) {
		this.extras.set(index, state);
		// Re-bind an existing nested BlockEntity to the new state so its getBlockState() stays
		// in sync with the extra.
		BlockEntity nested = this.nestedBlockEntities.get(index);
		if (nested != null) {
			nested.setBlockState(state);
		}
		invalidateShapeCache();
		markUpdated();
	}

	public boolean hasNoExtras() {
		return this.extras.isEmpty();
	}

	public SignText signFrontText(int index) {
		// When no text is stored, a new empty SignText is returned but not put in the map.
		return this.signFrontText.getOrDefault(index, new SignText());
	}

	public SignText signBackText(int index) {
		return this.signBackText.getOrDefault(index, new SignText());
	}

	public void setSignText(int index, SignText front, SignText back) {
		this.signFrontText.put(index, front);
		this.signBackText.put(index, back);
		markUpdated();
	}

	public void scheduleRevert(int index, long atGameTime) {
		// Does not call markUpdated, and saveAdditional does not write pendingReverts, so
		// deadlines are kept only in memory.
		this.pendingReverts.put(index, atGameTime);
	}

	/** Pops due reverts from {@link #pendingReverts}; caller mutates state on each. */
	public List<Integer> collectDueReverts(long now) {
		// A deadline equal to now counts as due. Example: {0→100, 2→120} with now = 100 returns
		// [0] and leaves {2→120}. The result follows HashMap iteration order, not the order of the
		// deadlines.
		List<Integer> due = new ArrayList<>();
		Iterator<Map.Entry<Integer, Long>> iterator = this.pendingReverts.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Long> entry = iterator.next();
			if (entry.getValue() <= now) {
				due.add(entry.getKey());
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the scan.
				iterator.remove();
			}
		}
		return due;
	}

	/**
	 * Returns the live map, keyed by extra index.
	 */
	public Map<Integer, BlockEntity> nestedBlockEntities() {
		return this.nestedBlockEntities;
	}

	public @Nullable BlockEntity nestedBlockEntity(int index) {
		return this.nestedBlockEntities.get(index);
	}

	/** Construct from an {@link EntityBlock}-implementing extra and register the result. */
	public void createNestedBlockEntity(int index) {
		BlockState state = this.extras.get(index);
		// Extras whose block is not an EntityBlock get no nested entity; newBlockEntity may also
		// return null, and then nothing is attached.
		if (!(state.getBlock() instanceof EntityBlock entityBlock)) {
			return;
		}
		// Created at the host's own position, since the extra has no block position of its own.
		BlockEntity nested = entityBlock.newBlockEntity(this.getBlockPos(), state);
		if (nested != null) {
			attachNestedBlockEntity(index, nested);
		}
	}

	/** Attach an already-constructed nested BE. */
	public void attachNestedBlockEntity(int index, BlockEntity nested) {
		nested.setLevel(this.level);
		// Undoes an earlier setRemoved so that a reused entity counts as live again.
		nested.clearRemoved();
		this.nestedBlockEntities.put(index, nested);
		markUpdated();
	}

	public int storageExtraIndex() {
		return this.storageExtraIndex;
	}

	public void setStorageExtra(int index, NonNullList<ItemStack> items) {
		this.storageExtraIndex = index;
		// A new storage extra starts with no openers, whatever menus the one before it still had.
		this.storageOpenerCount = 0;
		for (int i = 0; i < STORAGE_CONTAINER_SIZE; i++) {
			// Copies the first 27 stacks and fills the rest with EMPTY. Example: a 5-item list
			// leaves slots 5 to 26 empty.
			this.storageItems.set(i, i < items.size() ? items.get(i) : ItemStack.EMPTY);
		}
		markUpdated();
	}

	public NonNullList<ItemStack> takeStorageItems() {
		// The stacks are copied into a new list first, because clear() then empties every slot of
		// storageItems.
		NonNullList<ItemStack> snapshot = NonNullList.withSize(STORAGE_CONTAINER_SIZE, ItemStack.EMPTY);
		for (int i = 0; i < STORAGE_CONTAINER_SIZE; i++) {
			snapshot.set(i, this.storageItems.get(i));
		}
		this.storageItems.clear();
		this.storageExtraIndex = -1;
		markUpdated();
		return snapshot;
	}

	// --- Container ---

	@Override
	public int getContainerSize() {
		// Reports zero slots when there is no storage extra, so menus and item transfers see an
		// empty container.
		return this.storageExtraIndex >= 0 ? STORAGE_CONTAINER_SIZE : 0;
	}

	@Override
	public boolean isEmpty() {
		if (this.storageExtraIndex < 0) {
			return true;
		}
		for (ItemStack stack : this.storageItems) {
			if (!stack.isEmpty()) return false;
		}
		return true;
	}

	@Override
	public ItemStack getItem(int slot) {
		return this.storageExtraIndex < 0 ? ItemStack.EMPTY : this.storageItems.get(slot);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		if (this.storageExtraIndex < 0) {
			return ItemStack.EMPTY;
		}
		// Splits off up to amount items; markUpdated runs only when something was actually taken.
		ItemStack result = ContainerHelper.removeItem(this.storageItems, slot, amount);
		if (!result.isEmpty()) {
			markUpdated();
		}
		return result;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		// Takes the whole stack without calling markUpdated.
		return this.storageExtraIndex < 0 ? ItemStack.EMPTY : ContainerHelper.takeItem(this.storageItems, slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		if (this.storageExtraIndex < 0) {
			return;
		}
		// Caps the stack's count at the container's maximum before storing it.
		stack.limitSize(getMaxStackSize(stack));
		this.storageItems.set(slot, stack);
		markUpdated();
	}

	@Override
	public boolean stillValid(Player player) {
		// Without a storage extra, every open menu becomes invalid.
		return this.storageExtraIndex >= 0 && Container.stillValidBlockEntity(this, player);
	}

	@Override
	public void clearContent() {
		if (this.storageExtraIndex < 0) {
			return;
		}
		this.storageItems.clear();
		markUpdated();
	}

	@Override
	public void startOpen(ContainerUser user) {
		// Only the server counts openers; the client learns the lid or barrel state through the
		// resync.
		if (this.storageExtraIndex < 0 || this.level == null || this.level.isClientSide()) {
			return;
		}
		if (++this.storageOpenerCount == 1) {
			onStorageOpenStateChanged(true);
		}
	}

	@Override
	public void stopOpen(ContainerUser user) {
		if (this.storageExtraIndex < 0 || this.level == null || this.level.isClientSide()) {
			return;
		}
		// The count is clamped to zero so that a surplus stopOpen cannot make it negative.
		if (--this.storageOpenerCount <= 0) {
			this.storageOpenerCount = 0;
			onStorageOpenStateChanged(false);
		}
	}

	/** Animate chest lid or flip barrel OPEN blockstate based on the storage extra's block. */
	private void onStorageOpenStateChanged(boolean shouldBeOpen) {
		// Only chests and barrels react; a storage extra of any other block changes nothing here.
		BlockState storageState = this.extras.get(this.storageExtraIndex);
		if (storageState.getBlock() instanceof ChestBlock) {
			setChestLidTarget(shouldBeOpen);
			playChestSound(storageState, shouldBeOpen);
		}
		else if (storageState.getBlock() instanceof BarrelBlock) {
			// Goes through setExtraAt so the nested entity is rebound and clients are resynced.
			// The sound uses the earlier state, whose FACING is unaffected by OPEN.
			setExtraAt(this.storageExtraIndex, storageState.setValue(BarrelBlock.OPEN, shouldBeOpen));
			playBarrelSound(storageState, shouldBeOpen);
		}
	}

	private void setChestLidTarget(boolean shouldBeOpen) {
		// capture current visible openness so the lerp picks up where we left off
		this.chestOpennessAtLastToggle = getOpenNess(0.0f);
		this.chestShouldBeOpen = shouldBeOpen;
		// level is non-null here because startOpen and stopOpen return early when it is null.
		this.chestLastToggleGameTime = this.level.getGameTime();
		markUpdated();
	}

	// LEFT half stays silent; RIGHT half offsets the sound toward its connected partner
	private void playChestSound(BlockState chestState, boolean opened) {
		// Only one half plays a sound, so a double chest is heard once.
		if (chestState.getValue(ChestBlock.TYPE) == ChestType.LEFT) {
			return;
		}
		BlockPos pos = this.getBlockPos();
		double x = pos.getX() + 0.5;
		double y = pos.getY() + 0.5;
		double z = pos.getZ() + 0.5;
		if (chestState.getValue(ChestBlock.TYPE) == ChestType.RIGHT) {
			Direction direction = ChestBlock.getConnectedDirection(chestState);
			// Shifts the sound half a block toward the connected half, placing it between the two
			// chests.
			x += direction.getStepX() * 0.5;
			z += direction.getStepZ() * 0.5;
		}
		this.level.playSound(
			null,
			x, y, z,
			opened ? SoundEvents.CHEST_OPEN : SoundEvents.CHEST_CLOSE,
			SoundSource.BLOCKS,
			0.5f,
			this.level.getRandom().nextFloat() * 0.1f + 0.9f
		);
	}

	// sound positioned off the host's center toward the barrel's facing
	private void playBarrelSound(BlockState barrelState, boolean opened) {
		Direction direction = barrelState.getValue(BarrelBlock.FACING);
		BlockPos pos = this.getBlockPos();
		// Example: facing UP adds 0.5 to y only, giving a y of pos.getY() + 1.0.
		double x = pos.getX() + 0.5 + direction.getStepX() * 0.5;
		double y = pos.getY() + 0.5 + direction.getStepY() * 0.5;
		double z = pos.getZ() + 0.5 + direction.getStepZ() * 0.5;
		this.level.playSound(
			null,
			x, y, z,
			opened ? SoundEvents.BARREL_OPEN : SoundEvents.BARREL_CLOSE,
			SoundSource.BLOCKS,
			0.5f,
			this.level.getRandom().nextFloat() * 0.1f + 0.9f
		);
	}

	/** Lerps between {@link #chestOpennessAtLastToggle} and the current target based on
	 *  elapsed ticks at 0.1/tick (full open/close in 10 ticks). */
	public float getOpenNess(float partialTick) {
		if (this.level == null) {
			// Without a level there is no elapsed time, so the lid shows its target state straight
			// away.
			return this.chestShouldBeOpen ? 1.0f : 0.0f;
		}
		// Example: opened from 0.0, 4 ticks later with partial 0.5 gives 0.45; after 10 or more
		// ticks the clamp holds it at 1.0. Closing from 1.0, 3 ticks later gives 0.7.
		float elapsedTicks = (this.level.getGameTime() - this.chestLastToggleGameTime) + partialTick;
		float delta = (this.chestShouldBeOpen ? 1.0f : -1.0f) * 0.1f * elapsedTicks;
		return Mth.clamp(this.chestOpennessAtLastToggle + delta, 0.0f, 1.0f);
	}

	/** Mark dirty and resync to clients. */
	public void markUpdated() {
		this.setChanged();
		if (this.level != null) {
			BlockState state = this.getBlockState();
			// Passing the same state as old and new state still triggers a client resync through
			// getUpdatePacket.
			this.level.sendBlockUpdated(this.getBlockPos(), state, state, Block.UPDATE_CLIENTS);
		}
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// Every collection is cleared before reading so that a load replaces state instead of
		// merging, which matters because client updates also arrive here.
		this.extras.clear();
		for (BlockState state : input.listOrEmpty("extras", BlockState.CODEC)) {
			this.extras.add(state);
		}
		this.signFrontText.clear();
		this.signBackText.clear();
		for (SignTextEntry entry : input.listOrEmpty("sign_texts", SignTextEntry.CODEC)) {
			this.signFrontText.put(entry.index(), entry.front());
			this.signBackText.put(entry.index(), entry.back());
		}
		// If the key is missing, the value is -1; the chest animation fields are read only when
		// storage exists, and otherwise they keep their earlier values.
		this.storageExtraIndex = input.getIntOr("storage_extra_index", -1);
		this.storageItems.clear();
		if (this.storageExtraIndex >= 0) {
			ContainerHelper.loadAllItems(input, this.storageItems);
			this.chestShouldBeOpen = input.getBooleanOr("chest_should_be_open", false);
			this.chestOpennessAtLastToggle = input.getFloatOr("chest_openness_at_last_toggle", 0.0f);
			this.chestLastToggleGameTime = input.getLongOr("chest_last_toggle_game_time", 0L);
		}
		this.nestedBlockEntities.clear();
		for (ValueInput child : input.childrenListOrEmpty("nested_block_entities")) {
			int index = child.getIntOr("index", -1);
			// Extras are loaded first so this bound is known; entries outside it are skipped.
			if (index < 0 || index >= this.extras.size()) {
				continue;
			}
			// An unknown id gives an empty Optional, and that nested entry is dropped.
			child.read("id", BLOCK_ENTITY_TYPE_CODEC).ifPresent(type -> {
				// Built at the host position with the extra's state; if level is still null,
				// setLevel supplies it later.
				BlockEntity nested = type.create(this.getBlockPos(), this.extras.get(index));
				nested.loadWithComponents(child);
				if (this.level != null) {
					nested.setLevel(this.level);
				}
				this.nestedBlockEntities.put(index, nested);
			});
		}
		invalidateShapeCache();
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		ValueOutput.TypedOutputList<BlockState> list = output.list("extras", BlockState.CODEC);
		for (BlockState state : this.extras) {
			list.add(state);
		}
		ValueOutput.TypedOutputList<SignTextEntry> signTexts = output.list("sign_texts", SignTextEntry.CODEC);
		// Front and back text of each index are merged into one entry.
		for (Map.Entry<Integer, SignText> entry : this.signFrontText.entrySet()) {
			int index = entry.getKey();
			// A missing back text is saved as an empty SignText.
			signTexts.add(new SignTextEntry(index, entry.getValue(), this.signBackText.getOrDefault(index, new SignText())));
		}
		// Storage fields are written only while storage exists; on load, a missing key gives -1.
		if (this.storageExtraIndex >= 0) {
			output.putInt("storage_extra_index", this.storageExtraIndex);
			ContainerHelper.saveAllItems(output, this.storageItems);
			output.putBoolean("chest_should_be_open", this.chestShouldBeOpen);
			output.putFloat("chest_openness_at_last_toggle", this.chestOpennessAtLastToggle);
			output.putLong("chest_last_toggle_game_time", this.chestLastToggleGameTime);
		}
		if (!this.nestedBlockEntities.isEmpty()) {
			ValueOutput.ValueOutputList nestedList = output.childrenList("nested_block_entities");
			for (Map.Entry<Integer, BlockEntity> entry : this.nestedBlockEntities.entrySet()) {
				ValueOutput child = nestedList.addChild();
				child.putInt("index", entry.getKey());
				// saveWithId writes the "id" that BLOCK_ENTITY_TYPE_CODEC reads back.
				entry.getValue().saveWithId(child);
			}
		}
	}

	/**
	 * Holds one list entry so that front and back text of an index are saved together.
	 */
	private record SignTextEntry(int index, SignText front, SignText back) {
		static final Codec<SignTextEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.INT.fieldOf("index").forGetter(SignTextEntry::index),
			SignText.DIRECT_CODEC.fieldOf("front").forGetter(SignTextEntry::front),
			SignText.DIRECT_CODEC.fieldOf("back").forGetter(SignTextEntry::back)
		).apply(instance, SignTextEntry::new));
	}

	// Client sync

	@Override
	public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
		// The packet carries getUpdateTag's data.
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		// Sends the full saved data without metadata, so the client's loadAdditional receives the
		// same keys as disk storage, including the items.
		return this.saveWithoutMetadata(registries);
	}
}
