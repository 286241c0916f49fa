// Stand-in for Minecraft's lid block entity: how far its lid is open.
package net.minecraft.world.level.block.entity;

public interface LidBlockEntity {
    float getOpenNess(float partialTick);
}
