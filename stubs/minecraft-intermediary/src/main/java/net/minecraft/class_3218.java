// Stand-in for Minecraft's server world (intermediary class_3218): its server and seed; particles and block changes for clients are recorded, not sent.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final long seed;
    /** Each particle spawn asked for: type, position and count. */
    public final List<String> particles = new ArrayList<>();
    /** The position of each block change sent to the clients. */
    public final List<class_2338> blockUpdates = new ArrayList<>();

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

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        blockUpdates.add(pos);
    }

    public void method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(String.format(java.util.Locale.ROOT, "%s at (%.2f, %.2f, %.2f) x%d", particle, x, y, z, count));
    }
}
