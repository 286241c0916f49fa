// Stand-in for the Waystones mod's start: registers its waystone block and the waystone block entity type through Balm.
package net.blay09.mods.waystones;

import net.blay09.mods.balm.api.Balm;
import net.blay09.mods.balm.api.DeferredObject;
import net.blay09.mods.balm.api.item.BalmItems;
import net.blay09.mods.waystones.block.WaystoneBlock;
import net.blay09.mods.waystones.block.entity.ModBlockEntities;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class Waystones implements ModInitializer {
    public static DeferredObject<class_2248> waystone;

    @Override
    public void onInitialize() {
        waystone = Balm.getBlocks().register(id -> new WaystoneBlock(class_4970.class_2251.method_9637().method_9632(5.0F)), BalmItems::blockItem, new class_2960("waystones", "waystone"));
        ModBlockEntities.initialize(Balm.getBlockEntities());
    }
}
