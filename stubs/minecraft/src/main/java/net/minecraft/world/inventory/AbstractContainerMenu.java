// Stand-in for Minecraft's container menu: its slots in order, the stack on the cursor and clicks on slots, and an open menu that the server closes once it is no longer valid.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    /** A click on a slot: a pickup takes the slot's stack onto an empty cursor, or puts the cursor's stack down, swapping it with the slot's. */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Button and input are ignored and whole stacks always swap here; Minecraft merges like
        // stacks and splits on a right click.
        Slot slot = getSlot(slotId);
        ItemStack inSlot = slot.getItem();
        if (!carried.isEmpty() || !inSlot.isEmpty()) {
            slot.set(carried);
            carried = inSlot;
        }
    }

    public void slotsChanged(Container container) {
    }

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {
    }

    /** Valid while the block at the menu's position is the given block and the player is within reach of it. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.isWithinBlockInteractionRange(pos, 4.0), true);
    }
}
