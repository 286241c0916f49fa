// Stand-in for Polymer's block overlay: the state a client is sent in place of a block's own.
package eu.pb4.polymer.core.api.block;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface PolymerBlock {
    BlockState getPolymerBlockState(BlockState state, PacketContext context);

    /** Every state of the block is sent as the overlay says. */
    static void registerOverlay(Block block, PolymerBlock overlay) {
        PolymerBlockUtils.BLOCKS.put(block, overlay);
    }
}
