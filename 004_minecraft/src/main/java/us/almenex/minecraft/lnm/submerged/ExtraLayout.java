package us.almenex.minecraft.lnm.submerged;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Offsets each extra uniformly toward (1,1,1) by {@code 0.0001 * index} so
 * several extras packed in one cell don't z-fight. All paths that place, render or
 * pick an extra share this one helper so they agree on the offset.
 */
public final class ExtraLayout {

    private static final double STEP = 0.0001;

    private ExtraLayout() {
    }

    /** The offset applied to the extra at {@code index}. */
    public static Vec3 offsetFor(int index) {
        // Example: index 3 gives 0.0003 on each axis, far too small to see yet enough to separate
        // coplanar faces.
        double depth = STEP * index;
        return new Vec3(depth, depth, depth);
    }

    /** {@code shape} translated by this layout for the extra at {@code index}. */
    public static VoxelShape offsetShape(VoxelShape shape, int index) {
        Vec3 offset = offsetFor(index);
        // Index 0 returns the shape itself, skipping a needless move.
        return offset.equals(Vec3.ZERO) ? shape : shape.move(offset);
    }
}
