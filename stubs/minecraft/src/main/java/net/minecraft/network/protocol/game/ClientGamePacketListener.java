// Stand-in for Minecraft's client game packet listener: what the client does with the packets the server sends.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleBlockUpdate(ClientboundBlockUpdatePacket packet);

    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);

    void handleCustomPayload(ClientboundCustomPayloadPacket packet);

    void handleTabListCustomisation(ClientboundTabListPacket packet);
}
