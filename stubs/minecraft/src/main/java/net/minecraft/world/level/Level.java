// Stand-in for Minecraft's level: holds its entities and finds them in a box; stores block states and block entities, sends neighbour updates and redstone signals, and records the sounds asked for.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    protected final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    /** The loaded chunks, by {@link #chunkKey}. */
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    /** Entities added to the level, such as dropped items. */
    public final List<Entity> entities = new ArrayList<>();
    /** Sounds asked for; none is played. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final boolean clientSide;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create(0L);
    protected long gameTime;

    public Level() {
        this(false);
    }

    protected Level(boolean clientSide) {
        this(clientSide, OVERWORLD);
    }

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.clientSide = clientSide;
        this.dimension = dimension;
    }

    @Override
    public boolean isClientSide() {
        return clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /** The lowest block height that can be built on. */
    public int getMinY() {
        return -64;
    }

    /** The highest block height that can be built on. */
    public int getMaxY() {
        return 319;
    }

    public long getGameTime() {
        return gameTime;
    }

    public RandomSource getRandom() {
        return random;
    }

    public HolderLookup.Provider registryAccess() {
        return new HolderLookup.Provider() {
        };
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public static long chunkKey(int x, int z) {
        // x goes in the high half and z in the low, the reverse of Minecraft's ChunkPos.asLong;
        // (1, 2) gives 0x0000000100000002.
        return (long) x << 32 | z & 0xFFFFFFFFL;
    }

    /** The chunk at those chunk coordinates, loaded when it is not yet. */
    public LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(chunkKey(x, z), key -> loadChunk(x, z));
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean require) {
        return require ? getChunk(x, z) : chunks.get(chunkKey(x, z));
    }

    /** A chunk that is not loaded is read from the level's storage; the plain level has none, so the chunk starts empty. */
    protected LevelChunk loadChunk(int x, int z) {
        return new LevelChunk(this, x, z);
    }

    /** The positions holding a block that is not air. */
    public List<BlockPos> blockPositions() {
        return List.copyOf(blocks.keySet());
    }

    /**
     * Places a state. A block entity stays when only the properties of its block change; otherwise the old one is removed
     * and the new block's is created. Flag 1 updates the neighbours, flag 2 sends the change to clients.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Unlike Minecraft, the height is not checked, and no onPlace, removal or neighbour shape
        // updates run.
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.getBlock() == state.getBlock()) {
            blockEntity.setBlockState(state);
        } else {
            if (blockEntity != null) {
                blockEntities.remove(pos).setRemoved();
            }
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                if (created != null) {
                    setBlockEntity(created);
                }
            }
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(pos, old, state, flags);
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0 && !clientSide) {
            updateNeighborsAt(pos, state.getBlock(), null);
        }
        return true;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    /** Tells the clients watching the position that it changed; a client level tells no one. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void updateNeighborsAt(BlockPos pos, Block block, Orientation orientation) {
        // Declaration order, not Minecraft's west, east, down, up, north, south; each update runs
        // at once rather than queued.
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            getBlockState(neighbor).handleNeighborChanged(this, neighbor, block, orientation, false);
        }
    }

    /** The signal the block at a position sends out toward a direction; a conductor passes on the strongest direct signal it gets. */
    public int getSignal(BlockPos pos, Direction direction) {
        BlockState state = getBlockState(pos);
        int signal = state.getSignal(this, pos, direction);
        // A conductor keeps its own signal as well; Minecraft uses only the direct signal for one.
        return state.isRedstoneConductor(this, pos) ? Math.max(signal, getDirectSignalTo(pos)) : signal;
    }

    public int getDirectSignalTo(BlockPos pos) {
        int best = 0;
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            best = Math.max(best, getBlockState(neighbor).getDirectSignal(this, neighbor, direction));
        }
        return best;
    }

    public int getBestNeighborSignal(BlockPos pos) {
        int best = 0;
        for (Direction direction : Direction.values()) {
            best = Math.max(best, getSignal(pos.relative(direction), direction));
        }
        return best;
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        return getBestNeighborSignal(pos) > 0;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, fluid, gameTime + delay));
    }

    /** Whether the player may change the block at the position; a plain level keeps no place from anyone. */
    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** The entities, other than the given one, whose position lies in the box and that pass the predicate. */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Tests the entity's position; Minecraft tests whether its bounding box meets the box.
            if (entity != except && box.contains(entity.position()) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, x, y, z, source, volume, pitch));
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /** A block or fluid tick due at a game time. */
    public record ScheduledTick(BlockPos pos, Object type, long dueTime) {
    }

    public record PlayedSound(SoundEvent sound, double x, double y, double z, SoundSource source, float volume, float pitch) {
        @Override
        public String toString() {
            return sound + " at (" + x + ", " + y + ", " + z + ")";
        }
    }
}
