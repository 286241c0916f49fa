// Stand-in for Minecraft's menu type, named by menu constructors.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
