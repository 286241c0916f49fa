/*
 * Registers a key binding with no default key at mod start and polls it at the end of every client
 * tick to greet the player stored in the shared config's last_player. Startup clears last_player
 * and saves, so the key does nothing until a name is stored again. The config's is_keybind_down
 * flag makes each press send at most one greeting, however many ticks the key is held.
 */
package us.almenex.minecraft.autogreeter;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class AutoGreeter implements ModInitializer {
    // Key binding category for greeting the last player seen
    private static final KeyMapping.Category AUTO_GREETER_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("autogreeter", "main"));
    /**
     * InputConstants.UNKNOWN as the key code leaves the binding unassigned until the user picks a
     * key in the controls menu.
     */
    private static final KeyMapping GREETER_KEYBIND = new KeyMapping(
            "key.autogreeter.greet_player", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), AUTO_GREETER_CATEGORY
    );

    @Override
    public void onInitialize() {
        KeyMappingHelper.registerKeyMapping(GREETER_KEYBIND);

        final Values config = AutoGreeterConfig.getInstance().getConfig();
        // Reset last welcomed player
        config.last_player = "";
        AutoGreeterConfig.getInstance().save();

        // Keybinding ticks
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            final boolean key_down = GREETER_KEYBIND.isDown();
            if (key_down) {
                // Greet only once per key press, not on every tick the key is held
                if (config.mod_enabled && config.sending_mode != 0 && !Objects.equals(config.last_player, "") && !config.is_keybind_down) {
                    // Mode 0 ("Auto" on the config screen) disables the key, so only Manual and
                    // Combined greet by key press.
                    final Greeter greeter = new Greeter(config.last_player);
                    // greetPlayer never reads its Timeout argument, so null is passed here.
                    greeter.autoGreeter$greetPlayer(null);
                }
                config.is_keybind_down = true;
                // This save runs on every tick while the key is held, not just on the press.
                AutoGreeterConfig.getInstance().save();
            } else if (config.is_keybind_down) {
                config.is_keybind_down = false;
                AutoGreeterConfig.getInstance().save();
            }
        });
    }
}
