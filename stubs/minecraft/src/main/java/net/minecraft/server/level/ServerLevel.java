// Stand-in for Minecraft's server level: runs scheduled ticks, block entity tickers and players each tick, and sends block changes to the players.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    /** The saved chunks, as the region files would hold them. */
    private final Map<Long, CompoundTag> chunkStorage = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        this(server, OVERWORLD);
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Host: saves the chunk to the level's storage and unloads it; it is read back when next asked for. */
    public void unloadChunk(int x, int z) {
        LevelChunk chunk = chunks.remove(chunkKey(x, z));
        if (chunk != null) {
            chunkStorage.put(chunkKey(x, z), chunk.save());
        }
    }

    @Override
    protected LevelChunk loadChunk(int x, int z) {
        CompoundTag saved = chunkStorage.get(chunkKey(x, z));
        return saved == null ? super.loadChunk(x, z) : LevelChunk.load(this, saved);
    }

    /** Blocks under the server's spawn protection are kept from the player. */
    @Override
    public boolean mayInteract(Player player, BlockPos pos) {
        // No world border check; Minecraft's also needs the position inside the border.
        return !server.isUnderSpawnProtection(this, pos, player);
    }

    public List<ServerPlayer> players() {
        return server.getPlayers().stream().filter(player -> player.level() == this).toList();
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = getBlockEntity(pos);
        Packet<ClientGamePacketListener> data = blockEntity == null ? null : blockEntity.getUpdatePacket();
        for (ServerPlayer player : players()) {
            // Sent at once to every player in the level, and the block only when its state
            // changed; Minecraft marks the block changed and, at the end of the tick, sends its
            // current state to the players tracking that chunk, even when the state is the same.
            if (oldState != newState) {
                player.connection.send(new ClientboundBlockUpdatePacket(pos, newState));
            }
            if (data != null) {
                player.connection.send(data);
            }
        }
    }

    /** One game tick: block ticks that are due (fluids do not flow in the stand-in), block entity tickers, then the players. */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.dueTime() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (tick.type() instanceof Block block && state.is(block)) {
                state.tick(this, tick.pos(), getRandom());
            }
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (!blockEntity.isRemoved()) {
                tickBlockEntity(blockEntity);
            }
        }
        players().forEach(ServerPlayer::tick);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = getBlockState(blockEntity.getBlockPos());
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
