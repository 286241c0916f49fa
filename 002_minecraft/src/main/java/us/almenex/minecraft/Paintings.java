/*
 * Registers a painting variant and a matching FixedPaintingItem for each PaintingList entry, both
 * under the same custom-paintings:<id> identifier. It keeps both in maps keyed by the bare id for
 * later lookup by the tab and the break mixin.
 */
package us.almenex.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1535;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class Paintings {
    /**
     * Keyed by path only, such as "kitty_cat"; a HashMap gives no iteration order.
     */
    public static final Map<String, class_1535> VARIANTS = new HashMap<>();
    public static final Map<String, class_1792> ITEMS = new HashMap<>();

    /**
     * Both maps stay empty until this runs.
     */
    public static void register() {
        for (PaintingList.PaintingDef def : PaintingList.PAINTINGS) {
            class_2960 id = new class_2960(CustomPaintings.MOD_ID, def.id());
            class_1535 variant = class_2378.method_10230(
                    class_7923.field_41182,
                    id,
                    new class_1535(def.width(), def.height())
            );
            VARIANTS.put(def.id(), variant);

            class_1792 item = class_2378.method_10230(
                    class_7923.field_41178,
                    id,
                    new FixedPaintingItem(id, new class_1792.class_1793().method_7889(16))
            );
            ITEMS.put(def.id(), item);
        }
    }

    /**
     * Returns null for any id not listed in PaintingList.
     */
    public static class_1792 getItem(String simpleId) {
        return ITEMS.get(simpleId);
    }
}
