// Stand-in for Minecraft's player inventory: 36 slots and the selected hotbar slot, a container like any other.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;
    private int selected;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    @Override
    public boolean stillValid(Player player) {
        return player == this.player;
    }

    public int getSelectedSlot() {
        return selected;
    }

    /** Puts the stack onto stacks of its item that have room, then into empty slots; whether all of it went in. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot = 0; slot < getContainerSize() && !stack.isEmpty(); slot++) {
                ItemStack there = getItem(slot);
                // Matches by item alone here; Minecraft also requires the same components and
                // tries the selected slot first.
                if (pass == 0 && !there.isEmpty() && there.is(stack.getItem())) {
                    int moved = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
                    there.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && there.isEmpty()) {
                    setItem(slot, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
                }
            }
        }
        return stack.isEmpty();
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }
}
