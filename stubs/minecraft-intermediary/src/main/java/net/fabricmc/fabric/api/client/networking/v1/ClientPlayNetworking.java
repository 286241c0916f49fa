// Stand-in for Fabric API's client play networking: receivers by channel, and packets sent to the server joined.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

import java.util.HashMap;
import java.util.Map;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.receive(class_310.method_1551().networkHandler.server, channel, buf.copy());
    }

    /** Connection: a packet from the server arrives at the client end; a channel with no receiver drops it. */
    public static void receive(class_634 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver != null) {
            receiver.receive(class_310.method_1551(), handler, buf, new PacketSender() {
            });
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
