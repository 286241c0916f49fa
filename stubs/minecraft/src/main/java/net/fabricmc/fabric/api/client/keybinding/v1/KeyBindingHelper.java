// Stand-in for Fabric API's older key binding helper: adds a mod's key mapping to the game's keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static KeyMapping registerKeyBinding(KeyMapping mapping) {
        return KeyMapping.register(mapping);
    }
}
