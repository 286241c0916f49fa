// Stand-in for NeoForge's client connection events.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * LoggingIn here carries no player or connection, unlike NeoForge's.
 */
public abstract class ClientPlayerNetworkEvent extends Event {
    /** Posted when the client player logs in to a world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
