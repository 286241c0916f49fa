// Stand-in for Minecraft's server game mode: a player's clicks on blocks and the blocks it breaks.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        this.level = player.level();
    }

    /** Host: puts the player in a game mode, as /gamemode does, with the abilities that go with it. */
    public void changeGameModeForPlayer(GameType gameMode) {
        gameMode.updatePlayerAbilities(player.getAbilities());
    }

    /** A right click on a block: mod callbacks first, then the block (unless sneaking with an item), then the held item. */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hitResult);
        if (result != InteractionResult.PASS) {
            return result;
        }
        if (!player.isSecondaryUseActive() || stack.isEmpty()) {
            result = level.getBlockState(hitResult.getBlockPos()).useWithoutItem(level, player, hitResult);
            if (result.consumesAction()) {
                return result;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hitResult));
    }

    /** A left click starting to break a block: mod callbacks first; when they pass, the block breaks (at the first hit, in the stand-in). */
    public void handleBlockBreakAction(BlockPos pos, Direction face) {
        if (AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, pos, face) == InteractionResult.PASS) {
            // The block breaks at the first hit here, whatever the game mode or its hardness,
            // unlike Minecraft, where survival mining takes time.
            destroyBlock(pos);
        }
    }

    /** The player has broken the block: it is removed and, unless the player prevents drops, drops what the tool harvests. */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        boolean removed = level.removeBlock(pos, false);
        if (removed && !player.preventsBlockDrops()) {
            ItemStack tool = player.getMainHandItem();
            ItemStack destroyedWith = tool.copy();
            boolean canHarvest = player.hasCorrectToolForDrops(state);
            tool.mineBlock(level, state, pos, player);
            if (canHarvest) {
                state.getBlock().playerDestroy(level, player, pos, state, blockEntity, destroyedWith);
            }
        }
        return removed;
    }
}
