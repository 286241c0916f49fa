package us.almenex.minecraft.lnm.submerged;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Static, unsynchronized state: at most one host/index is active at a time, so begin/end calls
 * must bracket a single nested tick on one thread and must not nest.
 */
public final class SubmergedNestedTicking {

    private static @Nullable SubmergedBlockEntity activeHost;
    private static int activeIndex = -1;
    /** Whether a block write was absorbed into the active extra since begin. */
    private static boolean absorbed;

    private SubmergedNestedTicking() { }

    public static void begin(SubmergedBlockEntity host, int index) {
        activeHost = host;
        activeIndex = index;
        absorbed = false;
    }

    /** Closes the bracket; returns true when a block write was absorbed into the extra during it. */
    public static boolean end() {
        activeHost = null;
        activeIndex = -1;
        return absorbed;
    }

    /**
     * Returns true when the write was absorbed into the active extra; false means the caller
     * should apply the block change normally. Air removes the extra instead of storing it.
     */
    public static boolean redirect(BlockPos pos, BlockState newState) {
        if (activeHost == null || !activeHost.getBlockPos().equals(pos)) {
            return false;
        }
        absorbed = true;
        if (newState.isAir()) {
            activeHost.removeExtraAt(activeIndex);
        } else {
            activeHost.setExtraAt(activeIndex, newState);
        }
        return true;
    }
}
