package us.almenex.minecraft.lnm.submerged.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import us.almenex.minecraft.lnm.submerged.SetCombineSuppressedPayload;

/**
 * Client-side state for the combine-suppress toggle.
 *
 * <p>Suppression starts off. Pressing the key flips it, sends the new state
 * to the server and reports it in chat. While suppression is active it is
 * re-sent to the server on join.
 */
public final class CombineSuppressKey {
    /**
     * Registered with no default key (UNKNOWN), so the toggle does nothing until the player binds
     * it in the controls screen.
     */
    private static final KeyMapping KEY = KeyMappingHelper.registerKeyMapping(
            new KeyMapping(
                    "key.blocks-squared.toggle_combine_suppress",
                    InputConstants.Type.KEYSYM,
                    InputConstants.UNKNOWN.getValue(),
                    KeyMapping.Category.MISC
            )
    );

    /**
     * Client-side only and starts false; it is not saved, so every client session begins with
     * combining enabled.
     */
    private static boolean suppressed;

    private CombineSuppressKey() {}

    public static void register() {
        // The server is only told on join when suppression is on, so after a reconnect the
        // server's state follows this flag. When the flag is off, nothing is sent.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (suppressed) ClientPlayNetworking.send(new SetCombineSuppressedPayload(true));
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every queued press, so two presses within one tick flip the flag twice and
            // send two payloads.
            while (KEY.consumeClick()) {
                suppressed = !suppressed;
                ClientPlayNetworking.send(new SetCombineSuppressedPayload(suppressed));
                LocalPlayer player = client.player;
                // The payload has already gone out, so the state changes even when there is no
                // player to show the chat message.
                if (player != null) {
                    player.sendSystemMessage(Component.literal(
                            suppressed ? "Block combining: OFF (place normally)" : "Block combining: ON"));
                }
            }
        });
    }
}
