// Stand-in for Minecraft's client side of the connection: applies what the server sends to the client level, receives the system messages, and sends packets and chat to the server.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.ValueInput;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientPacketListener implements ClientGamePacketListener {
    /** The chat messages sent to the server, in order (from any thread). */
    public final List<String> sentChat = new CopyOnWriteArrayList<>();
    /** The header and footer shown above and below the player list; null until the server sends them. */
    public Component tabListHeader;
    public Component tabListFooter;
    private final Minecraft minecraft = Minecraft.getInstance();
    private ServerGamePacketListenerImpl server;

    /** Host: the server's system message arrives. */
    public void handleSystemChat(ClientboundSystemChatPacket packet) {
    }

    public void sendChat(String message) {
        // Only recorded; Minecraft signs the message and sends it to the server.
        sentChat.add(message);
    }

    /** Host: the server end this client is connected to. */
    public void connect(ServerGamePacketListenerImpl server) {
        this.server = server;
    }

    public void send(Packet<ServerGamePacketListenerImpl> packet) {
        // Handled at once on this thread; Minecraft sends it over the connection.
        packet.handle(server);
    }

    @Override
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        minecraft.level.setBlock(packet.pos(), packet.blockState(), Block.UPDATE_ALL);
    }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity blockEntity = minecraft.level.getBlockEntity(packet.pos());
        if (blockEntity != null && blockEntity.getType() == packet.type()) {
            blockEntity.loadWithComponents(new ValueInput(packet.tag()));
        }
    }

    @Override
    public void handleTabListCustomisation(ClientboundTabListPacket packet) {
        tabListHeader = packet.header();
        tabListFooter = packet.footer();
    }

    @Override
    public void handleCustomPayload(ClientboundCustomPayloadPacket packet) {
        ClientPlayNetworking.receive(minecraft, packet.data());
    }
}
