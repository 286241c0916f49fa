// Stand-in for Minecraft's chest menu: rows of nine slots over a container, opened and closed on it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        // Adds no slots and does not check that the container holds rows times nine, unlike
        // Minecraft.
        super(containerId);
        this.container = container;
        this.rows = rows;
        container.startOpen(inventory.player);
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container, 3);
    }

    public static ChestMenu sixRows(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container, 6);
    }

    public Container getContainer() {
        return container;
    }

    public int getRowCount() {
        return rows;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        container.stopOpen(player);
    }
}
