// Stand-in for Fabric API's key binding helper: adds a mod's key binding to the game's keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        return class_304.register(binding);
    }
}
