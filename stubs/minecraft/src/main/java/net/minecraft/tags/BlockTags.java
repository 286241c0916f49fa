// Stand-in for Minecraft's block tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> WOODEN_BUTTONS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("wooden_buttons"));

    private BlockTags() {
    }
}
