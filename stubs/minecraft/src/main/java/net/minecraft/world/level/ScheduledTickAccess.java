// Stand-in for Minecraft's scheduled tick access: where a shape update may schedule ticks.
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
