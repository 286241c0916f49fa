// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    /** The server side of the player's connection, once a client has joined as this player. */
    public class_3244 networkHandler;

    public class_3222(class_1937 world, GameProfile profile) {
        super(world, profile);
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
