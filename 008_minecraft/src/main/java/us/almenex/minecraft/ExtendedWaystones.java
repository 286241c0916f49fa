/*
 * Mod entry point. It holds a static item group whose icon and contents come from the custom
 * waystone map, and an initializer that registers those waystones through Balm.
 */
package us.almenex.minecraft;

import net.blay09.mods.balm.api.Balm;
import net.blay09.mods.balm.api.block.BalmBlocks;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtendedWaystones implements ModInitializer {
	public static final String MOD_ID = "extended-waystones";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Registered when this class is initialized, before onInitialize fills the map. The icon and
	 * entries are lambdas, so the map is read only when they are invoked, and get yields null if
	 * "spruce_waystone" is not yet present at that time.
	 */
	public static final class_1761 ITEM_GROUP = class_2378.method_10230(
		class_7923.field_44687,
		new class_2960(MOD_ID, "main"),
		FabricItemGroup.builder()
			.method_47320(() -> new class_1799(CustomWaystoneBlocks.WAYSTONE_BLOCKS.get("spruce_waystone")))
			.method_47321(class_2561.method_43471("itemGroup.extended_waystones"))
			.method_47317((displayContext, entries) -> {
				CustomWaystoneBlocks.WAYSTONE_BLOCKS.values().forEach(entries::method_45421);
			})
			.method_47324()
	);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing custom waystones...");
		BalmBlocks blocks = Balm.getBlocks();
		CustomWaystoneBlocks.initialize(blocks);
		LOGGER.info("Custom waystones registered!");
	}
}
