// Stand-in for Fabric API's FabricDataGenerator: runs the "fabric-datagen" entrypoints, then each provider they added.
package net.fabricmc.fabric.api.datagen.v1;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2405;
import net.minecraft.class_7225;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final List<class_2405> providers = new ArrayList<>();

    private FabricDataGenerator(FabricDataOutput output) {
        this.output = output;
    }

    /** Host step: generates the data of the given mod under root (after the mods' main initialisation) and gives the files written. */
    public static List<Path> run(Path root, String modId) throws IOException {
        List<Path> written = new ArrayList<>();
        FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(root, modId, written));
        // Every "fabric-datagen" entrypoint gets this one generator for modId, whichever mod
        // declares it, while Fabric API gives each entrypoint a generator for its own mod.
        FabricLoader.getInstance().invokeEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class, e -> e.onInitializeDataGenerator(generator));
        for (class_2405 provider : generator.providers) {
            provider.run();
        }
        return written;
    }

    public Pack createPack() {
        return new Pack(this);
    }

    public static final class Pack {
        private final FabricDataGenerator generator;

        private Pack(FabricDataGenerator generator) {
            this.generator = generator;
        }

        public <T extends class_2405> T addProvider(Factory<T> factory) {
            T provider = factory.create(generator.output);
            generator.providers.add(provider);
            return provider;
        }

        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            // The registries future is already complete, holding a class_7225.class_7874 made with
            // no arguments, while Fabric API completes it with the game's registries.
            return addProvider(output -> factory.create(output, CompletableFuture.completedFuture(new class_7225.class_7874())));
        }

        @FunctionalInterface
        public interface Factory<T extends class_2405> {
            T create(FabricDataOutput output);
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries);
        }
    }
}
