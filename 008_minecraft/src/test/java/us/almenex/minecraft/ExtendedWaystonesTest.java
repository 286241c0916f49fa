/*
 * JUnit tests for the waystone mod. start creates one client, one server world and one player, and
 * every test shares them through static fields. Each test builds its waystones at its own
 * positions, so it meets no block left by another test, whatever order JUnit runs them in. place
 * and dye act through a given player, and color reads the ColoredWaystone colour from whichever
 * world it is handed.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.blay09.mods.waystones.block.entity.WaystoneBlockEntity;
import net.blay09.mods.waystones.client.render.WaystoneRenderer;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExtendedWaystonesTest {
    static class_310 client;
    static class_3218 world;
    static class_3222 player;

    @BeforeAll
    static void start() {
        client = new class_310();
        MinecraftServer server = new MinecraftServer();
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        client.joinServer(server, player);
    }

    static void place(class_1657 by, class_2248 block, class_2338 pos) {
        by.setStackInHand(class_1268.field_5808, new class_1799(block));
        by.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    static String color(class_1937 in, class_2338 pos) {
        return ((ColoredWaystone) in.method_8321(pos)).lnm$getColor();
    }

    /**
     * With two dyes in hand, the tests can tell a used dye (one left) from an unused one (two
     * left).
     */
    static void dye(class_1657 by, class_1767 color, class_2338 pos) {
        by.setStackInHand(class_1268.field_5808, new class_1799(new class_1769(color, new class_1792.class_1793()), 2));
        by.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    @Test
    void everyWaystoneIsRegisteredListedAndGetsABlockEntity() {
        assertEquals(16, CustomWaystoneBlocks.WAYSTONE_BLOCKS.size());
        assertEquals(16, ExtendedWaystones.ITEM_GROUP.getDisplayStacks().size());
        int x = 100;
        for (var entry : CustomWaystoneBlocks.WAYSTONE_BLOCKS.entrySet()) {
            // Each map key must name a registered item under "extended-waystones". Each placement,
            // two along x from the previous one and starting at 102 away from the other tests,
            // must yield a WaystoneBlockEntity.
            assertNotNull(class_7923.field_41178.get(new class_2960("extended-waystones", entry.getKey())));
            place(player, entry.getValue(), new class_2338(x += 2, 64, 0));
            assertInstanceOf(WaystoneBlockEntity.class, world.method_8321(new class_2338(x, 64, 0)));
        }
    }

    @Test
    void dyeColoursOnTheServerAndSyncsToTheClient() {
        class_2338 lower = new class_2338(0, 64, 0);
        place(player, CustomWaystoneBlocks.darkOakFramedWaystone, lower);
        place(client.field_1724, CustomWaystoneBlocks.darkOakFramedWaystone, lower);
        // Dyeing the block above lower must recolour the waystone read at lower and use one of the
        // two dyes. The client copy must stay white until the client ticks.
        dye(player, class_1767.field_7961, lower.method_10084());
        assertEquals("lime", color(world, lower));
        assertEquals(1, player.method_5998(class_1268.field_5808).method_7947());
        assertEquals("white", color(client.field_1687, lower));
        client.tick();
        assertEquals("lime", color(client.field_1687, lower));
        // A dye used by the client player changes neither side and costs nothing, so the count
        // stays at two.
        dye(client.field_1724, class_1767.field_7964, lower);
        client.tick();
        assertEquals("lime", color(client.field_1687, lower));
        assertEquals("lime", color(world, lower));
        assertEquals(2, client.field_1724.method_5998(class_1268.field_5808).method_7947());
    }

    @Test
    void aPlayerWithoutAClientSendsTheColourToNoClient() {
        // Alex is connected only through the server. After Alex dyes the waystone red, the server
        // copy changes, but the copy the client player placed at the same spot stays white even
        // after a client tick.
        class_2338 far = new class_2338(5000, 64, 0);
        class_3222 alex = new class_3222(world, new GameProfile(UUID.randomUUID(), "Alex"));
        alex.setPos(5000, 64, 0);
        world.method_8503().connect(alex);
        place(alex, CustomWaystoneBlocks.birchFramedWaystone, far);
        place(client.field_1724, CustomWaystoneBlocks.birchFramedWaystone, far);
        dye(alex, class_1767.field_7964, far);
        client.tick();
        assertEquals("red", color(world, far));
        assertEquals("white", color(client.field_1687, far));
    }

    @Test
    void colourIsSavedLoadedAndInTheUpdateTag() {
        class_2338 pos = new class_2338(0, 64, 10);
        place(player, CustomWaystoneBlocks.mangroveWaystone, pos);
        class_2586 waystone = world.method_8321(pos);
        // A fresh waystone already saves lnm_color as "white"; the test checks this on the tag's
        // string form.
        assertTrue(waystone.createNbt().toString().contains("lnm_color:\"white\""));
        ((ColoredWaystone) waystone).lnm$setColor("cyan");
        class_2487 saved = waystone.createNbt();
        assertEquals("cyan", saved.method_10558("lnm_color"));
        // The update tag must carry the colour too, not only the saved tag.
        assertEquals("cyan", waystone.method_16887().method_10558("lnm_color"));
        place(player, CustomWaystoneBlocks.jungleWaystone, pos.method_10069(0, 0, 5));
        world.method_8321(pos.method_10069(0, 0, 5)).method_11014(saved);
        assertEquals("cyan", color(world, pos.method_10069(0, 0, 5)));
        // Loading a compound with no lnm_color key must keep the cyan loaded just before, not
        // reset it to white.
        world.method_8321(pos.method_10069(0, 0, 5)).method_11014(new class_2487());
        assertEquals("cyan", color(world, pos.method_10069(0, 0, 5)));
    }

    @Test
    void rendererDrawsTheOverlayOfTheColour() {
        class_2338 pos = new class_2338(0, 64, 20);
        place(client.field_1724, CustomWaystoneBlocks.acaciaWaystone, pos);
        // The trailing space makes this match only the plain overlay. In "waystone_active_purple "
        // an underscore follows "waystone_active", so that text does not match. White therefore
        // draws the unsuffixed overlay, and purple adds _purple.
        assertTrue(render(pos).contains("minecraft:waystone_overlays/waystone_active "));
        ((ColoredWaystone) client.field_1687.method_8321(pos)).lnm$setColor("purple");
        assertTrue(render(pos).contains("minecraft:waystone_overlays/waystone_active_purple "));
    }

    static String render(class_2338 pos) {
        // Fresh buffers on each call, so the returned text holds only this waystone's draws.
        class_4597 buffers = new class_4597();
        new WaystoneRenderer().render((WaystoneBlockEntity) client.field_1687.method_8321(pos), 0, new class_4587(), buffers, 15, 0);
        return buffers.drawn.toString();
    }
}
