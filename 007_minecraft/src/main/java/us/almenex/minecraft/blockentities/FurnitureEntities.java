/*
 * Creates the entity type for SeatEntity with a 0.001 by 0.001 size and a tracking range of 10
 * blocks, and registers it under MOD_ID as "seat". init must run before any seat is constructed,
 * because SEAT is null until then.
 */
package us.almenex.minecraft.blockentities;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

import us.almenex.minecraft.MikesFurniture;

public class FurnitureEntities {
    public static class_1299<SeatEntity> SEAT;

    public static void init() {
        SEAT = register("seat", FabricEntityTypeBuilder
            .create(class_1311.field_17715, SeatEntity::new)
            .dimensions(class_4048.method_18385(0.001f, 0.001f))
            .trackRangeBlocks(10)
            .build()
        );
    }

    /**
     * Builds the id from MOD_ID and the given name, and returns whatever the registry call returns
     * for the entity type.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299<T> entityType) {
        var id = new class_2960(MikesFurniture.MOD_ID, name);
        return class_2378.method_10230(class_7923.field_41177, id, entityType);
    }
}
