/*
 * Checks that a server started with no seeded-dimensions config writes a file mapping each of the
 * three vanilla dimension keys to "default", and that the overworld then keeps the base seed of
 * 12345.
 */
package us.almenex.minecraft;

import com.google.gson.JsonParser;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SeededDimensionsDefaultTest {
    @Test
    void missingConfigIsWrittenWithDefaults() throws Exception {
        Path config = Path.of("config", "seeded-dimensions.json");
        // Deleting first means the test does not depend on a file that SeededDimensionsTest may
        // have written to the same path.
        Files.deleteIfExists(config);
        MinecraftServer server = new MinecraftServer();
        // Both sides are parsed, so key order and whitespace in the written file don't affect the
        // comparison.
        assertEquals(JsonParser.parseString("{\"minecraft:overworld\":\"default\",\"minecraft:the_nether\":\"default\",\"minecraft:the_end\":\"default\"}"),
                JsonParser.parseString(Files.readString(config)));
        assertEquals(12345L, SeededDimensionsTest.seed(server, "overworld"));
    }
}
