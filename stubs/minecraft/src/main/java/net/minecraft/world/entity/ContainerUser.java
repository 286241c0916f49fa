// Stand-in for Minecraft's container user: whoever opens a container.
package net.minecraft.world.entity;

public interface ContainerUser {
}
