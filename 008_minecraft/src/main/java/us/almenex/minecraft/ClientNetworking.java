/*
 * Registers a client receiver for color sync packets. Each packet carries a position and a color
 * string, and the handler stores that color on the waystone block entity at that position, then
 * asks the world to redraw the block so the new color shows without a reload.
 */
package us.almenex.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

import us.almenex.minecraft.network.Networking;

public class ClientNetworking implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(
                Networking.SYNC_COLOR,
                (client, handler, buf, responseSender) -> {
                    // Fields are read position first and color second, which must match the order
                    // in which the sender writes them.
                    class_2338 pos = buf.method_10811();
                    String color = buf.method_10800(32767);

                    // The receiver does not run on the main client thread, so world access is
                    // deferred through client.execute.
                    client.execute(() -> {
                        if (client.field_1687 == null) return;

                        class_2586 be = client.field_1687.method_8321(pos);
                        if (be instanceof ColoredWaystone cw) {
                            cw.lnm$setColor(color);

                            // Force re-render
                            client.field_1687.method_8413(pos,
                                client.field_1687.method_8320(pos),
                                client.field_1687.method_8320(pos),
                                3
                            );
                        }
                    });
                }
        );
    }
}
