// Stand-in for Fabric API's packet sender of a connection, handed to receivers and join listeners.
package net.fabricmc.fabric.api.networking.v1;

/**
 * Has no methods, unlike Fabric's, which sends packets back.
 */
public interface PacketSender {
}
