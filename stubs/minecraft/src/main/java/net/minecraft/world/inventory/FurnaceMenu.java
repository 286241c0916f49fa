// Stand-in for Minecraft's furnace menu over a furnace's container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class FurnaceMenu extends AbstractContainerMenu {
    private final Container container;

    public FurnaceMenu(int containerId, Inventory inventory, Container container) {
        // Adds no slots and checks no container size, unlike Minecraft.
        super(containerId);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
