// Stand-in for Waystones' WaystoneBlockBase: a two-block-tall block, lower half by default, placed with its upper half above; a click opens its menu, which is not rebuilt.
package net.blay09.mods.waystones.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public abstract class WaystoneBlockBase extends class_2248 {
    protected WaystoneBlockBase(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.field_12533, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12533);
    }

    @Override
    public void onPlaced(class_1937 world, class_2338 pos, class_2680 state) {
        world.method_8652(pos.method_10084(), state.method_11657(class_2741.field_12533, class_2756.field_12609), 3);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Returns success and does nothing, while the real Waystones block acts on use, for
        // example by opening its menu.
        return class_1269.field_5812;
    }
}
