// Stand-in for Minecraft's piglin brain; the stand-in level has no piglins to anger.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public final class PiglinAi {
    private PiglinAi() {
    }

    /**
     * Does nothing here; Minecraft angers the nearby piglins.
     */
    public static void angerNearbyPiglins(ServerLevel level, Player player, boolean onlyIfSeen) {
    }
}
