// Stand-in for Minecraft's candle: one to four candles, giving light while lit.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CandleBlock extends AbstractCandleBlock {
    public CandleBlock(Properties properties) {
        super(properties.lightLevel(state -> state.getValue(LIT) ? 3 * state.getValue(BlockStateProperties.CANDLES) : 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.CANDLES, LIT, BlockStateProperties.WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // One candle's box whatever the count, unlike Minecraft, whose shape widens as candles are
        // added.
        return box(7, 0, 7, 9, 6, 9);
    }
}
