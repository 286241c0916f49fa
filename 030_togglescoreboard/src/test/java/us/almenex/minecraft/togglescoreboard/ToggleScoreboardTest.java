package us.almenex.minecraft.togglescoreboard;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ToggleScoreboardTest {
    @Test
    void savedFlagLoadsAndHeldKeyTogglesAfterCooldownHidingTheSidebar() throws Exception {
        Path configFile = Path.of("config/toggle_scoreboard.json");
        Files.createDirectories(configFile.getParent());
        Files.writeString(configFile, "{\"toggled\":true}");
        Minecraft client = new Minecraft();
        assertTrue(Config.isToggled());
        assertEquals(1, drawn(client), "only the hotbar while toggled");

        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(75);
        KeyMapping.get("key.toggle-scoreboard.toggle").setKey(key);
        KeyMapping.set(key, true);
        client.tick();
        assertFalse(Config.isToggled());
        assertEquals("{\"toggled\":false}", Files.readString(configFile));
        assertEquals(2, drawn(client), "hotbar and sidebar");

        StringBuilder states = new StringBuilder();
        for (int tick = 0; tick < 5; tick++) {
            client.tick();
            states.append(Config.isToggled() ? 'T' : 'F');
        }
        assertEquals("FFFFT", states.toString());
    }

    private static int drawn(Minecraft client) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        client.gui.render(graphics);
        return graphics.drawn.size();
    }
}
