/*
 * Mod entry point that registers every painting variant and item, then the creative tab listing
 * them, then logs a load message.
 */
package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomPaintings implements ModInitializer {
    public static final String MOD_ID = "custom-paintings";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Runs first so that ITEMS is filled before the tab is registered.
        Paintings.register();
        PaintingItemGroup.register();

        LOGGER.info("Custom Paintings Loaded!");
    }
}
