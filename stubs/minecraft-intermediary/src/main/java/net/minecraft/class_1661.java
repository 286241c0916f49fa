// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots and the off hand, with a selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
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

    /** Marks the inventory changed, as the game does after moving stacks. */
    public void method_5431() {
    }
}
