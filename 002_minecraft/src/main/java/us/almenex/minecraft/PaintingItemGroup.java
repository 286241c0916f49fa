/*
 * Builds and registers the mod's creative tab in a static field, so registration happens when this
 * class is first initialized. The icon and entry lambdas read Paintings.ITEMS only when they are
 * invoked.
 */
package us.almenex.minecraft;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class PaintingItemGroup {
    /**
     * Registered as custom-paintings:paintings. Because ITEMS is a HashMap, the "first" painting
     * used as the icon is whichever one the map iterates first, not the first entry in
     * PaintingList.
     */
    public static final class_1761 PAINTING_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960(CustomPaintings.MOD_ID, "paintings"),
            FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.custom_paintings.paintings"))
                .method_47320(() -> {
                    // Use first registered painting as the group icon
                    if (!Paintings.ITEMS.isEmpty())
                        return new class_1799(Paintings.ITEMS.values().iterator().next());
                    // Fallback icon, used only when ITEMS is empty.
                    return new class_1799(class_1802.field_8892);
                })
                .method_47317((displayCtx, entries) -> {
                    // Add every painting we registered
                    Paintings.ITEMS.values().forEach(entries::method_45421);
                })
                .method_47324()
    );

    public static void register() {
        // No-op: referencing the static field above is what triggers its initializer.
    }
}
