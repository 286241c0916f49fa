/*
 * Drives the mod end to end from an empty config folder, one step after another. Starting the
 * client must write the unset flag. One tick with the bound key down must set and save the flag
 * and drop the sidebar from the HUD. Holding the key must flip the flag back only after a pause,
 * and reloading a saved flag must hide the sidebar again.
 */
package us.almenex.minecraft.togglescoreboard;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ToggleScoreboardTest {
    @Test
    void flagIsSavedInAFreshFolderAndLoadsAndHeldKeyTogglesAfterCooldownHidingTheSidebar() throws Exception {
        Path configFile = Path.of("config/toggle_scoreboard.json");
        Files.deleteIfExists(configFile);
        // Removing the folder as well checks that the mod creates it again; deleteIfExists throws
        // if the folder still holds other files.
        Files.deleteIfExists(configFile.getParent());
        Minecraft client = new Minecraft();
        assertEquals("{\"toggled\":false}", Files.readString(configFile));
        assertEquals(2, drawn(client), "hotbar and sidebar");

        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(75);
        KeyMapping.get("key.toggle-scoreboard.toggle").setKey(key);
        KeyMapping.set(key, true);
        client.tick();
        assertTrue(Config.isToggled());
        assertEquals("{\"toggled\":true}", Files.readString(configFile));
        assertEquals(1, drawn(client), "only the hotbar while toggled");

        StringBuilder states = new StringBuilder();
        for (int tick = 0; tick < 5; tick++) {
            client.tick();
            states.append(Config.isToggled() ? 'T' : 'F');
        }
        // The first flip happened on the earlier tick; with the key still held, four ticks keep
        // the flag and the fifth flips it back.
        assertEquals("TTTTF", states.toString());

        // The folder the mod made now holds a saved flag, which the mod's load reads back.
        Files.writeString(configFile, "{\"toggled\":true}");
        Config.load();
        assertEquals(1, drawn(client), "a saved flag loads");
    }

    private static int drawn(Minecraft client) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        client.gui.render(graphics);
        return graphics.drawn.size();
    }
}
