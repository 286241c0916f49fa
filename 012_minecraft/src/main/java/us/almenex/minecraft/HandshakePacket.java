/*
 * Defines an empty handshake message on one channel: the client sends it, the server echoes it to
 * that player, and the client handler then sets FlyHack.modVerified.
 */
package us.almenex.minecraft;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class HandshakePacket
{
    public static final class_2960 HANDSHAKE_ID
            = new class_2960("fly-hack", "handshake");

    public static void sendToServer()
    {
        ClientPlayNetworking.send(HANDSHAKE_ID, new class_2540(Unpooled.buffer()));
    }

    public static void sendToClient(class_3222 player)
    {
        class_2540 buf = new class_2540(Unpooled.buffer());
        ServerPlayNetworking.send(player, HANDSHAKE_ID, buf);
    }

    /**
     * Both arguments go unused because the message carries no data, so its arrival alone is the
     * signal.
     */
    public static void handleHandshakePacket(class_310 client, class_2540 buf)
    {
        FlyHack.modVerified = true;
    }
}
