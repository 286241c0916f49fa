/*
 * Tests the furniture through its registries, player clicks and the data generator. One server and
 * one run of the client entrypoints are shared by all tests. Before each test, a new level gets a
 * 7-by-7 stone floor at y 63 and a new player. The helpers act through interactBlock on a block at
 * pos, with pieces at y 64 by default. place and wrench both empty the hand afterwards, and wrench
 * also clears sneaking, so each step starts from an empty, non-sneaking hand. The tests cover
 * registration, seating, couch parts and rotation, coffee table shapes and support, lamp stacks
 * and light, and the generated files.
 */
package us.almenex.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import us.almenex.minecraft.blockentities.FurnitureEntities;
import us.almenex.minecraft.blocks.CoffeeTable;
import us.almenex.minecraft.blocks.Couch;
import us.almenex.minecraft.blocks.FurnitureBlocks;
import us.almenex.minecraft.blocks.Lamp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

class FurnitureTest {
    static MinecraftServer server;
    class_3218 world;
    class_3222 player;

    @BeforeAll
    static void start() {
        server = new MinecraftServer();
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    @BeforeEach
    void floor() {
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 0L);
        // x and z run from -3 to 3. A piece must stay inside that range to stand on stone.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                world.method_8652(new class_2338(x, 63, z), class_2246.field_10170.method_9564(), 16);
            }
        }
        player = new class_3222(world, new GameProfile(UUID.randomUUID(), "p"));
    }

    @Test
    void registersEveryPieceItsItemTheWrenchSeatAndTab() {
        // Each class_1767 value needs a couch, a chaise and a lamp registered as both block and
        // item. Each id is the value's method_7792 result plus the suffix.
        for (class_1767 color : class_1767.values()) {
            for (String kind : List.of("_couch", "_chaise", "_lamp")) {
                class_2960 id = new class_2960("mikes-furniture", color.method_7792() + kind);
                assertNotNull(class_7923.field_41175.get(id), id.toString());
                assertNotNull(class_7923.field_41178.get(id), id.toString());
            }
        }
        assertSame(FurnitureBlocks.COFFEE_TABLE, class_7923.field_41175.get(new class_2960("mikes-furniture", "coffee_table")));
        assertEquals(1, MikesFurniture.WRENCH_ITEM.getMaxCount());
        assertSame(FurnitureEntities.SEAT, class_7923.field_41177.get(new class_2960("mikes-furniture", "seat")));
        assertTrue(EntityRendererRegistry.FACTORIES.containsKey(FurnitureEntities.SEAT));
        List<class_1799> entries = FurnitureItemGroups.FURNITURE_GROUP.getDisplayStacks();
        // The tab must hold 50 stacks, and the last must be the wrench item.
        assertEquals(50, entries.size());
        assertSame(MikesFurniture.WRENCH_ITEM, entries.getLast().method_7909());
    }

    @Test
    void emptyHandSitsOnASeatThatGoesWhenThePlayerGetsOff() {
        place(FurnitureBlocks.COUCHES.get(class_1767.field_7964), 0, 0);
        place(FurnitureBlocks.CHAISES.get(class_1767.field_7964), 2, 0);
        // Clicking the couch with a non-empty hand must not seat the player, so no entity appears.
        hold(new class_1799(class_1802.field_19044));
        click(0, 0);
        assertEquals(0, world.entities().size());
        hold(class_1799.field_8037);
        click(2, 0);
        assertEquals(1, world.entities().size());
        // The single entity must be the player's vehicle.
        assertSame(world.entities().getFirst(), player.getVehicle());
        // Clicking the couch while riding must not add a second seat. The tick still leaves one
        // entity while the player rides.
        click(0, 0);
        world.tick();
        assertEquals(1, world.entities().size());
        player.stopRiding();
        // After getting off, one tick is needed before the seat is expected to be gone.
        world.tick();
        assertTrue(world.entities().isEmpty());
    }

    @Test
    void couchesJoinIntoRowsAndCornersAndTheWrenchTurnsAndCyclesThem() {
        class_2248 couch = FurnitureBlocks.COUCHES.get(class_1767.field_7952);
        for (int x = 0; x <= 2; x++) {
            place(couch, x, 0);
        }
        // Placed at x 0, 1 and 2 in that order, the row reads RIGHT, MIDDLE, LEFT from x 0 to x 2.
        assertEquals(List.of(Couch.CouchPart.RIGHT, Couch.CouchPart.MIDDLE, Couch.CouchPart.LEFT),
                List.of(state(0, 0).method_11654(Couch.PART), state(1, 0).method_11654(Couch.PART), state(2, 0).method_11654(Couch.PART)));
        // Yaw 270 for the couch at z -3 and yaw 0 for the one at z -2 make them meet at right
        // angles. The later couch should become CORNER_LEFT and the earlier one LEFT.
        player.setRotation(270, 0);
        place(couch, -2, -3);
        player.setRotation(0, 0);
        place(couch, -2, -2);
        assertEquals(Couch.CouchPart.CORNER_LEFT, state(-2, -2).method_11654(Couch.PART));
        assertEquals(Couch.CouchPart.LEFT, state(-2, -3).method_11654(Couch.PART));
        // Writes INNER_RIGHT directly into the state, so the plain wrench is seen to change it to
        // BASE.
        world.method_8652(new class_2338(1, 64, 0), state(1, 0).method_11657(Couch.PART, Couch.CouchPart.INNER_RIGHT), 16);
        wrench(1, 0, false);
        assertEquals(Couch.CouchPart.BASE, state(1, 0).method_11654(Couch.PART));
        // Clearing first means the contains check below sees only updates caused by the sneaking
        // wrench.
        world.blockUpdates.clear();
        wrench(1, 0, true);
        // The sneaking wrench must change FACING to class_2350.field_11034. The middle couch's
        // part is then expected to be recomputed to CORNER_LEFT, with its neighbours unchanged.
        assertEquals(class_2350.field_11034, state(1, 0).method_11654(Couch.FACING));
        assertEquals(List.of(Couch.CouchPart.RIGHT, Couch.CouchPart.CORNER_LEFT, Couch.CouchPart.LEFT),
                List.of(state(0, 0).method_11654(Couch.PART), state(1, 0).method_11654(Couch.PART), state(2, 0).method_11654(Couch.PART)));
        assertTrue(world.blockUpdates.contains(new class_2338(1, 64, 0)));
    }

    @Test
    void tablesTurnIntoCornersAndBreakWithoutSupport() {
        // (0, -1) and (-1, 0) touch (0, 0) on two sides, while (2, 0) touches no table. Placing
        // (0, 0) last means both neighbours already exist when it is placed.
        place(FurnitureBlocks.COFFEE_TABLE, 0, -1);
        place(FurnitureBlocks.COFFEE_TABLE, -1, 0);
        place(FurnitureBlocks.COFFEE_TABLE, 2, 0);
        place(FurnitureBlocks.COFFEE_TABLE, 0, 0);
        assertEquals(CoffeeTable.TableType.CORNER, state(0, 0).method_11654(CoffeeTable.TYPE));
        assertEquals(CoffeeTable.TableType.STRAIGHT, state(2, 0).method_11654(CoffeeTable.TYPE));
        // Replacing the floor under a table with class_2246.field_10124 must remove the table
        // above it.
        world.method_8652(new class_2338(2, 63, 0), class_2246.field_10124.method_9564(), 3);
        assertTrue(state(2, 0).isAir());
        world.method_8652(new class_2338(0, 63, -1), class_2246.field_10124.method_9564(), 3);
        assertTrue(state(0, -1).isAir());
        // With (0, -1) gone, (0, 0) keeps one table neighbour and must change back to STRAIGHT.
        assertEquals(CoffeeTable.TableType.STRAIGHT, state(0, 0).method_11654(CoffeeTable.TYPE));
    }

    @Test
    void lampStacksKnowTheirPlaceAndLightFromTheTop() {
        class_2248 lamp = FurnitureBlocks.LAMPS.get(class_1767.field_7952);
        class_2338[] stack = {new class_2338(0, 64, 0), new class_2338(0, 65, 0), new class_2338(0, 66, 0)};
        for (class_2338 pos : stack) {
            place(lamp, pos);
        }
        // The stem's type depends on Lamp.getStaticVariant for its position, so the expected value
        // is derived the same way rather than fixed.
        Lamp.LampType stem = Lamp.getStaticVariant(stack[1]) == 0 ? Lamp.LampType.STEM_FLOWER : Lamp.LampType.STEM;
        assertEquals(List.of(Lamp.LampType.STEM_BASE, stem, Lamp.LampType.HEAD), types(stack));
        // The stem click must return class_1269.field_5814. The head click that follows must give
        // all three lamps luminance 15, and a second head click returns the bottom lamp to 0.
        assertEquals(class_1269.field_5814, click(stack[1]));
        click(stack[2]);
        for (class_2338 pos : stack) {
            assertEquals(15, world.method_8320(pos).getLuminance());
        }
        click(stack[2]);
        assertEquals(0, world.method_8320(stack[0]).getLuminance());
        // Two plain wrenches on the bottom lamp must leave it as STEM_FLOWER.
        wrench(0, 0, false);
        wrench(0, 0, false);
        assertEquals(Lamp.LampType.STEM_FLOWER, world.method_8320(stack[0]).method_11654(Lamp.TYPE));
        world.blockUpdates.clear();
        wrench(0, 0, true);
        assertEquals(class_2350.field_11034, world.method_8320(stack[0]).method_11654(Lamp.FACING));
        // The sneaking wrench must cause exactly one block update, at the bottom lamp.
        assertEquals(List.of(stack[0]), world.blockUpdates);
        world.method_8652(new class_2338(0, 63, 0), class_2246.field_10124.method_9564(), 3);
        assertTrue(world.method_8320(stack[0]).isAir());
    }

    @Test
    void dataGenerationWritesRecipesLootTablesTagAndNames() throws Exception {
        Path out = Path.of("generated");
        List<Path> files = FabricDataGenerator.run(out, "mikes-furniture");
        // The total of 100 written files is the expected count of recipes, loot tables, the tag
        // file and the lang file together.
        assertEquals(49 + 49 + 1 + 1, files.size());
        String wrench = Files.readString(out.resolve("data/mikes-furniture/recipes/wrench.json"));
        // The file text is passed as the failure message, so a mismatch shows what was written.
        assertTrue(wrench.contains("\"count\": 4"), wrench);
        assertTrue(Files.readString(out.resolve("data/mikes-furniture/recipes/black_lamp.json")).contains("minecraft:black_wool"));
        assertTrue(Files.readString(out.resolve("data/mikes-furniture/loot_tables/blocks/red_chaise.json")).contains("\"name\": \"mikes-furniture:red_chaise\""));
        // Splitting on the prefix gives one more piece than there are occurrences, hence the - 1.
        // 49 entries are expected.
        assertEquals(49, Files.readString(out.resolve("data/minecraft/tags/blocks/tag_33713.json")).split("mikes-furniture:").length - 1);
        String lang = Files.readString(out.resolve("assets/mikes-furniture/lang/en_us.json"));
        // Multi-word ids must become title-cased words, so light_gray_couch becomes "Light Gray
        // Couch".
        assertTrue(lang.contains("\"block.mikes-furniture.light_gray_couch\": \"Light Gray Couch\""), lang);
        assertTrue(lang.contains("\"itemGroup.mikes-furniture\": \"Mike's Furniture\""));
    }

    private void hold(class_1799 stack) {
        player.setStackInHand(class_1268.field_5808, stack);
    }

    private void place(class_2248 block, int x, int z) {
        place(block, new class_2338(x, 64, z));
    }

    /**
     * Empties the hand after placing, so the next click in a test is an empty-hand one unless the
     * test calls hold.
     */
    private void place(class_2248 block, class_2338 pos) {
        hold(new class_1799(block));
        click(pos);
        hold(class_1799.field_8037);
    }

    private void click(int x, int z) {
        click(new class_2338(x, 64, z));
    }

    /**
     * Returns the interaction result so the lamp test can check what a stem click gives.
     */
    private class_1269 click(class_2338 pos) {
        return player.interactBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    /**
     * Sneaking and the hand are reset after the click, so the wrench does not carry into later
     * steps.
     */
    private void wrench(int x, int z, boolean sneaking) {
        hold(new class_1799(MikesFurniture.WRENCH_ITEM));
        player.setSneaking(sneaking);
        click(x, z);
        player.setSneaking(false);
        hold(class_1799.field_8037);
    }

    private class_2680 state(int x, int z) {
        return world.method_8320(new class_2338(x, 64, z));
    }

    private List<Lamp.LampType> types(class_2338... positions) {
        // Reads each position's Lamp.TYPE in the order given, so lists compare bottom to top.
        return java.util.Arrays.stream(positions).map(p -> world.method_8320(p).method_11654(Lamp.TYPE)).toList();
    }
}
