/*
 * Checks that starting the client without config/limitless-banners.json writes one holding a limit
 * of 16. A banner of 20 patterns must then show and draw only 16.
 */
package us.almenex.minecraft.limitlessbanners;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class LimitlessBannersDefaultTest {
    @Test
    void missingConfigIsWrittenWithSixteen() throws Exception {
        Path config = Path.of("config", "limitless-banners.json");
        Files.deleteIfExists(config);
        new Minecraft();
        assertEquals(16, com.google.gson.JsonParser.parseString(Files.readString(config)).getAsJsonObject().get("limit").getAsInt());
        // 20 patterns exceed the default of 16, so both counts are capped at 16.
        assertArrayEquals(new int[] {16, 16}, LimitlessBannersTest.shownAndDrawn(20));
    }
}
