package us.almenex.minecraft.lnm.submerged.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.jspecify.annotations.NonNull;

/**
 * A {@link MovingBlockRenderState} that answers its own position with its own
 * state and serves every other position from the client level, so model
 * conditions depending on neighbors resolve against the real world.
 */
public final class LevelAwareMovingBlockRenderState extends MovingBlockRenderState {

    private final ClientLevel level;

    /**
     * The level is used only for positions other than this state's own blockPos.
     */
    public LevelAwareMovingBlockRenderState(ClientLevel level) {
        this.level = level;
    }

    @Override
    public @NonNull BlockState getBlockState(BlockPos pos) {
        // blockPos and blockState must be set before lookups. The own position returns the
        // overriding state rather than what the level holds there.
        return pos.equals(this.blockPos) ? this.blockState : this.level.getBlockState(pos);
    }

    @Override
    public @NonNull FluidState getFluidState(BlockPos pos) {
        // The fluid at the own position comes from the overriding state, so waterlogging follows
        // that state and not the host.
        return pos.equals(this.blockPos) ? this.blockState.getFluidState() : this.level.getFluidState(pos);
    }
}
