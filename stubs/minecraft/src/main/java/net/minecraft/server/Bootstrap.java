// Stand-in for Minecraft's bootstrap: fills the built-in registries before any mod registers into them.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void bootStrap() {
        // Only loads these classes; Minecraft's bootstrap runs once and does far more.
        Object[] loaded = {Blocks.AIR, Fluids.EMPTY, Items.AIR, BlockEntityType.CHEST};
    }
}
