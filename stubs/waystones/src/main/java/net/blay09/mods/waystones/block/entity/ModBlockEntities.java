// Stand-in for Waystones' ModBlockEntities: the waystone block entity type, for the mod's waystone blocks.
package net.blay09.mods.waystones.block.entity;

import net.blay09.mods.balm.api.DeferredObject;
import net.blay09.mods.balm.api.block.BalmBlockEntities;
import net.blay09.mods.waystones.Waystones;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

public class ModBlockEntities {
    public static DeferredObject<class_2591<WaystoneBlockEntity>> waystone;

    public static void initialize(BalmBlockEntities blockEntities) {
        waystone = blockEntities.registerBlockEntity(new class_2960("waystones", "waystone"), WaystoneBlockEntity::new, () -> new class_2248[] {Waystones.waystone.get()});
    }
}
