/*
 * Gives the client key bindings that each flip one outer skin layer on or off. Startup registers
 * one unbound key mapping per Toggle into TOGGLES, which is only read afterwards. At the end of
 * each client tick, a press on any mapping inverts that layer in the client options and saves
 * them.
 */
package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class ToggleSkinLayersClient implements ClientModInitializer {
	public static final String MOD_ID = "toggle-skin-layers";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Pairs each toggle with the model part it flips; because TOGGLES is an EnumMap, declaration
	 * order sets the order keys are registered and checked.
	 */
	private enum Toggle {
		CAPE(PlayerModelPart.CAPE),
		TORSO(PlayerModelPart.JACKET),
		LEFT_ARM(PlayerModelPart.LEFT_SLEEVE),
		RIGHT_ARM(PlayerModelPart.RIGHT_SLEEVE),
		LEFT_LEG(PlayerModelPart.LEFT_PANTS_LEG),
		RIGHT_LEG(PlayerModelPart.RIGHT_PANTS_LEG),
		HEAD(PlayerModelPart.HAT);

		final PlayerModelPart part;

		Toggle(PlayerModelPart part) {
			this.part = part;
		}
	}

	private static final Map<Toggle, KeyMapping> TOGGLES = new EnumMap<>(Toggle.class);
	private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "main"));

	@Override
	public void onInitializeClient() {
		for (Toggle t : Toggle.values()) {
			// LEFT_ARM yields "key.toggle-skin-layers.left_arm"; the unknown key leaves the
			// mapping unbound until the player assigns one.
			KeyMapping kb = new KeyMapping("key.toggle-skin-layers." + t.name().toLowerCase(), InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), CATEGORY);
			KeyMappingHelper.registerKeyMapping(kb);
			TOGGLES.put(t, kb);
		}

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.player == null) return;

			for (Map.Entry<Toggle, KeyMapping> entry : TOGGLES.entrySet()) {
				KeyMapping kb = entry.getValue();
				if (kb.consumeClick()) {
					PlayerModelPart part = entry.getKey().part;
					boolean enabled = client.options.isModelPartEnabled(part);
					// Reads then writes the current state, so each press inverts the layer rather
					// than forcing it on or off.
					client.options.setModelPart(part, !enabled);
					client.options.save(); // persist immediately
				}
			}
		});

		LOGGER.info("Loaded funny buttons!");
	}
}
