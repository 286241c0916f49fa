// Stand-in for Minecraft's particle effect (intermediary class_2394): what a world is asked to spawn.
package net.minecraft;

public interface class_2394 {
}
