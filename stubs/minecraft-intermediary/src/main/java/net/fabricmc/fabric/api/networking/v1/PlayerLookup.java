// Stand-in for Fabric API's PlayerLookup: the players that have a position's chunk loaded.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import java.util.Collection;

public final class PlayerLookup {
    /** Chunks a player keeps loaded around the one it is in, each way. */
    private static final int VIEW_DISTANCE = 10;

    private PlayerLookup() {
    }

    /** The server's players in that world whose chunk is within the view distance of the position's chunk. */
    public static Collection<class_3222> tracking(class_3218 world, class_2338 pos) {
        // Fabric asks chunk tracking; this stub tests a fixed square.
        return world.method_8503().method_3760().method_14571().stream()
                .filter(player -> player.method_37908() == world)
                .filter(player -> Math.abs(((int) Math.floor(player.method_23317()) >> 4) - (pos.method_10263() >> 4)) <= VIEW_DISTANCE
                        && Math.abs(((int) Math.floor(player.method_23321()) >> 4) - (pos.method_10260() >> 4)) <= VIEW_DISTANCE)
                .toList();
    }
}
