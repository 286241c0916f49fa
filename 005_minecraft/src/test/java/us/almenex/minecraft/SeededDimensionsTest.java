/*
 * Writes a seed config before a server is constructed, then checks the seed each dimension level
 * reports. The helper seed builds a level for a minecraft: dimension id with a base of 12345 and
 * returns its method_8412 result. Only a JSON number is expected to replace that base.
 */
package us.almenex.minecraft;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SeededDimensionsTest {
    /**
     * Shared with SeededDimensionsDefaultTest, so both tests build levels the same way with the
     * same base of 12345.
     */
    static long seed(MinecraftServer server, String dimension) {
        return new class_3218(server, new class_5321<class_1937>(new class_2960("minecraft", "dimension"), new class_2960("minecraft", dimension)), 12345L).method_8412();
    }

    @Test
    void configuredNumberReplacesTheSeed() throws Exception {
        Path config = Path.of("config", "seeded-dimensions.json");
        // createDirectories lets writeString succeed when the config folder does not exist yet.
        Files.createDirectories(config.getParent());
        // Covers three value forms: the number 42, the string "Default" in mixed case, and the
        // numeric string "777". The asserts expect only the number to take effect.
        Files.writeString(config, "{\"minecraft:overworld\": 42, \"minecraft:the_nether\": \"Default\", \"minecraft:the_end\": \"777\"}");
        MinecraftServer server = new MinecraftServer();
        assertEquals(42L, seed(server, "overworld"));
        assertEquals(12345L, seed(server, "the_nether"));
        assertEquals(12345L, seed(server, "the_end"));
        // deep_dark has no entry in the config, so it is expected to fall back to the base seed.
        assertEquals(12345L, seed(server, "deep_dark"));
    }
}
