/*
 * Widens a block state's collision shape at a position by or-ing in the collision shapes of every
 * extra state StackedBlockHelper reports stacked there. Entities therefore collide with all
 * stacked blocks, not only the base one. A thread-local flag guards the nested getCollisionShape
 * calls on the stacked states, which would otherwise run this injection again for the same
 * position.
 */
package us.almenex.minecraft.mixin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.StackedBlockHelper;

@Mixin(BlockBehaviour.BlockStateBase.class)
public class MixinBlockStateCollision {

    // Prevents re-entering this injection while querying the shapes of the stacked blocks at the same position
    @Unique
    private static final ThreadLocal<Boolean> blocksSquared$inStacked = ThreadLocal.withInitial(() -> false);

    @Inject(method = "getCollisionShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/phys/shapes/CollisionContext;)Lnet/minecraft/world/phys/shapes/VoxelShape;",
            at = @At("RETURN"), cancellable = true)
    private void blocksSquared$addStackedCollision(BlockGetter level, BlockPos pos, CollisionContext context,
                                                    CallbackInfoReturnable<VoxelShape> cir) {
        // The flag is set only while the loop below asks a stacked state for its own shape.
        // Returning here gives that state's plain shape and stops the recursion.
        if (blocksSquared$inStacked.get()) return;

        List<BlockState>allStackedBlocks = StackedBlockHelper.getStackedBlocks(level, pos);
        if (allStackedBlocks.isEmpty()) return;

        // Starts from this state's own result, so with stacks A and B the final shape is base ∪ A
        // ∪ B.
        VoxelShape combinedShape = cir.getReturnValue();
        blocksSquared$inStacked.set(true);
        try {
            for (BlockState extraBlock : allStackedBlocks) {
                combinedShape = Shapes.or(combinedShape,
                        extraBlock.getCollisionShape(level, pos, context));
            }
        } finally {
            // The reset sits in finally so that an exception from a stacked shape cannot leave the
            // flag set. A stuck flag would switch off stacked collision for every later query on
            // this thread.
            blocksSquared$inStacked.set(false);
        }
        cir.setReturnValue(combinedShape);
    }
}
