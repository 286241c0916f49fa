/*
 * Fabric entry point that registers the seat entity type, then all furniture blocks, then loads
 * the item group, and finally registers the wrench item under MOD_ID. Later steps depend on
 * earlier ones, for example the group's icon reads FurnitureBlocks.COUCHES.
 */
package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.almenex.minecraft.blockentities.FurnitureEntities;
import us.almenex.minecraft.blocks.FurnitureBlocks;

public class MikesFurniture implements ModInitializer {
    public static final String MOD_ID = "mikes-furniture";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Stays null until onInitialize assigns it, and any code that reads it earlier gets null.
     */
    public static class_1792 WRENCH_ITEM;
    @Override
    public void onInitialize() {
        // Register our first entity in Minecraft
        FurnitureEntities.init();

        // --- FURNITURE BLOCKS ---
        FurnitureBlocks.registerAll();
        // --- END FURNITURE BLOCKS ---

        // --- ITEM GROUPS ---
        FurnitureItemGroups.register();
        // --- END ITEM GROUPS ---

        // --- ITEMS ---
        WRENCH_ITEM = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "wrench"), new class_1792(new class_1792.class_1793().method_7889(1)));
        // --- END ITEMS ---

        LOGGER.info("Made a seat to sit-down for now.");
    }
}
