/*
 * Data-generation entry point that puts six providers into one pack: couch, chaise and lamp
 * recipes, block loot tables, block tags and English names. Each is added as a constructor
 * reference that the pack calls to build the provider.
 */
package us.almenex.minecraft.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class FurnitureDataGen implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator gen) {
        FabricDataGenerator.Pack pack = gen.createPack();
        pack.addProvider(CouchRecipeProvider::new);
        pack.addProvider(ChaiseRecipeProvider::new);
        pack.addProvider(LampRecipeProvider::new);
        pack.addProvider(FurnitureLootTableProvider::new);
        pack.addProvider(FurnitureTagProvider::new);
        pack.addProvider(FurnitureLangProvider::new);
    }
}
