// Stand-in for Minecraft's player inventory menu: the 27 storage slots in three rows over the 9 hotbar slots, 18 pixels apart.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        // No crafting or armor slots come before these here, unlike Minecraft.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    /** The player's own menu is always open. */
    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
