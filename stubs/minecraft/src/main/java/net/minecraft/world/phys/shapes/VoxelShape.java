// Stand-in for Minecraft's voxel shape: a union of boxes in block space, which moves and clips rays.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import java.util.List;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public VoxelShape move(Vec3 offset) {
        return new VoxelShape(boxes.stream().map(box -> box.move(offset.x, offset.y, offset.z)).toList());
    }

    /** The nearest hit of the segment on this shape placed at the position, or null. */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        BlockHitResult best = null;
        for (AABB box : boxes) {
            BlockHitResult hit = box.move(pos.getX(), pos.getY(), pos.getZ()).clip(from, to, pos);
            if (hit != null && (best == null || hit.getLocation().distanceToSqr(from) < best.getLocation().distanceToSqr(from))) {
                best = hit;
            }
        }
        return best;
    }

    /**
     * Equal box lists make equal shapes here; Minecraft's VoxelShape compares by identity.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof VoxelShape shape && shape.boxes.equals(boxes);
    }

    @Override
    public int hashCode() {
        return boxes.hashCode();
    }

    @Override
    public String toString() {
        return boxes.toString();
    }
}
