/*
 * Registers, when the dedicated server starts, a receiver on the handshake channel that echoes the
 * handshake back to each sending player and logs their name.
 */
package us.almenex.minecraft;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerMod implements DedicatedServerModInitializer {
	/**
	 * Also names the logger and matches the namespace of HANDSHAKE_ID.
	 */
	public static final String MOD_ID = "fly-hack";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeServer() {
		// Answer the client's handshake so it knows the server has the mod
		ServerPlayNetworking.registerGlobalReceiver(HandshakePacket.HANDSHAKE_ID,
				(server, player, handler, buf, responseSender) -> {
                    // The reply ignores the received buffer and goes only to the sender.
                    HandshakePacket.sendToClient(player);
                    LOGGER.info(player.method_5477().getString() + " joined with Sam's Fly Hack");
                }
		);

		LOGGER.info("Server initialized for Fly-Hack mod!");
	}
}
