/*
 * Registers 32 colored obsidian and crying obsidian blocks, each with a matching item, plus one
 * item group built with FabricItemGroup, all during onInitialize. onInitialize calls registerBlock
 * once per id, keeps each returned block in a public static field, and then builds and registers
 * the group. The group's lambdas read those fields. Every block and item id sits in the MOD_ID
 * namespace. The fields stay null until onInitialize runs, so other code must not read them before
 * then.
 */
package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColoredObsidian implements ModInitializer {
    /**
     * Namespace for every identifier created here and in ColoredObsidianTags, and also the logger
     * name; changing it renames every registered id.
     */
    public static final String MOD_ID = "colored-obsidian";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Set once in onInitialize from registerBlock and null before that. The sixteen plain colors
     * come first, then the same sixteen as crying variants.
     */
    public static class_2248 RED_OBSIDIAN;
    public static class_2248 ORANGE_OBSIDIAN;
    public static class_2248 YELLOW_OBSIDIAN;
    public static class_2248 BLUE_OBSIDIAN;
    public static class_2248 LIGHT_BLUE_OBSIDIAN;
    public static class_2248 CYAN_OBSIDIAN;
    public static class_2248 PURPLE_OBSIDIAN;
    public static class_2248 MAGENTA_OBSIDIAN;
    public static class_2248 PINK_OBSIDIAN;
    public static class_2248 BLACK_OBSIDIAN;
    public static class_2248 BROWN_OBSIDIAN;
    public static class_2248 WHITE_OBSIDIAN;
    public static class_2248 GRAY_OBSIDIAN;
    public static class_2248 LIGHT_GRAY_OBSIDIAN;
    public static class_2248 LIME_OBSIDIAN;
    public static class_2248 GREEN_OBSIDIAN;
    public static class_2248 RED_CRYING_OBSIDIAN;
    public static class_2248 ORANGE_CRYING_OBSIDIAN;
    public static class_2248 YELLOW_CRYING_OBSIDIAN;
    public static class_2248 BLUE_CRYING_OBSIDIAN;
    public static class_2248 LIGHT_BLUE_CRYING_OBSIDIAN;
    public static class_2248 CYAN_CRYING_OBSIDIAN;
    public static class_2248 PURPLE_CRYING_OBSIDIAN;
    public static class_2248 MAGENTA_CRYING_OBSIDIAN;
    public static class_2248 PINK_CRYING_OBSIDIAN;
    public static class_2248 BLACK_CRYING_OBSIDIAN;
    public static class_2248 BROWN_CRYING_OBSIDIAN;
    public static class_2248 WHITE_CRYING_OBSIDIAN;
    public static class_2248 GRAY_CRYING_OBSIDIAN;
    public static class_2248 LIGHT_GRAY_CRYING_OBSIDIAN;
    public static class_2248 LIME_CRYING_OBSIDIAN;
    public static class_2248 GREEN_CRYING_OBSIDIAN;

    /**
     * Holds the group returned by method_10230; null until that registration step in onInitialize
     * runs.
     */
    public static class_1761 OBSIDIAN_GROUP;

    @Override
    public void onInitialize() {
        // Blocks are registered before the group, so every static field the group lambdas read is
        // already assigned when those lambdas are created and later run. Each id becomes both the
        // block and the item identifier, e.g. "red_obsidian" gives colored-obsidian:red_obsidian.
        RED_OBSIDIAN = registerBlock("red_obsidian");
        ORANGE_OBSIDIAN = registerBlock("orange_obsidian");
        YELLOW_OBSIDIAN = registerBlock("yellow_obsidian");
        BLUE_OBSIDIAN = registerBlock("blue_obsidian");
        LIGHT_BLUE_OBSIDIAN = registerBlock("light_blue_obsidian");
        CYAN_OBSIDIAN = registerBlock("cyan_obsidian");
        PURPLE_OBSIDIAN = registerBlock("purple_obsidian");
        MAGENTA_OBSIDIAN = registerBlock("magenta_obsidian");
        PINK_OBSIDIAN = registerBlock("pink_obsidian");
        BLACK_OBSIDIAN = registerBlock("black_obsidian");
        BROWN_OBSIDIAN = registerBlock("brown_obsidian");
        WHITE_OBSIDIAN = registerBlock("white_obsidian");
        GRAY_OBSIDIAN = registerBlock("gray_obsidian");
        LIGHT_GRAY_OBSIDIAN = registerBlock("light_gray_obsidian");
        LIME_OBSIDIAN = registerBlock("lime_obsidian");
        GREEN_OBSIDIAN = registerBlock("green_obsidian");
        // The crying set gets exactly the same registerBlock settings as the plain set; only the
        // id tells them apart here.
        RED_CRYING_OBSIDIAN = registerBlock("red_crying_obsidian");
        ORANGE_CRYING_OBSIDIAN = registerBlock("orange_crying_obsidian");
        YELLOW_CRYING_OBSIDIAN = registerBlock("yellow_crying_obsidian");
        BLUE_CRYING_OBSIDIAN = registerBlock("blue_crying_obsidian");
        LIGHT_BLUE_CRYING_OBSIDIAN = registerBlock("light_blue_crying_obsidian");
        CYAN_CRYING_OBSIDIAN = registerBlock("cyan_crying_obsidian");
        PURPLE_CRYING_OBSIDIAN = registerBlock("purple_crying_obsidian");
        MAGENTA_CRYING_OBSIDIAN = registerBlock("magenta_crying_obsidian");
        PINK_CRYING_OBSIDIAN = registerBlock("pink_crying_obsidian");
        BLACK_CRYING_OBSIDIAN = registerBlock("black_crying_obsidian");
        BROWN_CRYING_OBSIDIAN = registerBlock("brown_crying_obsidian");
        WHITE_CRYING_OBSIDIAN = registerBlock("white_crying_obsidian");
        GRAY_CRYING_OBSIDIAN = registerBlock("gray_crying_obsidian");
        LIGHT_GRAY_CRYING_OBSIDIAN = registerBlock("light_gray_crying_obsidian");
        LIME_CRYING_OBSIDIAN = registerBlock("lime_crying_obsidian");
        GREEN_CRYING_OBSIDIAN = registerBlock("green_crying_obsidian");

        // Registers the group under colored-obsidian:colored_obsidian_group. The supplier builds a
        // class_1799 from WHITE_OBSIDIAN each time it is called, and the entries callback adds all
        // 32 blocks.
        OBSIDIAN_GROUP = class_2378.method_10230(class_7923.field_44687,
                new class_2960(MOD_ID, "colored_obsidian_group"),
                FabricItemGroup.builder().method_47320(() -> new class_1799(WHITE_OBSIDIAN)).method_47321(class_2561.method_43470("Colored Obsidian")).method_47317((displayContext, entries) -> {
                    // Entries follow the field declaration order, plain colors first, then crying
                    // ones. A new block needs a line here as well as a field and a registerBlock
                    // call, or it is registered but not listed.
                    entries.method_45421(RED_OBSIDIAN);
                    entries.method_45421(ORANGE_OBSIDIAN);
                    entries.method_45421(YELLOW_OBSIDIAN);
                    entries.method_45421(BLUE_OBSIDIAN);
                    entries.method_45421(LIGHT_BLUE_OBSIDIAN);
                    entries.method_45421(CYAN_OBSIDIAN);
                    entries.method_45421(PURPLE_OBSIDIAN);
                    entries.method_45421(MAGENTA_OBSIDIAN);
                    entries.method_45421(PINK_OBSIDIAN);
                    entries.method_45421(BLACK_OBSIDIAN);
                    entries.method_45421(BROWN_OBSIDIAN);
                    entries.method_45421(WHITE_OBSIDIAN);
                    entries.method_45421(GRAY_OBSIDIAN);
                    entries.method_45421(LIGHT_GRAY_OBSIDIAN);
                    entries.method_45421(LIME_OBSIDIAN);
                    entries.method_45421(GREEN_OBSIDIAN);
                    entries.method_45421(RED_CRYING_OBSIDIAN);
                    entries.method_45421(ORANGE_CRYING_OBSIDIAN);
                    entries.method_45421(YELLOW_CRYING_OBSIDIAN);
                    entries.method_45421(BLUE_CRYING_OBSIDIAN);
                    entries.method_45421(LIGHT_BLUE_CRYING_OBSIDIAN);
                    entries.method_45421(CYAN_CRYING_OBSIDIAN);
                    entries.method_45421(PURPLE_CRYING_OBSIDIAN);
                    entries.method_45421(MAGENTA_CRYING_OBSIDIAN);
                    entries.method_45421(PINK_CRYING_OBSIDIAN);
                    entries.method_45421(BLACK_CRYING_OBSIDIAN);
                    entries.method_45421(BROWN_CRYING_OBSIDIAN);
                    entries.method_45421(WHITE_CRYING_OBSIDIAN);
                    entries.method_45421(GRAY_CRYING_OBSIDIAN);
                    entries.method_45421(LIGHT_GRAY_CRYING_OBSIDIAN);
                    entries.method_45421(LIME_CRYING_OBSIDIAN);
                    entries.method_45421(GREEN_CRYING_OBSIDIAN);
                }).method_47324()
        );

        // Logged once, after all blocks, items and the group are registered.
        LOGGER.info("Colored all the hard rocks!");
    }

    /**
     * Registers a class_2248 into field_41175 and a class_1747 wrapping it into field_41178, both
     * under MOD_ID:id. It returns the registered block for the caller to store, and the item is
     * not kept.
     */
    private class_2248 registerBlock(String id) {
        // Every block gets the same settings, method_9629 with 50.0f and 1200.0f plus
        // method_29292, so a change here applies to all 32 blocks.
        class_2248 block = class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, id), new class_2248(class_4970.class_2251.method_9637().method_9629(50.0f, 1200.0f).method_29292()));
        // The item wraps the block returned by the first registration, so this call must come
        // after it.
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, id), new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
