/*
 * Registers a toggle key and loads the saved flag, then checks the key at the end of every client
 * tick to flip that flag. A tick countdown throttles toggling so that a held key does not flip the
 * flag on every tick.
 */
package us.almenex.minecraft.togglescoreboard;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToggleScoreboard implements ModInitializer {
    public static final String MOD_ID = "toggle-scoreboard";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final KeyMapping.Category TOGGLE_SCOREBOARD_CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "main"));

    private static final KeyMapping TOGGLE_KEYBIND =
            new KeyMapping("key.toggle-scoreboard.toggle",
                    InputConstants.Type.KEYSYM,
                    InputConstants.UNKNOWN.getValue(),
                    TOGGLE_SCOREBOARD_CATEGORY);

    /**
     * Counts the ticks still to skip; only the tick callback reads or changes it.
     */
    private int toggleCooldown = 0;

    @Override
    public void onInitialize() {
        KeyMappingHelper.registerKeyMapping(TOGGLE_KEYBIND);
        Config.load();
        LOGGER.info("Config Loaded!");

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Trace: a toggle on tick 0 sets 4, ticks 1 to 4 count down to 0 and return early, and
            // tick 5 checks the key again. A held key therefore flips the flag once every five
            // ticks.
            if (toggleCooldown > 0) {
                toggleCooldown--;
                return;
            }

            // isDown reports whether the key is held, not a new press, which is why the cooldown
            // is needed.
            if (TOGGLE_KEYBIND.isDown()) {
                Config.toggleToggled();
                Config.save();
                toggleCooldown = 4;
            }
        });
        LOGGER.info("Ready to thanos snap some boards!");
    }
}
