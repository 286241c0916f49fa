/*
 * Checks the breeding config read from config/failed-breeding.json. The class setup writes a fail
 * chance of 1.0 before the server exists, so BreedingConfig.INSTANCE picks it up at start. Each
 * test then breeds two fresh class_1429 entities in the shared world through breed. The first test
 * expects a chance of 1.0 to give no offspring and five particles. The second deletes the file and
 * expects a rewritten default of 0.25, then applies 0.0 and expects an unreadable value to keep
 * 0.0, so breeding gives one entity and no particles.
 */
package us.almenex.minecraft.failedbreeding;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FailedBreedingTest {
    static final Path CONFIG = Path.of("config", "failed-breeding.json");
    static MinecraftServer server;
    /**
     * Captured right after the server is built and before any reload, so it holds what the server
     * read at start.
     */
    static double chanceAtStart;
    static class_3218 world;
    /**
     * Shared factory; method_5883 creates each parent in the shared world.
     */
    static final class_1299<class_1429> COW = new class_1299<>(class_1429::new, 0.9f);

    @BeforeAll
    static void startWithChanceOne() throws Exception {
        // The config folder may not exist yet, and writing the file would fail without it.
        Files.createDirectories(CONFIG.getParent());
        // Written before the server is constructed so its start-up load sees a chance of 1.0.
        Files.writeString(CONFIG, "{\"failChance\": 1.0}");
        server = new MinecraftServer();
        chanceAtStart = BreedingConfig.INSTANCE.failChance;
        world = new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", "overworld")), 1L);
    }

    /**
     * Breeds two new parents and returns the mother. Whatever the outcome, the asserts require the
     * father's breeding age to be 6000 and both parents to be out of love afterwards.
     */
    static class_1429 breed() {
        class_1429 mother = COW.method_5883(world);
        class_1429 father = COW.method_5883(world);
        // Both parents get love ticks, so the later check that breeding cleared their love state
        // means something.
        mother.setLoveTicks(600);
        father.setLoveTicks(600);
        // Cleared after the parents are made, so any entity or particle left afterwards came from
        // breed.
        world.entities().clear();
        world.particles.clear();
        mother.breed(world, father);
        assertEquals(6000, father.getBreedingAge());
        assertFalse(mother.isInLove() || father.isInLove());
        return mother;
    }

    @Test
    void startWithChanceOneMakesBreedingFail() throws Exception {
        assertEquals(1.0, chanceAtStart);
        // Rewritten and reloaded so this test holds even if the other test ran first and left 0.0
        // in the file.
        Files.writeString(CONFIG, "{\"failChance\": 1.0}");
        server.reloadResources();
        class_1429 mother = breed();
        // A failed breeding also sets the mother's age to 6000, leaves no new entity, and leaves
        // five particles.
        assertEquals(6000, mother.getBreedingAge());
        assertTrue(world.entities().isEmpty());
        assertEquals(5, world.particles.size());
    }

    @Test
    void reloadWritesMissingDefaultAppliesEditedChanceAndKeepsItOverAWord() throws Exception {
        // System.out is swapped for a buffer so the reload messages can be checked; the finally
        // block puts it back even if a step throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Files.delete(CONFIG);
            server.reloadResources();
            // With the file gone, a reload falls back to 0.25 and writes that value into a new
            // file.
            assertEquals(0.25, BreedingConfig.INSTANCE.failChance);
            assertTrue(Files.readString(CONFIG).contains("\"failChance\": 0.25"));
            Files.writeString(CONFIG, "{\"failChance\": 0.0}");
            server.reloadResources();
            // A string where a number belongs must log a read error and keep the previous 0.0.
            Files.writeString(CONFIG, "{\"failChance\": \"often\"}");
            server.reloadResources();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("[Failed Breeding] Could not read the config: "));
        // The output must end with a reload message carrying 0.0, so the rejected value never
        // became the reported one.
        assertTrue(printed.toString().endsWith("[Failed Breeding] Reloaded the awesome config! New value: 0.0" + System.lineSeparator()));
        // Breeding at chance 0.0 must succeed, giving one offspring and no particles.
        breed();
        assertEquals(1, world.entities().size());
        assertTrue(world.particles.isEmpty());
    }
}
