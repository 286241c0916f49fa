// Stand-in for Minecraft's container drops: every stack of a container falls at a position.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import java.util.List;

public final class Containers {
    private Containers() {
    }

    /**
     * This stub empties each slot as it drops it, unlike Minecraft, which drops each slot's stack
     * without taking it out.
     */
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            Block.popResource(level, pos, container.removeItemNoUpdate(slot));
        }
    }

    public static void dropContents(Level level, BlockPos pos, List<ItemStack> items) {
        items.forEach(stack -> Block.popResource(level, pos, stack));
    }
}
