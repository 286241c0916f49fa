/*
 * Checks that a saved false value is loaded when the client starts and that the K binding flips it
 * to true and writes it back. It also checks that the HUD draws 1 item when the setting is off and
 * 2 when on, and that a key still held does not flip it again.
 */
package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.neoforge.client.ClientHooks;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ToggleScoreboardTest {
    @Test
    void savedSettingLoadsAndKeyPressFlipsItShowingOnlyTheSidebarWhenEnabled() throws Exception {
        Path configFile = Path.of("config/togglescoreboard-client.toml");
        Files.createDirectories(configFile.getParent());
        // The file is written before startClient so the first value the mod reads is false.
        Files.writeString(configFile, "scoreboardEnabled = false\n");
        Minecraft client = ClientHooks.startClient();
        assertFalse(ClientConfig.SCOREBOARD_ENABLED.get());
        assertEquals(1, drawn(client), "hotbar only");

        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(75);
        KeyMapping.get("key.togglescoreboard.toggle").setKey(key);
        KeyMapping.set(key, true);
        ClientHooks.tick(client);
        assertTrue(ClientConfig.SCOREBOARD_ENABLED.get());
        assertTrue(Files.readString(configFile).contains("scoreboardEnabled = true"));
        assertEquals(2, drawn(client), "hotbar and sidebar");
        // The key is still down, but no new click is queued, so this tick must leave the setting
        // true.
        ClientHooks.tick(client);
        assertTrue(ClientConfig.SCOREBOARD_ENABLED.get(), "a held key flips once");
    }

    private static int drawn(Minecraft client) {
        // Counts the items one render puts into a new 320 by 240 graphics object.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        ClientHooks.renderGui(client, graphics);
        return graphics.drawn.size();
    }
}
