/*
 * Sends a waystone color change from the server to each player tracking the given position, on the
 * SYNC_COLOR channel.
 */
package us.almenex.minecraft.network;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class Networking {

    /**
     * A client receiver must register this same namespace and path to get these packets.
     */
    public static final class_2960 SYNC_COLOR = new class_2960("extended-waystones", "sync_waystone_color");

    private Networking() {
    }

    public static void sendColorUpdate(class_3218 world, class_2338 pos, String color) {
        var buf = new class_2540(Unpooled.buffer());
        // The position goes in before the color, so a reader must read them in that order.
        buf.method_10807(pos);
        buf.method_10814(color);

        // If no player tracks pos, nothing is sent.
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, SYNC_COLOR, buf);
        }
    }

}
