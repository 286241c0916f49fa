/*
 * Adds every couch, lamp and chaise from FurnitureBlocks, and the coffee table, to the block tag
 * class_3481.field_33713. getOrCreateTagBuilder is called once per block, but every call for that
 * tag reaches the same builder, so all entries land in one tag.
 */
package us.almenex.minecraft.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_3481;
import net.minecraft.class_7225;

import us.almenex.minecraft.blocks.FurnitureBlocks;

public class FurnitureTagProvider extends FabricTagProvider.BlockTagProvider {

    public FurnitureTagProvider(FabricDataOutput output,
                                     CompletableFuture<class_7225.class_7874> registries) {
        super(output, registries);
    }

    @Override
    protected void method_10514(class_7225.class_7874 lookup) {

        FurnitureBlocks.COUCHES.forEach((dye, block) ->
                getOrCreateTagBuilder(class_3481.field_33713).add(block)
        );

        FurnitureBlocks.LAMPS.forEach((dye, block) ->
                getOrCreateTagBuilder(class_3481.field_33713).add(block)
        );

        FurnitureBlocks.CHAISES.forEach((dye, block) ->
                getOrCreateTagBuilder(class_3481.field_33713).add(block)
        );

        getOrCreateTagBuilder(class_3481.field_33713)
                .add(FurnitureBlocks.COFFEE_TABLE);
    }
}
