// Stand-in for Minecraft's VoxelShape (intermediary class_265): a union of boxes in block units.
package net.minecraft;

import java.util.List;
import java.util.TreeSet;

public final class class_265 {
    final List<double[]> boxes;

    class_265(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public void method_1089(class_259.class_260 consumer) {
        for (double[] b : boxes) {
            consumer.consume(b[0], b[1], b[2], b[3], b[4], b[5]);
        }
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /** Whether the boxes touching the given face of the block together cover all of it. */
    public boolean isFaceFull(class_2350 side) {
        int axis = side.method_10166().ordinal();
        int u = axis == 0 ? 1 : 0;
        int v = axis == 2 ? 1 : 2;
        boolean positive = side.getOffsetX() + side.getOffsetY() + side.getOffsetZ() > 0;
        List<double[]> touching = boxes.stream().filter(b -> positive ? b[axis + 3] >= 1 : b[axis] <= 0).toList();
        TreeSet<Double> us = new TreeSet<>(List.of(0.0, 1.0));
        TreeSet<Double> vs = new TreeSet<>(List.of(0.0, 1.0));
        touching.forEach(b -> {
            us.add(Math.clamp(b[u], 0, 1));
            us.add(Math.clamp(b[u + 3], 0, 1));
            vs.add(Math.clamp(b[v], 0, 1));
            vs.add(Math.clamp(b[v + 3], 0, 1));
        });
        for (double u0 : us.headSet(1.0)) {
            for (double v0 : vs.headSet(1.0)) {
                double mu = (u0 + us.higher(u0)) / 2;
                double mv = (v0 + vs.higher(v0)) / 2;
                if (touching.stream().noneMatch(b -> b[u] < mu && mu < b[u + 3] && b[v] < mv && mv < b[v + 3])) return false;
            }
        }
        return true;
    }

    /**
     * The first box face the segment from (x0,y0,z0) to (x1,y1,z1), in block-local units, enters: {fraction of the segment,
     * ordinal of the face's direction}, or null when it misses every box.
     */
    double[] raycast(double[] from, double[] to) {
        double[] best = null;
        for (double[] b : boxes) {
            double enter = 0;
            double exit = 1;
            int face = -1;
            for (int a = 0; a < 3; a++) {
                double d = to[a] - from[a];
                if (d == 0) {
                    if (from[a] < b[a] || from[a] > b[a + 3]) {
                        enter = 2;
                    }
                    continue;
                }
                double t0 = (b[a] - from[a]) / d;
                double t1 = (b[a + 3] - from[a]) / d;
                int nearFace = 2 * new int[] {2, 0, 1}[a] + (d > 0 ? 0 : 1);
                if (t0 > t1) {
                    double t = t0;
                    t0 = t1;
                    t1 = t;
                }
                if (t0 > enter) {
                    enter = t0;
                    face = nearFace;
                }
                exit = Math.min(exit, t1);
            }
            if (enter <= exit && enter <= 1 && face >= 0 && (best == null || enter < best[0])) {
                best = new double[] {enter, face};
            }
        }
        return best;
    }
}
