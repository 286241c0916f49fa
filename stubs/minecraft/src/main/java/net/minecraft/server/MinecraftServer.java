// Stand-in for Minecraft's server: one level, the players connected to it, and its tick.
package net.minecraft.server;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(players);
    /** How long each of the last 100 ticks took, filled as a ring. */
    private final long[] tickTimesNanos = new long[100];
    private int tickCount;
    private int spawnProtectionRadius;
    private final Commands commands;

    public MinecraftServer() {
        Bootstrap.bootStrap();
        overworld = new ServerLevel(this);
        levels.put(Level.OVERWORLD, overworld);
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
        commands = new Commands(Commands.CommandSelection.ALL);
    }

    /** Host: a dedicated server; the loader runs the "main" and then the "server" entrypoints first. */
    public static MinecraftServer dedicated() {
        Bootstrap.bootStrap();
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoader.getInstance().invokeEntrypoints("server", DedicatedServerModInitializer.class, DedicatedServerModInitializer::onInitializeServer);
        return new MinecraftServer();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** The level of that dimension: the overworld or the nether; null for any other. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public long[] getTickTimesNanos() {
        return tickTimesNanos;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Host: the server's spawn protection, the distance from the world spawn within which only operators change blocks; 0 turns it off. */
    public void setSpawnProtectionRadius(int radius) {
        spawnProtectionRadius = radius;
    }

    /** Whether a player who is not an operator is kept from the position: it lies within the spawn protection of the overworld, whose spawn is the origin in the stand-in. */
    public boolean isUnderSpawnProtection(ServerLevel level, BlockPos pos, Player player) {
        // No check for an empty operator list; Minecraft's dedicated server lifts the protection
        // while no player is an operator.
        if (level != overworld || spawnProtectionRadius <= 0 || player instanceof ServerPlayer serverPlayer && playerList.isOp(serverPlayer)) {
            return false;
        }
        return Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ())) <= spawnProtectionRadius;
    }

    /**
     * Host: a player joins, from a client that declared the given payload channels; with a client listener, that
     * client is sent every block and block entity of the level.
     */
    public ServerPlayer placeNewPlayer(String name, Set<Identifier> clientChannels, ClientGamePacketListener client) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.connection = new ServerGamePacketListenerImpl(this, player, clientChannels, client);
        players.add(player);
        for (BlockPos pos : overworld.blockPositions()) {
            player.connection.send(new ClientboundBlockUpdatePacket(pos, overworld.getBlockState(pos)));
            BlockEntity blockEntity = overworld.getBlockEntity(pos);
            if (blockEntity != null && blockEntity.getUpdatePacket() != null) {
                player.connection.send(blockEntity.getUpdatePacket());
            }
        }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, payload -> ServerPlayNetworking.send(player, payload), this);
        return player;
    }

    /** Host: a player leaves. */
    public void disconnect(ServerPlayer player) {
        players.remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, this);
    }

    public void tickServer() {
        long start = System.nanoTime();
        overworld.tick();
        endTick(System.nanoTime() - start);
    }

    /** Host: a tick that took the given time. */
    public void tickServer(long tickNanos) {
        overworld.tick();
        endTick(tickNanos);
    }

    private void endTick(long tickNanos) {
        tickTimesNanos[++tickCount % tickTimesNanos.length] = tickNanos;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
