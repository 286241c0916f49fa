// Stand-in for Fabric API's server play networking: receivers by channel, and packets sent down a player's connection.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** Connection: the packet goes to the player's client; with no client connected it goes nowhere. */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        if (player.networkHandler.client != null) {
            ClientPlayNetworking.receive(player.networkHandler.client, channel, buf.copy());
        }
    }

    /** Connection: a packet from the client arrives at the server end; a channel with no receiver drops it. */
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver != null) {
            receiver.receive(handler.server, handler.field_14140, handler, buf, new PacketSender() {
            });
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
