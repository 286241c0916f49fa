// Stand-in for Minecraft's shape helpers: empty, full block, boxes and their union.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

    private Shapes() {
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    /**
     * AABB swaps reversed bounds instead of rejecting them, and a flat box stays a box;
     * Minecraft's Shapes.box throws when a min is above its max and gives empty for a box with no
     * volume.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    public static VoxelShape or(VoxelShape first, VoxelShape second) {
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        second.toAabbs().stream().filter(box -> !boxes.contains(box)).forEach(boxes::add);
        return new VoxelShape(boxes);
    }

    /** Whether the union of the shape's boxes fills the unit cube exactly: each cell between box edges is tested. */
    public static boolean isFullBlock(VoxelShape shape) {
        List<AABB> boxes = shape.toAabbs();
        TreeSet<Double> xs = new TreeSet<>(List.of(0.0, 1.0));
        TreeSet<Double> ys = new TreeSet<>(xs);
        TreeSet<Double> zs = new TreeSet<>(xs);
        for (AABB box : boxes) {
            if (box.minX < 0 || box.minY < 0 || box.minZ < 0 || box.maxX > 1 || box.maxY > 1 || box.maxZ > 1) {
                return false;
            }
            xs.add(box.minX);
            xs.add(box.maxX);
            ys.add(box.minY);
            ys.add(box.maxY);
            zs.add(box.minZ);
            zs.add(box.maxZ);
        }
        for (double x : mids(xs)) {
            for (double y : mids(ys)) {
                for (double z : mids(zs)) {
                    net.minecraft.world.phys.Vec3 point = new net.minecraft.world.phys.Vec3(x, y, z);
                    if (boxes.stream().noneMatch(box -> box.contains(point))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static List<Double> mids(TreeSet<Double> edges) {
        List<Double> mids = new ArrayList<>();
        Double previous = null;
        for (Double edge : edges) {
            if (previous != null) {
                mids.add((previous + edge) / 2);
            }
            previous = edge;
        }
        return mids;
    }
}
