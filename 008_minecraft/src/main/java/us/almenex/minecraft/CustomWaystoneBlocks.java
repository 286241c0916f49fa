/*
 * Registers sixteen waystone blocks through Balm, one for each wood type in each of two variants,
 * and gives each one a block item. The factory handed to Balm builds the block, then records it in
 * WAYSTONE_BLOCKS by id and in the matching static field, which it finds by reflection from the
 * wood and variant names. Both happen only when that factory runs, so the map is empty and the
 * fields are null until then.
 */
package us.almenex.minecraft;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.blay09.mods.balm.api.block.BalmBlocks;
import net.blay09.mods.balm.api.item.BalmItems;
import net.blay09.mods.waystones.block.WaystoneBlock;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class CustomWaystoneBlocks {

    private static final String[] WOOD_TYPES = {
            "acacia", "birch", "cherry", "dark_oak", "jungle", "mangrove", "oak", "spruce"
    };

    // Supported types
    private static final String[] WOOD_VARIANTS = {
            "",      // normal waystone
            "_framed"
    };

    /**
     * Keyed by registry path such as "dark_oak_framed_waystone"; this is a HashMap, so iterating
     * its values follows no fixed order.
     */
    public static final Map<String, class_2248> WAYSTONE_BLOCKS = new HashMap<>();

    // Normal waystones
    public static class_2248 acaciaWaystone, birchWaystone, cherryWaystone, darkOakWaystone;
    public static class_2248 jungleWaystone, mangroveWaystone, oakWaystone, spruceWaystone;

    // Framed waystones
    public static class_2248 acaciaFramedWaystone, birchFramedWaystone, cherryFramedWaystone, darkOakFramedWaystone;
    public static class_2248 jungleFramedWaystone, mangroveFramedWaystone, oakFramedWaystone, spruceFramedWaystone;

    public static void initialize(BalmBlocks blocks) {

        for (String variant : WOOD_VARIANTS) {
            for (String wood : WOOD_TYPES) {

                // Example: wood "dark_oak" with variant "_framed" gives
                // "dark_oak_framed_waystone", and oak with the empty variant gives "oak_waystone".
                String id = wood + variant + "_waystone";

                blocks.register(
                    name -> {
                        class_2248 block = new WaystoneBlock(defaultSettings());
                        WAYSTONE_BLOCKS.put(id, block);
                        setStaticField(wood, variant, block);
                        return block;
                    },
                    BalmItems::blockItem,
                    id(id)
                );
            }
        }
    }

    private static class_2960 id(String name) {
        return new class_2960(ExtendedWaystones.MOD_ID, name);
    }

    private static void setStaticField(String wood, String variant, class_2248 block) {

        String base = toFieldPart(wood);
        // Example: "dark_oak" becomes "DarkOak", then "darkOak", and "_framed" becomes "Framed";
        // the result "darkOakFramedWaystone" must match a declared field name exactly.
        String fieldName = Character.toLowerCase(base.charAt(0)) + base.substring(1) + toFieldPart(variant) + "Waystone";

        try {
            Field field = CustomWaystoneBlocks.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, block);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A missing field is only logged, and the block stays registered and in the map.
            ExtendedWaystones.LOGGER.error("Field doesn't exist or is inaccessible: {}", e.getMessage());
        }
    }

    // Turns an underscore separated name into capitalized parts, e.g. "dark_oak" -> "DarkOak"
    private static String toFieldPart(String name) {
        StringBuilder sb = new StringBuilder();
        // Empty parts are skipped, so the leading underscore of "_framed" and the empty normal
        // variant add nothing.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1).toLowerCase());
            }
        }
        return sb.toString();
    }

    private static class_4970.class_2251 defaultSettings() {
        return class_4970.class_2251.method_9637()
            .method_9626(class_2498.field_11547)
            .method_9632(2.0F)
            .method_50013();
    }
}
