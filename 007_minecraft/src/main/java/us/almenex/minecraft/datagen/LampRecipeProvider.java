/*
 * Generates one shaped lamp recipe for each class_1767 value, grouped under mikes-furniture:lamp
 * and unlocked by holding that color's wool. The top row puts class_1802.field_22017 between two
 * of that wool, with a column of two class_1802.field_17523 beneath it.
 */
package us.almenex.minecraft.datagen;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_1767;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2444;
import net.minecraft.class_2447;
import net.minecraft.class_2960;
import net.minecraft.class_7800;

import us.almenex.minecraft.blocks.FurnitureBlocks;

public class LampRecipeProvider extends FabricRecipeProvider {
    public LampRecipeProvider(FabricDataOutput output) { super(output); }

    @Override
    public void method_10419(Consumer<class_2444> exporter) {
        for (class_1767 color : class_1767.values()) {
            // FurnitureBlocks.LAMPS must map every color, because the block is used unchecked as
            // the result.
            class_2248 block = FurnitureBlocks.LAMPS.get(color);

            // The explicit id mikes-furniture:<color>_lamp is built from method_7792(), so each
            // color's recipe gets its own id.
            class_2447.method_10436(class_7800.field_40635, block, 1)
                    .method_10435("mikes-furniture:lamp")
                    .method_10439("WSW")
                    .method_10439(" V ")
                    .method_10439(" V ")
                    .method_10434('W', WoolByColor.of(color))
                    .method_10434('V', class_1802.field_17523)
                    .method_10434('S', class_1802.field_22017)
                    .method_10429("has_" + color.method_7792() + "_wool", method_10426(WoolByColor.of(color)))
                    .method_17972(exporter, new class_2960("mikes-furniture",
                            color.method_7792() + "_lamp"));
        }
    }

    @Override
    public String method_10321() {
        return "Mikes Furniture - Lamp Recipes";
    }
}
