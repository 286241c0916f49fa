// Stand-in for Minecraft's block util: the largest rectangle of matching blocks around a position, in a plane of two axes.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import java.util.function.Predicate;

public final class BlockUtil {
    private BlockUtil() {
    }

    /** The largest rectangle, at most max1 by max2, of positions passing the predicate that holds the centre (which must pass). */
    public static FoundRectangle getLargestRectangleAround(BlockPos center, Direction.Axis axis1, int max1, Direction.Axis axis2, int max2,
                                                           Predicate<BlockPos> predicate) {
        int left = extent(center, axis1, -1, max1, predicate);
        int right = extent(center, axis1, 1, max1, predicate);
        int[] down = new int[left + right + 1];
        int[] up = new int[left + right + 1];
        for (int a = -left; a <= right; a++) {
            BlockPos column = offset(center, axis1, a);
            down[a + left] = extent(column, axis2, -1, max2, predicate);
            up[a + left] = extent(column, axis2, 1, max2, predicate);
        }
        FoundRectangle best = new FoundRectangle(center, 1, 1);
        for (int a1 = -left; a1 <= 0; a1++) {
            int minDown = Integer.MAX_VALUE;
            int minUp = Integer.MAX_VALUE;
            for (int a = a1; a < 0; a++) {
                minDown = Math.min(minDown, down[a + left]);
                minUp = Math.min(minUp, up[a + left]);
            }
            for (int a2 = 0; a2 <= right && a2 - a1 < max1; a2++) {
                minDown = Math.min(minDown, down[a2 + left]);
                minUp = Math.min(minUp, up[a2 + left]);
                int height = Math.min(minDown + minUp + 1, max2);
                if ((a2 - a1 + 1) * height > best.axis1Size * best.axis2Size) {
                    best = new FoundRectangle(offset(offset(center, axis1, a1), axis2, -minDown), a2 - a1 + 1, height);
                }
            }
        }
        return best;
    }

    /** How many steps from the position, fewer than max, pass the predicate one after another in that direction along the axis. */
    private static int extent(BlockPos pos, Direction.Axis axis, int sign, int max, Predicate<BlockPos> predicate) {
        int steps = 0;
        while (steps + 1 < max && predicate.test(offset(pos, axis, sign * (steps + 1)))) {
            steps++;
        }
        return steps;
    }

    private static BlockPos offset(BlockPos pos, Direction.Axis axis, int distance) {
        return new BlockPos(pos.getX() + (axis == Direction.Axis.X ? distance : 0), pos.getY() + (axis == Direction.Axis.Y ? distance : 0),
                pos.getZ() + (axis == Direction.Axis.Z ? distance : 0));
    }

    public static class FoundRectangle {
        public final BlockPos minCorner;
        public final int axis1Size;
        public final int axis2Size;

        public FoundRectangle(BlockPos minCorner, int axis1Size, int axis2Size) {
            this.minCorner = minCorner;
            this.axis1Size = axis1Size;
            this.axis2Size = axis2Size;
        }
    }
}
