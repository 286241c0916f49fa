// Stand-in for Minecraft's player list: the players on the server, and which of them are operators.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PlayerList {
    private final List<ServerPlayer> players;
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(List<ServerPlayer> players) {
        this.players = players;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** Host: makes the player an operator, as /op does. */
    public void op(ServerPlayer player) {
        ops.add(player.getUUID());
    }

    public boolean isOp(ServerPlayer player) {
        return ops.contains(player.getUUID());
    }
}
