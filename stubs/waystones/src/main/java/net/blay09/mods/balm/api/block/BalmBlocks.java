// Stand-in for Balm's BalmBlocks: registers a block, made from its id, and the block's item under the same id.
package net.blay09.mods.balm.api.block;

import net.blay09.mods.balm.api.DeferredObject;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import java.util.function.BiFunction;
import java.util.function.Function;

public class BalmBlocks {
    public DeferredObject<class_2248> register(Function<class_2960, class_2248> blockFactory, BiFunction<class_2248, class_2960, class_1792> itemFactory, class_2960 id) {
        class_2248 block = class_2378.method_10230(class_7923.field_41175, id, blockFactory.apply(id));
        class_2378.method_10230(class_7923.field_41178, id, itemFactory.apply(block, id));
        return new DeferredObject<>(() -> block);
    }
}
