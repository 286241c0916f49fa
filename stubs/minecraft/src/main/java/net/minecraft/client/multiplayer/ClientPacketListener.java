// Stand-in for Minecraft's client connection: shows the system messages it receives and records the chat it sends.
package net.minecraft.client.multiplayer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientPacketListener {
    /** The system messages shown in the chat, in order. */
    public final List<Component> chat = new CopyOnWriteArrayList<>();
    /** The chat messages sent to the server, in order (from any thread). */
    public final List<String> sentChat = new CopyOnWriteArrayList<>();

    /** Host: the server's system message arrives. */
    public void onGameMessage(ClientboundSystemChatPacket packet) {
        chat.add(packet.content());
    }

    public void sendChat(String message) {
        sentChat.add(message);
    }
}
