// Stand-in for Minecraft's container helper: taking from slot lists and saving them as a list of slot-numbered stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import java.util.List;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /**
     * Each slot is saved as a child with an int Slot and a nested item, unlike Minecraft, whose
     * entries put the slot number beside the stack's own fields.
     */
    public static void saveAllItems(ValueOutput output, List<ItemStack> items) {
        ValueOutput.ValueOutputList list = output.childrenList("Items");
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                ValueOutput child = list.addChild();
                child.putInt("Slot", slot);
                child.store("item", ItemStack.CODEC, items.get(slot));
            }
        }
    }

    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        for (ValueInput child : input.childrenListOrEmpty("Items")) {
            int slot = child.getIntOr("Slot", -1);
            if (slot >= 0 && slot < items.size()) {
                items.set(slot, child.read("item", ItemStack.CODEC).orElse(ItemStack.EMPTY));
            }
        }
    }
}
