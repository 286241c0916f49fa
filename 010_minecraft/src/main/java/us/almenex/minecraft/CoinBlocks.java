/*
 * Helpers that register a block under the mod's namespace and the given name; one overload also
 * registers an item under the same id.
 */
package us.almenex.minecraft;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class CoinBlocks {
    public static class_2248 register(class_2248 block, String name, class_1792 item) {
        class_2960 id = new class_2960(CopperCoins.MOD_ID, name);
        // The item is registered in field_41178 first, and the value returned by the block
        // registration is passed back.
        class_2378.method_10230(class_7923.field_41178, id, item);
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }

    public static class_2248 register(class_2248 block, String name) {
        class_2960 id = new class_2960(CopperCoins.MOD_ID, name);
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }
}
