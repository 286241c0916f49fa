// Stand-in for Balm's entry point: the registration helpers.
package net.blay09.mods.balm.api;

import net.blay09.mods.balm.api.block.BalmBlockEntities;
import net.blay09.mods.balm.api.block.BalmBlocks;

public final class Balm {
    private static final BalmBlocks BLOCKS = new BalmBlocks();
    private static final BalmBlockEntities BLOCK_ENTITIES = new BalmBlockEntities();

    private Balm() {
    }

    public static BalmBlocks getBlocks() {
        return BLOCKS;
    }

    public static BalmBlockEntities getBlockEntities() {
        return BLOCK_ENTITIES;
    }
}
