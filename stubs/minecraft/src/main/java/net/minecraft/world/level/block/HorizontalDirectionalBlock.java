// Stand-in for Minecraft's horizontal directional block: a block facing one of four directions.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    protected HorizontalDirectionalBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /** Placed facing the way the player looks. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Minecraft's version sets no placement rule; here every subclass without its own faces
        // the look.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    /** A thin slab of the given depth (sixteenths) against one horizontal side of the block. */
    protected static net.minecraft.world.phys.shapes.VoxelShape against(Direction side, double depth) {
        return switch (side) {
            case NORTH -> box(0, 0, 0, 16, 16, depth);
            case SOUTH -> box(0, 0, 16 - depth, 16, 16, 16);
            case WEST -> box(0, 0, 0, depth, 16, 16);
            default -> box(16 - depth, 0, 0, 16, 16, 16);
        };
    }
}
