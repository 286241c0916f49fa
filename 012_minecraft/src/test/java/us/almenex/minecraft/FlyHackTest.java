/*
 * Checks that joining a dedicated server sets FlyHack.modVerified. While the boost key is held,
 * the player's upward speed is 0.42 on every tick; after release it drops below that.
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
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FlyHackTest {
    @Test
    void serverAnswersHandshakeAndHeldKeyJumpsEveryTick() {
        MinecraftServer server = MinecraftServer.startDedicated();
        class_310 client = new class_310();
        class_3675.Key key = class_3675.class_307.field_1668.getOrCreate(66);
        class_304.get("key.fly-hack.boost_player").setKey(key);
        class_304.set(key, true);
        // The key is held and the client ticks once before any join, and modVerified must still be
        // false afterwards.
        client.tick();

        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        assertFalse(FlyHack.modVerified);
        client.joinServer(server, new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve")));
        assertTrue(FlyHack.modVerified);

        // Three ticks in a row must each show exactly 0.42, so a held key starts a fresh jump
        // every tick, not just once.
        for (int tick = 0; tick < 3; tick++) {
            client.tick();
            assertEquals(0.42, client.field_1724.method_18798().y);
        }
        class_304.set(key, false);
        client.tick();
        assertTrue(client.field_1724.method_18798().y < 0.42);
    }
}
