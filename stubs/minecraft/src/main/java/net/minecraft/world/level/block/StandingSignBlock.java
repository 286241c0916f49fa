// Stand-in for Minecraft's standing sign: a sign on a post, turned in sixteenths of a full turn.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StandingSignBlock extends SignBlock implements PlainSignBlock {
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;

    public StandingSignBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ROTATION, BlockStateProperties.WATERLOGGED);
    }

    /** Turned to face the player who places it. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        int rotation = Math.floorMod(Math.round((context.getRotation() + 180.0f) / 22.5f), 16);
        // Never waterlogged on placement, unlike Minecraft, which waterlogs a sign placed in
        // water.
        return defaultBlockState().setValue(ROTATION, rotation);
    }

    @Override
    public float getYRotationDegrees(BlockState state) {
        return state.getValue(ROTATION) * 22.5f;
    }

    @Override
    public Attachment attachmentPoint(BlockState state) {
        return Attachment.GROUND;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return column(8, 0, 16);
    }
}
