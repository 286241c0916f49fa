package us.almenex.minecraft;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlyHack implements ModInitializer {
	public static final String MOD_ID = "fly-hack";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Set once the server has answered the handshake
	public static boolean modVerified = false;

	private static final class_304.class_11900 FLY_HACK_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("fly-hack", "main"));
	private static final class_304 BOOST_KEYBIND = new class_304("key.fly-hack.boost_player", class_3675.class_307.field_1668, class_3675.field_16237.method_1444(), FLY_HACK_CATEGORY);

	@Override
	public void onInitialize() {
		// Register the custom keybind which will "boost" the player
		KeyBindingHelper.registerKeyBinding(BOOST_KEYBIND);

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			class_310 mc = class_310.method_1551();
			if (mc.field_1724 == null) {
				return;
			}

			// While the key is held, make the player jump every tick
			if (BOOST_KEYBIND.method_1434()) {
				mc.field_1724.method_6043();
			}
		});

		// Send the handshake on joining; the server's answer marks the mod verified
		ClientPlayNetworking.registerGlobalReceiver(HandshakePacket.HANDSHAKE_ID, (client, handler, buf, responseSender) -> HandshakePacket.handleHandshakePacket(client, buf));
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> HandshakePacket.sendToServer());

		LOGGER.info("Sam's Fly-hack Initialized!");
	}
}
