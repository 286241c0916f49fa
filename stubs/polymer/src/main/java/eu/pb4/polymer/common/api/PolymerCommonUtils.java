// Stand-in for Polymer's common utilities: the player a packet context is for.
package eu.pb4.polymer.common.api;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.server.level.ServerPlayer;

public final class PolymerCommonUtils {
    private PolymerCommonUtils() {
    }

    /** The player the packet is made for, or null when the context names none. */
    public static ServerPlayer getPlayer(PacketContext context) {
        return context.player();
    }
}
