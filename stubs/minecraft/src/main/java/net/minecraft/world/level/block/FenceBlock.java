// Stand-in for Minecraft's fence: a post that joins the fences and full faces beside it, one and a half blocks high for collision.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.Map;

public class FenceBlock extends Block {
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = Map.of(
            Direction.NORTH, BlockStateProperties.NORTH, Direction.EAST, BlockStateProperties.EAST,
            Direction.SOUTH, BlockStateProperties.SOUTH, Direction.WEST, BlockStateProperties.WEST);

    public FenceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // With no placement override a new fence starts with no sides joined until a neighbour
        // update, unlike Minecraft, which works out its sides when it is placed.
        builder.add(BlockStateProperties.NORTH, BlockStateProperties.EAST, BlockStateProperties.SOUTH, BlockStateProperties.WEST);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 16);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 24);
    }

    /** The post, and an arm toward each joined side, up to the given height (sixteenths). */
    private static VoxelShape shape(BlockState state, double height) {
        VoxelShape shape = box(6, 0, 6, 10, height, 10);
        for (Map.Entry<Direction, BooleanProperty> side : PROPERTY_BY_DIRECTION.entrySet()) {
            if (state.getValue(side.getValue())) {
                Direction d = side.getKey();
                shape = Shapes.or(shape, box(d == Direction.EAST ? 10 : 7, 6, d == Direction.SOUTH ? 10 : 7,
                        d == Direction.WEST ? 6 : 9, height, d == Direction.NORTH ? 6 : 9));
            }
        }
        return shape;
    }

    /** A side joins a fence or a full face next to it. */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
                                     BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (!direction.getAxis().isHorizontal()) {
            return state;
        }
        // Fence gates are not considered, and any fence joins any other; Minecraft's fence also
        // joins a gate turned across it, and joins other fences only of the same wooden or
        // nether-brick kind.
        boolean joins = neighborState.getBlock() instanceof FenceBlock || neighborState.isFaceSturdy(level, neighborPos, direction.getOpposite());
        return state.setValue(PROPERTY_BY_DIRECTION.get(direction), joins);
    }
}
