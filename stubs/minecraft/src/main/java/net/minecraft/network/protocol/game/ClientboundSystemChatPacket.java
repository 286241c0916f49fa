// Stand-in for Minecraft's system chat packet: a message from the server, for the chat or the action bar.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

/**
 * Not a Packet here, unlike Minecraft's.
 */
public record ClientboundSystemChatPacket(Component content, boolean overlay) {
}
