// Stand-in for Balm's BalmBlockEntityFactory: makes a block entity for a state at a position.
package net.blay09.mods.balm.api.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

@FunctionalInterface
public interface BalmBlockEntityFactory<T extends class_2586> {
    T create(class_2338 pos, class_2680 state);
}
