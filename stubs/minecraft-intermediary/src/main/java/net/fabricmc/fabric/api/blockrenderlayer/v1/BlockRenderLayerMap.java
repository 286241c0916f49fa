// Stand-in for Fabric API's BlockRenderLayerMap: records the layer asked for each block, since drawing is not rebuilt.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    /** Each block's layer, in the order they were put. */
    public final Map<class_2248, class_1921> layers = new LinkedHashMap<>();

    public void putBlock(class_2248 block, class_1921 layer) {
        layers.put(block, layer);
    }
}
