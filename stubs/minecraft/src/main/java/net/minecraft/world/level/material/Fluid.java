// Stand-in for Minecraft's fluid: its source state, tick delay and block form.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

import java.util.function.Supplier;

public class Fluid {
    private final int tickDelay;
    private final Supplier<BlockState> legacyBlock;

    public Fluid(int tickDelay, Supplier<BlockState> legacyBlock) {
        this.tickDelay = tickDelay;
        this.legacyBlock = legacyBlock;
    }

    public FluidState defaultFluidState() {
        return new FluidState(this, true);
    }

    public FluidState getSource(boolean falling) {
        return new FluidState(this, true);
    }

    /**
     * The level is ignored; Minecraft's lava uses a shorter delay in ultrawarm dimensions.
     */
    public int getTickDelay(LevelReader level) {
        return tickDelay;
    }

    BlockState legacyBlock() {
        return legacyBlock.get();
    }
}
