// Stand-in for Waystones' WaystoneRenderer: draws a waystone's glowing overlay sprite (recorded, not drawn).
package net.blay09.mods.waystones.client.render;

import net.blay09.mods.waystones.block.entity.WaystoneBlockEntity;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4730;

public class WaystoneRenderer {
    private static final class_4730 OVERLAY = new class_4730(class_1059.field_5275, new class_2960("minecraft", "waystone_overlays/waystone_active"));

    public void render(WaystoneBlockEntity blockEntity, float partialTicks, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // This only fetches the vertex consumer and draws nothing, while the real renderer draws
        // the overlay.
        OVERLAY.method_24145(vertexConsumers, class_1921::method_23576);
    }
}
