/*
 * Walks a client through the skin-layer toggle keys and prints the enabled model parts after each
 * step. A press made with no player is not applied at once; it waits until a player exists, and
 * the next tick takes it. Each press is a key down, one tick and a key up, so the following tick
 * sees a fresh press and not a held key. The run ends by printing the options file the toggles
 * saved.
 */
package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.PlayerModelPart;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.Map;

/** Binds the cape and left-arm keys, presses them with and without a player, and shows the skin layers and options file. */
public class Example {
    private static final InputConstants.Key C = InputConstants.Type.KEYSYM.getOrCreate(67);
    private static final InputConstants.Key J = InputConstants.Type.KEYSYM.getOrCreate(74);

    public static void main(String[] args) throws IOException {
        File optionsFile = new File("options.txt");
        // Deleting the options file makes loadOptions start from the defaults, and the final print
        // then shows only what the toggles wrote.
        Files.deleteIfExists(optionsFile.toPath());
        Minecraft client = new Minecraft();
        client.loadOptions();
        KeyMapping.get("key.toggle-skin-layers.cape").setKey(C);
        KeyMapping.get("key.toggle-skin-layers.left_arm").setKey(J);
        print("at start", client);

        press(client, C);
        print("cape key pressed with no player", client);

        client.player = new LocalPlayer();
        client.tick();
        print("player joined, the waiting press is taken", client);
        press(client, J);
        print("left arm key pressed", client);
        press(client, C);
        print("cape key pressed again", client);
        System.out.println("options file:\n" + Files.readString(optionsFile.toPath()).trim());
    }

    /**
     * The release after the tick matters: a key that is still held does not toggle again, so
     * without it the next press of the same key would do nothing.
     */
    private static void press(Minecraft client, InputConstants.Key key) {
        KeyMapping.set(key, true);
        client.tick();
        KeyMapping.set(key, false);
    }

    private static void print(String step, Minecraft client) {
        // An EnumMap keeps the parts in declaration order, so every print lists them in the same
        // order.
        Map<PlayerModelPart, Boolean> parts = new EnumMap<>(PlayerModelPart.class);
        for (PlayerModelPart part : PlayerModelPart.values()) {
            parts.put(part, client.options.isModelPartEnabled(part));
        }
        System.out.println(step + ": " + parts);
    }
}
