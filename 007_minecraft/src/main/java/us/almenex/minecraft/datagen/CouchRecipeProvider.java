/*
 * Generates one shaped couch recipe for each class_1767 value: a row of three wool of that color,
 * chosen by WoolByColor, over a row of three class_1802.field_8404. Each recipe is unlocked by
 * holding that wool and grouped under mikes-furniture:couch.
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

public class CouchRecipeProvider extends FabricRecipeProvider {

    public CouchRecipeProvider(FabricDataOutput output) { super(output); }

    @Override
    public void method_10419(Consumer<class_2444> exporter) {
        for (class_1767 color : class_1767.values()) {
            // FurnitureBlocks.COUCHES needs an entry for every color, since the looked-up block
            // goes unchecked into the builder.
            class_2248 block = FurnitureBlocks.COUCHES.get(color);

            // Ids are built as mikes-furniture:<color>_couch from method_7792(), one per color, so
            // no two recipes share an id.
            class_2447.method_10436(class_7800.field_40635, block, 1)
                    .method_10435("mikes-furniture:couch")
                    .method_10439("WWW")
                    .method_10439("PPP")
                    .method_10434('W', WoolByColor.of(color))
                    .method_10434('P', class_1802.field_8404)
                    .method_10429("has_" + color.method_7792() + "_wool", method_10426(WoolByColor.of(color)))
                    .method_17972(exporter, new class_2960("mikes-furniture",
                            color.method_7792() + "_couch"));

        }
    }

    @Override
    public String method_10321() { return "Mikes Furniture - Couch Recipes"; }
}
