// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots and the off hand, with a selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    /**
     * There are no armour slots here: 37 slots, with the off hand at 36. The game has 41 and puts
     * the off hand at 40.
     */
    public static final int OFF_HAND = 36;
    public final class_1657 field_7546;
    private final class_1799[] stacks = new class_1799[37];
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /**
     * Puts the stack into the main slots: first onto stacks of the same item, up to its stack size, then into empty
     * slots. The stack given keeps what did not fit; whether all of it went in.
     */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int slot = 0; slot < OFF_HAND && !stack.method_7960(); slot++) {
                class_1799 there = stacks[slot];
                if (pass == 0 ? there.method_31574(stack.method_7909()) : there.method_7960()) {
                    int moved = Math.min(stack.method_7947(), stack.method_7909().getMaxCount() - there.method_7947());
                    if (moved > 0) {
                        class_1799 added = stack.method_7972();
                        added.setCount(there.method_7947() + moved);
                        stacks[slot] = added;
                        stack.method_7934(moved);
                    }
                }
            }
        }
        return stack.method_7960();
    }

    /** Marks the inventory changed, as the game does after moving stacks. */
    public void method_5431() {
    }
}
