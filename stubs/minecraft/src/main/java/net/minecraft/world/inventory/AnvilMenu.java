// Stand-in for Minecraft's anvil menu: its cost is that of repairing the first input with the second.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.state.BlockState;

public class AnvilMenu extends ItemCombinerMenu {
    private int cost;

    public AnvilMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, inventory, access);
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return state.getBlock() instanceof AnvilBlock;
    }

    /** Repairing the first item with a second of its kind costs a level for each 10 points of damage begun; other inputs, or nothing to repair, give no result (cost 0). */
    @Override
    public void createResult() {
        ItemStack first = inputSlots.getItem(0);
        ItemStack second = inputSlots.getItem(1);
        cost = !first.isEmpty() && first.is(second.getItem()) ? (first.getDamageValue() + 9) / 10 : 0;
    }

    public int getCost() {
        return cost;
    }
}
