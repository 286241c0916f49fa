// Stand-in for Minecraft's server side of a player's connection: sends packets to the player's client and handles the payloads it sends.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.Set;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final MinecraftServer server;
    private final Set<Identifier> clientChannels;
    private final ClientGamePacketListener client;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player, Set<Identifier> clientChannels, ClientGamePacketListener client) {
        this.server = server;
        this.player = player;
        this.clientChannels = Set.copyOf(clientChannels);
        this.client = client;
    }

    /** The payload channels the client said it can receive. */
    public Set<Identifier> clientChannels() {
        return clientChannels;
    }

    /** Delivers the packet to the client, when one is connected. */
    public void send(Packet<ClientGamePacketListener> packet) {
        if (client != null) {
            // The packet is handled on the client listener at once, in this thread, unlike
            // Minecraft, which sends it over the connection.
            packet.handle(client);
        }
    }

    public void handleCustomPayload(ServerboundCustomPayloadPacket packet) {
        ServerPlayNetworking.receive(server, player, packet.data());
    }

    /** The player's right click on a block, with the item in that hand. */
    public void handleUseItemOn(ServerboundUseItemOnPacket packet) {
        player.gameMode.useItemOn(player, player.level(), player.getItemInHand(packet.hand()), packet.hand(), packet.hitResult());
    }
}
