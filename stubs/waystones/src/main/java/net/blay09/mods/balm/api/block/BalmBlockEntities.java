// Stand-in for Balm's BalmBlockEntities: registers a block entity type for the blocks a supplier gives.
package net.blay09.mods.balm.api.block;

import net.blay09.mods.balm.api.DeferredObject;
import net.blay09.mods.balm.api.block.entity.BalmBlockEntityFactory;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

import java.util.function.Supplier;

public class BalmBlockEntities {
    /** The blocks are asked for only when the type first checks a block, after every mod has registered its own. */
    public <T extends class_2586> DeferredObject<class_2591<T>> registerBlockEntity(class_2960 id, BalmBlockEntityFactory<T> factory, Supplier<class_2248[]> blocks) {
        // The id is unused, so no registry entry is made, unlike Balm.
        class_2591<T> type = new class_2591<>(factory::create, blocks);
        return new DeferredObject<>(() -> type);
    }
}
