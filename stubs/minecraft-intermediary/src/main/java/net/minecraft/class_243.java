// Stand-in for Minecraft's Vec3d (intermediary class_243): an immutable point or offset.
package net.minecraft;

public class class_243 {
    public final double x;
    public final double y;
    public final double z;

    public class_243(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The centre of the block. */
    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public class_243 method_1031(double dx, double dy, double dz) {
        return new class_243(x + dx, y + dy, z + dz);
    }

    @Override
    public String toString() {
        // Rounds to two places, while Minecraft's Vec3d prints the full doubles.
        return String.format("(%.2f, %.2f, %.2f)", x, y, z);
    }
}
