/*
 * Generates one shaped chaise recipe for each class_1767 value, plus a recipe for the wrench item.
 * Each chaise needs three wool of its color from WoolByColor above two class_1802.field_8404
 * placed at the outer bottom corners. Each is unlocked by holding that wool and grouped under
 * mikes-furniture:chaise.
 */
package us.almenex.minecraft.datagen;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_1767;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2444;
import net.minecraft.class_2447;
import net.minecraft.class_2960;
import net.minecraft.class_7800;

import us.almenex.minecraft.MikesFurniture;
import us.almenex.minecraft.blocks.FurnitureBlocks;

public class ChaiseRecipeProvider extends FabricRecipeProvider {
    public ChaiseRecipeProvider(FabricDataOutput output) { super(output); }

    @Override
    public void method_10419(Consumer<class_2444> exporter) {
        for (class_1767 color : class_1767.values()) {
            // FurnitureBlocks.CHAISES must hold a block for every class_1767 value, because the
            // looked-up block goes straight into the recipe builder.
            class_2248 block = FurnitureBlocks.CHAISES.get(color);

            // The id is set explicitly from method_7792(), so a color named light_blue produces
            // mikes-furniture:light_blue_chaise and each color gets its own id.
            class_2447.method_10436(class_7800.field_40635, block, 1)
                    .method_10435("mikes-furniture:chaise")
                    .method_10439("WWW")
                    .method_10439("P P")
                    .method_10434('W', WoolByColor.of(color))
                    .method_10434('P', class_1802.field_8404)
                    .method_10429("has_" + color.method_7792() + "_wool", method_10426(WoolByColor.of(color)))
                    .method_17972(exporter, new class_2960("mikes-furniture",
                            color.method_7792() + "_chaise"));
        }

        // The wrench recipe yields 4 items from a diagonal pattern and is exported through
        // method_10431 without an explicit id.
        class_2447.method_10436(class_7800.field_40638, MikesFurniture.WRENCH_ITEM, 4)
                .method_10439(" #G")
                .method_10439(" SC")
                .method_10439("S  ")
                .method_10434('#', class_2246.field_10170)
                .method_10434('C', class_2246.field_10259)
                .method_10434('G', class_2246.field_10205)
                .method_10434('S', class_1802.field_8600)
                .method_10429("has_endveil", method_10426(class_1802.field_8600))
                .method_10431(exporter);
    }

    @Override
    public String method_10321() {
        return "Mikes Furniture - Chaise Recipes";
    }
}
