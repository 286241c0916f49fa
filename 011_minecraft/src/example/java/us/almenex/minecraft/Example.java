/*
 * Prints the config file after startup and after each of two key presses, so the saved
 * scoreboardEnabled line can be seen flipping, together with what each HUD render draws.
 */
package us.almenex.minecraft;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.neoforge.client.ClientHooks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts with no config, binds the toggle key to K, draws the HUD, and presses the key twice. */
public class Example {
    private static final InputConstants.Key K = InputConstants.Type.KEYSYM.getOrCreate(75);

    public static void main(String[] args) throws IOException {
        Path configFile = Path.of("config/togglescoreboard-client.toml");
        Files.deleteIfExists(configFile);
        Minecraft client = ClientHooks.startClient();
        System.out.println("config written at start:\n" + Files.readString(configFile).trim());
        KeyMapping.get("key.togglescoreboard.toggle").setKey(K);
        draw("HUD drawn", client);
        for (int press = 1; press <= 2; press++) {
            // Each press is held for exactly one tick and released before the next, so each loop
            // run is a separate click that flips the setting once.
            KeyMapping.set(K, true);
            ClientHooks.tick(client);
            KeyMapping.set(K, false);
            // Lines starting with # are dropped so only the setting lines print.
            System.out.println("key pressed: config " + Files.readString(configFile).lines().filter(line -> !line.startsWith("#")).toList());
            draw("HUD drawn", client);
        }
    }

    private static void draw(String step, Minecraft client) {
        // A new 320 by 240 graphics object for each call, so drawn shows only what this render
        // added.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        ClientHooks.renderGui(client, graphics);
        System.out.println(step + ": " + graphics.drawn);
    }
}
