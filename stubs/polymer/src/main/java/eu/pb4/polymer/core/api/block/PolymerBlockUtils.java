// Stand-in for Polymer's block utilities: the overlays of blocks and block entity types, asked what a client is sent.
package eu.pb4.polymer.core.api.block;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public final class PolymerBlockUtils {
    static final Map<Block, PolymerBlock> BLOCKS = new HashMap<>();
    private static final Map<BlockEntityType<?>, BiFunction<BlockEntityType<?>, PacketContext, BlockEntityType<?>>> BLOCK_ENTITIES = new HashMap<>();

    private PolymerBlockUtils() {
    }

    /** The overlay gives the type a block entity's data is sent under, or null to send none. */
    public static void registerBlockEntity(BlockEntityType<?> type, BiFunction<BlockEntityType<?>, PacketContext, BlockEntityType<?>> overlay) {
        BLOCK_ENTITIES.put(type, overlay);
    }

    /** The state sent to the context's client: the block's overlay answer, or the state itself when it has none. */
    public static BlockState getPolymerBlockState(BlockState state, PacketContext context) {
        PolymerBlock overlay = BLOCKS.get(state.getBlock());
        // Resolved once; Polymer keeps resolving while the answer's block is itself a
        // PolymerBlock.
        return overlay == null ? state : overlay.getPolymerBlockState(state, context);
    }

    /** The type a block entity's data is sent under to the context's client; null when its data is not sent. */
    public static BlockEntityType<?> getPolymerBlockEntityType(BlockEntityType<?> type, PacketContext context) {
        var overlay = BLOCK_ENTITIES.get(type);
        return overlay == null ? type : overlay.apply(type, context);
    }
}
