/*
 * Keeps one server-wide set of player UUIDs that every caller shares. register sets up three
 * things: the payload type, a receiver that adds or removes the sender's UUID according to the
 * payload's flag, and a disconnect hook that drops that UUID. isSuppressed only reads the set, so
 * register must run before any client sends the payload.
 */
package us.almenex.minecraft.lnm.submerged;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.world.entity.player.Player;

/**
 * Tracks the combine-suppressed state each client reports for its player, and
 * forgets it when the player disconnects.
 */
public final class CombineSuppression {

    /**
     * A concurrent key set lets additions, removals and reads happen from different threads
     * without extra locking.
     */
    private static final Set<UUID> SUPPRESSED = ConcurrentHashMap.newKeySet();

    private CombineSuppression() {
    }

    public static void register() {
        PayloadTypeRegistry.serverboundPlay().register(SetCombineSuppressedPayload.TYPE,
                SetCombineSuppressedPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SetCombineSuppressedPayload.TYPE, (payload, context) -> {
            UUID playerId = context.player().getUUID();
            // Repeated messages are harmless, because adding a UUID already present or removing
            // one that is absent leaves the set unchanged.
            if (payload.suppressed()) {
                SUPPRESSED.add(playerId);
            } else {
                SUPPRESSED.remove(playerId);
            }
        });

        // Without this removal, a player who disconnects while suppressed would stay in the set
        // and still count as suppressed after rejoining.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> SUPPRESSED.remove(handler.player.getUUID()));
    }

    public static boolean isSuppressed(Player player) {
        return SUPPRESSED.contains(player.getUUID());
    }
}
