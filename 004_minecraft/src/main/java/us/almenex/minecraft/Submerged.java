package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.almenex.minecraft.lnm.submerged.CombineSuppression;
import us.almenex.minecraft.lnm.submerged.SubmergedConfig;
import us.almenex.minecraft.lnm.submerged.SubmergedPlacementHandler;
import us.almenex.minecraft.lnm.submerged.SubmergedRegistry;
import us.almenex.minecraft.lnm.submerged.SubmergedSignHandling;

public class Submerged implements ModInitializer {

	public static final String MOD_ID = "blocks-squared";

    // This logger is used to write text to the console and the log file.
    // It is considered best practice to use your mod id as the logger's name.
    // That way, it's clear which mod wrote info, warnings, and errors.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {

		LOGGER.info("Hello Fabric world!");
		// Config is loaded before the registry and handlers so anything they read from it is
		// already populated.
		SubmergedConfig.load();
		SubmergedRegistry.init();
		// The placement, combine and sign handlers register after the registry, since they refer
		// to the types it creates.
		SubmergedPlacementHandler.register();
		CombineSuppression.register();
		SubmergedSignHandling.register();
    }

	/**
	 * Builds an identifier in this mod's namespace; every payload type and registry entry here
	 * goes through it.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

}
