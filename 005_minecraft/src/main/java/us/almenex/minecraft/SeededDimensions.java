/*
 * Fabric entry point that loads the seed config once at startup, then logs a message.
 */
package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SeededDimensions implements ModInitializer {
    public static final String MOD_ID = "seeded-dimensions";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loading here fills the map before any lookup needs it.
        SeedConfigManager.load();
        LOGGER.info("Dicing seeds up!");
    }
}
