// Stand-in for Minecraft's block place context: a use-on context that places into the clicked cell, when it can be replaced, or the one beside the face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this(player.level(), player, hand, itemStack, hitResult);
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
        this.relativePos = hitResult.getBlockPos().relative(hitResult.getDirection());
        // Only air or a liquid counts as replaceable here, while Minecraft asks the block's
        // canBeReplaced, so clicking short grass places into that cell too.
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).isAir()
                || level.getBlockState(hitResult.getBlockPos()).getBlock() instanceof net.minecraft.world.level.block.LiquidBlock;
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        net.minecraft.world.level.block.state.BlockState there = getLevel().getBlockState(getClickedPos());
        return there.isAir() || there.getBlock() instanceof net.minecraft.world.level.block.LiquidBlock;
    }
}
