// Stand-in for Minecraft's server world (intermediary class_3218): its server and seed; particles are recorded, not sent.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final long seed;
    /** Each particle spawn asked for: type, position and count. */
    public final List<String> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
        super(key, false);
        this.server = server;
        this.seed = seed;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public long method_8412() {
        return seed;
    }

    public void method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(String.format(java.util.Locale.ROOT, "%s at (%.2f, %.2f, %.2f) x%d", particle, x, y, z, count));
    }
}
