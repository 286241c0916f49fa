/*
 * Builds and registers the mod's single item group as soon as this class loads. Its title comes
 * from a translation key made from MOD_ID, and its icon is the COUCHES entry for field_7957. The
 * entry lambda runs only when the group's contents are built, and it reads
 * MikesFurniture.WRENCH_ITEM then, so the wrench must be registered before that happens.
 */
package us.almenex.minecraft;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import us.almenex.minecraft.blocks.FurnitureBlocks;

public class FurnitureItemGroups {
    public static final class_1761 FURNITURE_GROUP = class_2378.method_10230(class_7923.field_44687, new class_2960(MikesFurniture.MOD_ID, "furniture"), FabricItemGroup.builder()
        .method_47321(class_2561.method_43471("itemGroup." + MikesFurniture.MOD_ID))
        .method_47320(() -> new class_1799(FurnitureBlocks.COUCHES.get(class_1767.field_7957)))
        .method_47317((displayContext, entries) -> {
            // Each map contributes its values in the map's own iteration order, so that order
            // decides where each colour appears in the group.
            FurnitureBlocks.COUCHES.forEach((dyeColor, item) -> {
                entries.method_45421(item);
            });
            FurnitureBlocks.CHAISES.forEach((dyeColor, item) -> {
                entries.method_45421(item);
            });
            FurnitureBlocks.LAMPS.forEach((dyeColor, item) -> {
                entries.method_45421(item);
            });

            entries.method_45421(FurnitureBlocks.COFFEE_TABLE);
            entries.method_45421(MikesFurniture.WRENCH_ITEM);
        }).method_47324());

    /**
     * Empty on purpose: calling it only forces the static FURNITURE_GROUP initializer above to
     * run.
     */
    public static void register(){}
}
