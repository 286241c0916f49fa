/*
 * Checks that starting a client reads an existing partial config file and writes it back complete:
 * values from the file survive and missing keys appear with their defaults.
 */
package us.almenex.minecraft.autofeeder;

import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AutoFeederConfigTest {
    @Test
    void startReadsTheFileAndWritesItBackWithTheDefaults() throws Exception {
        Path file = Path.of("config", "auto-feeder.toml");
        Files.createDirectories(file.getParent());
        // Only two keys are written, so click_interval and mod_enabled in the result must come
        // from the defaults.
        Files.writeString(file, "feed_range = 2\nblacklist = [\"pig\"]\n");
        // Constructing the client triggers both the load and the write-back.
        new Minecraft();
        Values config = AutoConfig.getConfigHolder(Values.class).getConfig();
        assertEquals(2, config.feed_range);
        assertEquals("pig", config.blacklist[0]);
        String written = Files.readString(file);
        assertTrue(written.contains("feed_range = 2") && written.contains("click_interval = 1") && written.contains("mod_enabled = true"), written);
    }
}
