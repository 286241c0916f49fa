// Stand-in for Minecraft's use-item-on packet: the client's right click on a block face.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Minecraft's also carries a sequence number.
 */
public record ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hitResult) implements Packet<ServerGamePacketListenerImpl> {
    @Override
    public void handle(ServerGamePacketListenerImpl listener) {
        listener.handleUseItemOn(this);
    }
}
