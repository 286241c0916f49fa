// Stand-in for Fabric API's DataGeneratorEntrypoint ("fabric-datagen" entrypoints).
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
