/*
 * Fabric mod entry point whose only startup work is logging one info message.
 */
package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LnM1to1Nether implements ModInitializer {

	public static final String MOD_ID = "lnm-1to1-nether";
	/**
	 * Named by MOD_ID, so its output carries that identifier.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Exact Portals tried to swim in lava!");
	}

}
