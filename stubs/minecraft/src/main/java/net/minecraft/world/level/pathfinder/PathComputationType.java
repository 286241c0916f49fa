// Stand-in for Minecraft's path computation types.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
    LAND,
    WATER,
    AIR
}
