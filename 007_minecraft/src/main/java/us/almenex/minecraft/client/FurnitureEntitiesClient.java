/*
 * Client setup: registers a renderer for the FurnitureEntities.SEAT entity type, built by
 * class_6344::new, and assigns every block in FurnitureBlocks.LAMPS to render layer
 * class_1921.method_23581().
 */
package us.almenex.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_6344;

import us.almenex.minecraft.blockentities.FurnitureEntities;
import us.almenex.minecraft.blocks.FurnitureBlocks;

public class FurnitureEntitiesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(FurnitureEntities.SEAT, class_6344::new);

        // Only the block is used; the dye key is ignored.
        FurnitureBlocks.LAMPS.forEach((dyeColor, block) -> {
            BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
        });
    }
}
