/*
 * Checks the left-arm toggle key. A press with no player changes nothing and writes nothing. The
 * first tick after a player exists applies the press, flips only the left sleeve and saves the
 * options file. A held key toggles only once until it is released.
 */
package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.PlayerModelPart;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ToggleSkinLayersTest {
    @Test
    void keyFlipsOnlyItsPartAndSavesOnlyWithAPlayer() throws Exception {
        Path optionsFile = Path.of("options.txt");
        Files.deleteIfExists(optionsFile);
        Minecraft client = new Minecraft();
        client.loadOptions();
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(74);
        KeyMapping.get("key.toggle-skin-layers.left_arm").setKey(key);

        // With no player, this tick leaves the sleeve on and writes no options file.
        KeyMapping.set(key, true);
        client.tick();
        assertTrue(client.options.isModelPartEnabled(PlayerModelPart.LEFT_SLEEVE));
        assertFalse(Files.exists(optionsFile));

        client.player = new LocalPlayer();
        // This tick takes the press that was waiting from before the player joined.
        client.tick();
        assertFalse(client.options.isModelPartEnabled(PlayerModelPart.LEFT_SLEEVE));
        for (PlayerModelPart part : PlayerModelPart.values()) {
            assertEquals(part != PlayerModelPart.LEFT_SLEEVE, client.options.isModelPartEnabled(part), part.name());
        }
        assertTrue(Files.readString(optionsFile).contains("modelPart_left_sleeve:false"));

        // The key is still down, so this tick does not toggle again; only a release followed by a
        // new press turns the sleeve back on.
        client.tick();
        assertFalse(client.options.isModelPartEnabled(PlayerModelPart.LEFT_SLEEVE));
        KeyMapping.set(key, false);
        KeyMapping.set(key, true);
        client.tick();
        assertTrue(client.options.isModelPartEnabled(PlayerModelPart.LEFT_SLEEVE));
    }
}
