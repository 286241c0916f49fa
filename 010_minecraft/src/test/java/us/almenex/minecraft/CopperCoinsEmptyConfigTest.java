/*
 * Checks that a config holding only a space and a newline still lets the server start with default
 * settings, so the gold coin is registered and copper stacks to 50.
 */
package us.almenex.minecraft;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class CopperCoinsEmptyConfigTest {
    @Test
    void emptyConfigStartsWithDefaults() throws Exception {
        Path config = Path.of("config", "copper-coins.json");
        Files.createDirectories(config.getParent());
        Files.writeString(config, " \n");
        new MinecraftServer();
        assertNotNull(CopperCoins.GOLD_COIN);
        assertEquals(50, CopperCoins.COPPER_COIN.getMaxCount());
    }
}
