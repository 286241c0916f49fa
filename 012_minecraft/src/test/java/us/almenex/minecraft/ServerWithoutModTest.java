/*
 * Checks that a client joining a server made with the plain MinecraftServer constructor, not
 * startDedicated as in FlyHackTest, leaves FlyHack.modVerified false. As the test name says,
 * without the server entrypoint the client stays unverified.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertFalse;

class ServerWithoutModTest {
    @Test
    void serverWithoutTheServerEntrypointLeavesClientUnverified() {
        MinecraftServer server = new MinecraftServer();
        class_310 client = new class_310();
        class_3218 world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        client.joinServer(server, new class_3222(world, new GameProfile(UUID.randomUUID(), "Alex")));
        assertFalse(FlyHack.modVerified);
    }
}
