/*
 * Creates and registers the furniture blocks: for each class_1767 value a Couch, a Chaise and a
 * Lamp, stored in the three maps under that value, then one CoffeeTable. Every block goes through
 * register, which files the block and a matching class_1747 item under the same "mikes-furniture"
 * identifier. The maps fill and COFFEE_TABLE stops being null only while registerAll runs.
 */
package us.almenex.minecraft.blocks;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class FurnitureBlocks {
    public static final Map<class_1767, class_2248> COUCHES = new EnumMap<>(class_1767.class);
    public static final Map<class_1767, class_2248> CHAISES = new EnumMap<>(class_1767.class);
    public static final Map<class_1767, class_2248> LAMPS = new EnumMap<>(class_1767.class);
    public static class_2248 COFFEE_TABLE = null;

    public static void registerAll() {

        for (class_1767 color: class_1767.values()) {
            String color_name = color.method_7792();
            // Couch and chaise get identical settings and differ only in class. Both take
            // color.method_7794() for method_31710, and the name comes from method_7792, so a
            // color_name of X registers X_couch and X_chaise.
            class_2248 couch = new Couch(class_4970.class_2251.method_9637().method_29292().method_9632(0.8f).method_9626(class_2498.field_11543).method_31710(color.method_7794()));
            COUCHES.put(color, couch);
            register(color_name + "_couch", couch);
            
            class_2248 chaise = new Chaise(class_4970.class_2251.method_9637().method_29292().method_9632(0.8f).method_9626(class_2498.field_11543).method_31710(color.method_7794()));
            CHAISES.put(color, chaise);
            register(color_name + "_chaise", chaise);

            // Lamp settings never use the color, so each color's lamp differs from the others only
            // in its registered name.
            class_2248 lamp = new Lamp(class_4970.class_2251.method_9637()
                .method_9634()
                .method_9618()
                .method_9631(class_2246.method_26107(15))
                .method_9626(class_2498.field_11547)
                .method_50012(class_3619.field_15971)
            );
            LAMPS.put(color, lamp);
            register(color_name + "_lamp", lamp);
        }
        COFFEE_TABLE = new CoffeeTable(class_4970.class_2251.method_9637().method_29292().method_9632(0.8f).method_9626(class_2498.field_11547));
        register("coffee_table", COFFEE_TABLE);
    }

    private static void register(String name, class_2248 block) {
        // The same id goes into both registries, so each block and its item share a name; the item
        // gets a default class_1793 settings object.
        class_2960 id = new class_2960("mikes-furniture", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
    }
}
