// Stand-in for Fabric API's FabricEntityTypeBuilder: an entity type from a factory and a size.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public final class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1299.class_4049<T> factory;
    private class_4048 dimensions = class_4048.method_18385(-1, -1);

    private FabricEntityTypeBuilder(class_1299.class_4049<T> factory) {
        this.factory = factory;
    }

    /** Spawn groups are not rebuilt. */
    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /** Entity tracking is not rebuilt. */
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
        return this;
    }

    public class_1299<T> build() {
        return new class_1299<>(factory, dimensions.width(), dimensions.height());
    }
}
