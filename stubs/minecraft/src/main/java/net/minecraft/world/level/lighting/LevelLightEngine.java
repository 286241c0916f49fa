// Stand-in for Minecraft's light engine, handed to drawing; the stand-in computes no light.
package net.minecraft.world.level.lighting;

public class LevelLightEngine {
}
