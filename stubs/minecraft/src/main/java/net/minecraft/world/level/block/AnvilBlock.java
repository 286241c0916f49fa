// Stand-in for Minecraft's anvil: a block whose menu repairs and renames items.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AnvilBlock extends HorizontalDirectionalBlock {
    public AnvilBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Minecraft's anvil shape is stepped and turns with the facing, unlike this single box.
        return box(2, 0, 2, 14, 16, 14);
    }
}
