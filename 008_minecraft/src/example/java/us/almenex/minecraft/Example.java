/*
 * Drives one client and one server through the waystone mod and prints each outcome instead of
 * asserting it. The server world, the client and the server player sit in static fields so that
 * every helper can reach both sides. place and dye act through whichever player they are given,
 * while colors reads the same position from world and from client.field_1687. The steps must run
 * in this order, because later ones reuse the spruce waystone at lower, its saved tag and the
 * colours set earlier.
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

import java.util.TreeMap;
import java.util.UUID;

/**
 * Starts a client and a server, places every new waystone, dyes one from the server player and from the client player,
 * saves and loads its colour, and draws it.
 */
public class Example {
    static class_3218 world;
    static class_310 client;
    static class_3222 steve;

    public static void main(String[] args) {
        client = new class_310();
        MinecraftServer server = new MinecraftServer();
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
        steve = new class_3222(world, new GameProfile(UUID.randomUUID(), "Steve"));
        client.joinServer(server, steve);

        // The keys are copied into a TreeMap only so that the printed ids come out sorted; the
        // loop below still walks WAYSTONE_BLOCKS in the map's own order.
        System.out.println("waystones registered: " + new TreeMap<>(CustomWaystoneBlocks.WAYSTONE_BLOCKS).keySet());
        // Counts the ids that have an entry in class_7923.field_41178 under the mod's namespace; a
        // null lookup counts as no item.
        System.out.println("with items: " + CustomWaystoneBlocks.WAYSTONE_BLOCKS.keySet().stream().filter(id -> class_7923.field_41178.get(new class_2960(ExtendedWaystones.MOD_ID, id)) != null).count()
                + ", creative tab " + ExtendedWaystones.ITEM_GROUP.getDisplayName().getString() + " lists " + ExtendedWaystones.ITEM_GROUP.getDisplayStacks().size() + " items");
        int x = 10;
        long withEntity = 0;
        for (class_2248 block : CustomWaystoneBlocks.WAYSTONE_BLOCKS.values()) {
            // x += 2 runs before the position is built, so the blocks land at x = 12, 14, 16 and
            // so on, two apart, and the next line reads that same x back.
            place(steve, block, new class_2338(x += 2, 64, 0));
            withEntity += world.method_8321(new class_2338(x, 64, 0)) instanceof WaystoneBlockEntity ? 1 : 0;
        }
        System.out.println("placed all 16: " + withEntity + " got a waystone block entity");

        class_2338 lower = new class_2338(0, 64, 0);
        // The same block goes at lower twice, once through the server player and once through the
        // client player, so colors has a copy to read on each side.
        place(steve, CustomWaystoneBlocks.spruceWaystone, lower);
        place(client.field_1724, CustomWaystoneBlocks.spruceWaystone, lower);
        System.out.println("spruce waystone placed on server and client, colours " + colors(lower));
        // Dyes the position above lower with four dyes in hand, but the colour is still read at
        // lower. The count left shows how many dyes the click used; the test sees one used.
        System.out.println("server player uses blue dye on the upper half: " + dye(steve, class_1767.field_7966, lower.method_10084()) + ", colours " + colors(lower) + ", dyes left " + steve.method_5998(class_1268.field_5808).method_7947());
        // The client copy is printed before and after this tick because, as the test shows, it
        // changes only once the client ticks.
        client.tick();
        System.out.println("after the client's next tick, colours " + colors(lower));
        // The test expects a dye used by the client player to leave both colours and that player's
        // dye count unchanged.
        System.out.println("client player uses red dye on the lower half: " + dye(client.field_1724, class_1767.field_7964, lower) + ", colours " + colors(lower) + ", dyes left " + client.field_1724.method_5998(class_1268.field_5808).method_7947());
        client.tick();

        // The spruce waystone's tag is loaded into a different block type at other, which shows
        // that the colour travels with the tag.
        class_2586 saved = world.method_8321(lower);
        class_2487 nbt = saved.createNbt();
        System.out.println("saved: " + nbt + ", update tag " + saved.method_16887());
        class_2338 other = new class_2338(0, 64, 10);
        place(steve, CustomWaystoneBlocks.oakFramedWaystone, other);
        world.method_8321(other).method_11014(nbt);
        // load({}) gives a fresh cherry waystone a compound with no colour key. The test shows
        // that such a load keeps the current colour, so this prints the colour a fresh waystone
        // starts with.
        System.out.println("another waystone loads it: " + ((ColoredWaystone) world.method_8321(other)).lnm$getColor() + "; one loading {}: "
                + load(new class_2487(), new class_2338(0, 64, 20)));

        // Placed only through the client player, yet the render loop reads both positions from
        // client.field_1687.
        place(client.field_1724, CustomWaystoneBlocks.birchWaystone, new class_2338(0, 64, 30));
        for (class_2338 pos : new class_2338[] {lower, new class_2338(0, 64, 30)}) {
            // A fresh buffer set for each position keeps buffers.drawn limited to that one
            // waystone's draws.
            class_4597 buffers = new class_4597();
            new WaystoneRenderer().render((WaystoneBlockEntity) client.field_1687.method_8321(pos), 0, new class_4587(), buffers, 15, 0);
            System.out.println("drawing the " + ((ColoredWaystone) client.field_1687.method_8321(pos)).lnm$getColor() + " waystone: " + buffers.drawn);
        }
    }

    /** Host step: the player places the waystone at pos from its item. */
    static void place(class_1657 by, class_2248 block, class_2338 pos) {
        by.setStackInHand(class_1268.field_5808, new class_1799(block));
        by.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    static String colors(class_2338 pos) {
        return "server " + ((ColoredWaystone) world.method_8321(pos)).lnm$getColor() + ", client " + ((ColoredWaystone) client.field_1687.method_8321(pos)).lnm$getColor();
    }

    static Object dye(class_1657 player, class_1767 color, class_2338 pos) {
        player.setStackInHand(class_1268.field_5808, new class_1799(new class_1769(color, new class_1792.class_1793()), 4));
        return player.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    static String load(class_2487 nbt, class_2338 pos) {
        place(steve, CustomWaystoneBlocks.cherryWaystone, pos);
        world.method_8321(pos).method_11014(nbt);
        return ((ColoredWaystone) world.method_8321(pos)).lnm$getColor();
    }
}
