// Stand-in for Fabric API's server play networking: payload receivers on the server, and sending to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // A type with no codec in the serverbound registry is accepted here, unlike Fabric API,
        // which throws.
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Whether the player's client declared that it receives payloads of this type. */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        return player.connection.clientChannels().contains(type.id());
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        player.connection.send(new ClientboundCustomPayloadPacket(PayloadTypeRegistry.clientboundPlay().write(payload)));
    }

    /** A payload arrived from the player's client: decoded and handed to its receiver, if one is registered. */
    @SuppressWarnings("unchecked")
    public static void receive(MinecraftServer server, ServerPlayer player, ByteBuf data) {
        CustomPacketPayload payload = PayloadTypeRegistry.serverboundPlay().read(data);
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        if (handler != null) {
            handler.receive(payload, new Context(server, player, reply -> send(player, reply)));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, ServerPlayer player, PacketSender responseSender) {
    }
}
