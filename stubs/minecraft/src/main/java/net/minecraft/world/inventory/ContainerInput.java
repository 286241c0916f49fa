// Stand-in for Minecraft's kinds of click in a container menu.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP
}
