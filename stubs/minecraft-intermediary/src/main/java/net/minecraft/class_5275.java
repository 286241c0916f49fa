// Stand-in for Minecraft's Dismounting (intermediary class_5275): where an entity that gets off can stand.
package net.minecraft;

public final class class_5275 {
    private class_5275() {
    }

    /** Offsets of the blocks around a vehicle: to its sides first, then behind, then in front. */
    public static int[][] method_27934(class_2350 movement) {
        class_2350 right = movement.method_10170();
        class_2350 left = right.method_10153();
        class_2350 back = movement.method_10153();
        class_2350[][] order = {{right}, {left}, {back, right}, {back, left}, {back}, {movement, right}, {movement, left}, {movement}};
        int[][] offsets = new int[order.length][];
        for (int i = 0; i < order.length; i++) {
            int x = 0;
            int z = 0;
            for (class_2350 d : order[i]) {
                x += d.getOffsetX();
                z += d.getOffsetZ();
            }
            offsets[i] = new int[] {x, z};
        }
        return offsets;
    }

    /**
     * Where an entity of the type stands on the block at pos (or, if that one has no collision, on the one below it), if
     * its box fits there; null if it does not, or if there is nothing to stand on and a floor is needed.
     */
    public static class_243 method_30769(class_1299<?> type, class_1922 world, class_2338 pos, boolean needsFloor) {
        double floor = top(world, pos);
        if (floor == 0) {
            floor = top(world, pos.method_10074()) - 1;
            if (needsFloor && floor == -1) {
                return null;
            }
        }
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + floor;
        double z = pos.method_10260() + 0.5;
        double[] box = {x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2};
        for (int bx = (int) Math.floor(box[0]); bx < box[3]; bx++) {
            for (int by = (int) Math.floor(box[1]); by < box[4]; by++) {
                for (int bz = (int) Math.floor(box[2]); bz < box[5]; bz++) {
                    class_2338 p = new class_2338(bx, by, bz);
                    for (double[] b : world.method_8320(p).getCollisionShape(world, p).boxes) {
                        if (b[0] + bx < box[3] && b[3] + bx > box[0] && b[1] + by < box[4] - 1e-7 && b[4] + by > box[1] + 1e-7
                                && b[2] + bz < box[5] && b[5] + bz > box[2]) {
                            return null;
                        }
                    }
                }
            }
        }
        return new class_243(x, y, z);
    }

    private static double top(class_1922 world, class_2338 pos) {
        return world.method_8320(pos).getCollisionShape(world, pos).boxes.stream().mapToDouble(b -> b[4]).max().orElse(0);
    }
}
