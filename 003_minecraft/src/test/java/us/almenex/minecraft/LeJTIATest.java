/*
 * Checks which inventory, drop and bucket actions are logged through the Ledger API, using one
 * server for the class and, per test, a fresh world and a player with 4 of field_19044 in slot 0.
 * Each edit is reported by calling method_5431 after it. Only after a join is the first call
 * compared against a baseline and logged.
 */
package us.almenex.minecraft;

import com.github.quiltservertools.ledger.Ledger;
import com.github.quiltservertools.ledger.actions.ActionType;
import com.mojang.authlib.GameProfile;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class LeJTIATest {
    static MinecraftServer server;
    class_3218 world;
    class_3222 player;
    class_1661 inventory;

    @BeforeAll
    static void start() {
        server = new MinecraftServer();
    }

    @BeforeEach
    void player() {
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 0L);
        player = new class_3222(world, new GameProfile(UUID.randomUUID(), "p"));
        player.setPos(0.5, 64, 0.5);
        inventory = player.method_31548();
        inventory.setStack(0, new class_1799(class_1802.field_19044, 4));
        // The logged list is reached through Ledger.getApi() in every test, so clearing it here
        // keeps each test's assertions to its own entries.
        Ledger.getApi().getLoggedActions().clear();
    }

    @Test
    void withoutAJoinTheFirstChangeOnlyTakesTheBaseline() {
        // Without a join, this first change is only recorded as the starting contents; the second
        // change, compared against that baseline, logs an add.
        inventory.setStack(1, new class_1799(class_1802.field_19045));
        inventory.method_5431();
        assertEquals(List.of(), logged());
        inventory.setStack(2, new class_1799(class_1802.field_19045));
        inventory.method_5431();
        assertEquals(List.of("inventory-add minecraft:orange_wool"), logged());
    }

    @Test
    void filledAndEmptiedSlotsAreLoggedAndCountChangesAreNot() {
        join();
        // Filling slot 1 with 2 logs an add, shrinking it to 1 logs nothing, and emptying slot 0
        // logs a remove of its stack.
        inventory.setStack(1, new class_1799(class_1802.field_19045, 2));
        inventory.method_5431();
        inventory.method_5438(1).method_7934(1);
        inventory.method_5431();
        inventory.setStack(0, class_1799.field_8037);
        inventory.method_5431();
        assertEquals(List.of("inventory-add minecraft:orange_wool", "inventory-remove minecraft:white_wool"), logged());
        ActionType add = Ledger.getApi().getLoggedActions().getFirst();
        // The add is logged at the player's block, (0, 64, 0) for a player at (0.5, 64, 0.5), in
        // the overworld, with "player" as its source and the player's profile.
        assertEquals(new class_2338(0, 64, 0), add.getPos());
        assertEquals("minecraft:overworld", add.getWorld().toString());
        assertEquals("player", add.getSourceName());
        assertEquals(player.method_7334(), add.getSourceProfile());
        // The extra data keeps the count 2 the slot held when the add was logged, even though the
        // stack was later shrunk to 1.
        assertEquals("{id:\"minecraft:orange_wool\",Count:2b}", add.getExtraData());
    }

    @Test
    void aPlayerTheGameNoLongerHoldsIsNotKeptByTheTracker() throws InterruptedException {
        WeakReference<class_3222> gone = trackedPlayerThatLeaves();
        // Up to 50 collections with 10 ms pauses, about half a second in total, stopping as soon
        // as the player is gone. A strong reference held by the tracker would keep it alive and
        // fail the assertion.
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(gone.get());
    }

    /** A player whose inventory is tracked, then dropped by the game (as on a disconnect or respawn). */
    private WeakReference<class_3222> trackedPlayerThatLeaves() {
        // Built in its own method so that no local in the test's frame keeps the player reachable
        // after it returns.
        class_3222 left = new class_3222(world, new GameProfile(UUID.randomUUID(), "left"));
        left.method_31548().method_5431();
        return new WeakReference<>(left);
    }

    @Test
    void droppingLogsTheDropAndNotTheEmptiedSlot() {
        join();
        // Dropping also empties the slot, but only the drop is logged, not an inventory remove.
        player.dropSelectedItem(true);
        assertEquals(List.of("player-drop minecraft:white_wool"), logged());
    }

    @Test
    void bucketsLogTheWaterTakenAndPoured() {
        for (int z = 0; z <= 2; z++) {
            world.method_8652(new class_2338(0, 63, z), class_2246.field_10170.method_9564(), 3);
        }
        world.method_8652(new class_2338(0, 64, 1), class_2246.WATER.method_9564(), 3);
        // A pitch of 55 points the player down toward the water at (0, 64, 1), which sits on the
        // stone floor.
        player.setRotation(0, 55);
        player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.BUCKET));
        player.interactItem(class_1268.field_5808);
        player.interactItem(class_1268.field_5808);
        // Taking the water logs a block break, and pouring it back logs a block place, both of
        // water.
        assertEquals(List.of("block-break minecraft:water", "block-place minecraft:water"), logged());
        assertEquals(new class_2338(0, 64, 1), Ledger.getApi().getLoggedActions().getFirst().getPos());
        assertEquals("minecraft:water", Ledger.getApi().getLoggedActions().getFirst().getExtraData());
    }

    @Test
    void anEmptyBucketLogsTheSurfaceOfADeeperPool() {
        // Stone at z 0 and z 2 on y 63, with more stone beneath at y 62, holds two water blocks
        // stacked at y 63 and 64 at z 1.
        world.method_8652(new class_2338(0, 63, 0), class_2246.field_10170.method_9564(), 3);
        world.method_8652(new class_2338(0, 63, 2), class_2246.field_10170.method_9564(), 3);
        world.method_8652(new class_2338(0, 62, 1), class_2246.field_10170.method_9564(), 3);
        world.method_8652(new class_2338(0, 63, 1), class_2246.WATER.method_9564(), 3);
        world.method_8652(new class_2338(0, 64, 1), class_2246.WATER.method_9564(), 3);
        player.setRotation(0, 55);
        player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.BUCKET));
        player.interactItem(class_1268.field_5808);
        assertEquals(List.of("block-break minecraft:water"), logged());
        // The break is logged at y 64, the surface block, not the water beneath it.
        assertEquals(new class_2338(0, 64, 1), Ledger.getApi().getLoggedActions().getFirst().getPos());
    }

    private void join() {
        server.connect(player);
    }

    private List<String> logged() {
        // Each entry becomes its identifier and object identifier joined by a space, matching the
        // strings the tests compare.
        return Ledger.getApi().getLoggedActions().stream().map(a -> a.getIdentifier() + " " + a.getObjectIdentifier()).toList();
    }
}
