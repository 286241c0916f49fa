/*
 * Registers an unbound key binding under its own category and, at the end of each client tick,
 * flips an option between two class_1306 values when method_1436 on that binding returns true.
 * method_1643 is then called on the options, and a cooldown blocks further flips for four ticks.
 */
package us.almenex.minecraft.mainarmtoggle.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_3675;

public class MainarmtoggleClient implements ClientModInitializer {

	private static final class_304.class_11900 TOGGLE_ARM_CATEGORY =
			class_304.class_11900.method_74698(class_2960.method_60655("mainarmtoggle", "main"));

	// Unbound by default; the player assigns a key in the controls menu.
	private static final class_304 TOGGLE_KEYBIND = new class_304(
			"key.mainarmtoggle.toggle",
			class_3675.class_307.field_1668,
			class_3675.field_16237.method_1444(),
			TOGGLE_ARM_CATEGORY
	);

	/**
	 * Ticks left before the binding is polled again; zero means ready.
	 */
	private int toggleCooldown = 0;

	@Override
	public void onInitializeClient() {
		KeyBindingHelper.registerKeyBinding(TOGGLE_KEYBIND);

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// During the countdown the binding is not checked, so input then is ignored.
			if (toggleCooldown > 0) {
				toggleCooldown--;
				return;
			}

			if (TOGGLE_KEYBIND.method_1436()) {
				class_315 options = client.field_1690;
				// Any value other than field_6183 becomes field_6183.
				options.method_42552().method_41748(
						options.method_42552().method_41753() == class_1306.field_6183 ? class_1306.field_6182 : class_1306.field_6183
				);
				options.method_1643();
				toggleCooldown = 4; // 4 ticks = ~200ms debounce
			}
		});
	}
}
