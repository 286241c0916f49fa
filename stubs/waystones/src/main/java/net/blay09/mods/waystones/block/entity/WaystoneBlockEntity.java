// Stand-in for Waystones' WaystoneBlockEntity: the block entity of a waystone's lower half.
package net.blay09.mods.waystones.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class WaystoneBlockEntity extends WaystoneBlockEntityBase {
    public WaystoneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.waystone.get(), pos, state);
    }
}
