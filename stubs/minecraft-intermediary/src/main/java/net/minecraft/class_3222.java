// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    /** The server side of the player's connection, once a client has joined as this player. */
    public class_3244 networkHandler;

    public class_3222(class_1937 world, GameProfile profile) {
        super(world, profile);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public void method_43502(class_2561 message, boolean overlay) {
        method_7353(message, overlay);
    }

    /**
     * Host step: the player mines the block at pos for up to the given ticks, a creative player at once; whether it broke.
     * Each tick adds the block's breaking progress, and the block breaks at 1.
     */
    public boolean mineBlock(class_2338 pos, int ticks) {
        class_2680 state = method_37908().method_8320(pos);
        float progress = method_7337() ? 1 : 0;
        for (int tick = 0; tick < ticks && progress < 1; tick++) {
            progress += state.method_26204().method_9594(state, this, method_37908(), pos);
        }
        if (progress < 1) {
            return false;
        }
        state.method_26204().method_9576(method_37908(), pos, state, this);
        return method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Host step: drops the selected stack (or one of it), as the drop key does. */
    public boolean dropSelectedItem(boolean entireStack) {
        class_1661 inventory = method_31548();
        class_1799 held = inventory.method_5438(inventory.selectedSlot);
        class_1799 dropped = held.method_7972();
        if (!entireStack && !held.method_7960()) {
            dropped.setCount(1);
            held.method_7934(1);
        } else {
            inventory.setStack(inventory.selectedSlot, class_1799.field_8037);
        }
        boolean result = method_7329(dropped, false, true) != null;
        inventory.method_5431();
        return result;
    }
}
