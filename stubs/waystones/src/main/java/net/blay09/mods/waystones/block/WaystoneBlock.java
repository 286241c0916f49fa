// Stand-in for Waystones' WaystoneBlock: its lower half carries a waystone block entity.
package net.blay09.mods.waystones.block;

import net.blay09.mods.waystones.block.entity.ModBlockEntities;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_4970;

public class WaystoneBlock extends WaystoneBlockBase implements class_2343 {
    public WaystoneBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return state.method_11654(class_2741.field_12533) == class_2756.field_12607 ? ModBlockEntities.waystone.get().instantiate(pos, state) : null;
    }
}
