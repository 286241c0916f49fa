/*
 * Mod entry point that, when initialized, registers a join listener. The listener stores each
 * joining player's baseline snapshot in InventoryChangeTracker, so later checkAndLog calls compare
 * against it instead of only capturing.
 */
package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeJTIA implements ModInitializer {
    public static final String MOD_ID = "lejtia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[LeJTIA] Mod initializing...");

        // Capture baseline inventory when players join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            InventoryChangeTracker.capture(player);
        });

        LOGGER.info("[LeJTIA] is now watching all!");
    }
}
