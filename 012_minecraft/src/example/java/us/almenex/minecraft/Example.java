/*
 * Prints FlyHack.modVerified before and after a client joins a dedicated server. It then holds the
 * boost key bound to B and prints the player's height and upward speed on each of twelve ticks,
 * showing the rise while held and what follows after release.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import java.util.Locale;
import java.util.UUID;

/** Starts a dedicated server and a client, joins as Steve, then holds the boost key (bound to B) for five ticks and lets go. */
public class Example {
    public static void main(String[] args) {
        MinecraftServer server = MinecraftServer.startDedicated();
        class_310 client = new class_310();
        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        class_3222 steve = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        // ServerWithoutModTest shows a server built with the plain constructor leaves this false,
        // so startDedicated is needed here.
        System.out.println("verified before joining: " + FlyHack.modVerified);
        client.joinServer(server, steve);
        System.out.println("verified after joining: " + FlyHack.modVerified);

        class_3675.Key b = class_3675.class_307.field_1668.getOrCreate(66);
        class_304.get("key.fly-hack.boost_player").setKey(b);
        class_304.set(b, true);
        for (int tick = 1; tick <= 12; tick++) {
            // The key is released before the sixth tick runs, so ticks 1 to 5 are held and 6 to 12
            // are not. The "up  " label is padded to the width of "held".
            if (tick == 6) {
                class_304.set(b, false);
            }
            client.tick();
            System.out.println(String.format(Locale.ROOT, "tick %2d, key %s: height %.2f, upward speed %.2f", tick,
                    tick < 6 ? "held" : "up  ", client.field_1724.method_23318(), client.field_1724.method_18798().y));
        }
    }
}
