/*
 * Fabric entry point for the Polymer compatibility layer, which installs the client-dependent
 * overlays when the mod initialises.
 */
package us.almenex.minecraft.polymer;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlocksSquaredPolymer implements ModInitializer {
	public static final String MOD_ID = "blocks-squared-polymer";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Overlays are registered before the log line, so the message appears only after
		// registration succeeds.
		BlocksSquaredPolymerOverlays.register();
		LOGGER.info("Blocks² Polymer compatibility active");
	}
}
