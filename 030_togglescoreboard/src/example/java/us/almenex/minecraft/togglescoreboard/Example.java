/*
 * Deletes config/toggle_scoreboard.json and its folder, then starts the client and prints the
 * config written at start-up. It binds the toggle key to K and draws the HUD. It then taps the key
 * for one tick, prints Config.isToggled with the saved file, and draws again for comparison.
 * Holding the key for ten ticks then shows, tick by tick, whether a held key toggles again or only
 * on its first press.
 */
package us.almenex.minecraft.togglescoreboard;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts with no config folder, binds the toggle key to K, draws the HUD, presses the key, then holds it for ten ticks. */
public class Example {
    private static final InputConstants.Key K = InputConstants.Type.KEYSYM.getOrCreate(75);

    public static void main(String[] args) throws IOException {
        Path configFile = Path.of("config/toggle_scoreboard.json");
        Files.deleteIfExists(configFile);
        // The file goes first because deleteIfExists throws on a folder that is not empty.
        Files.deleteIfExists(configFile.getParent());
        Minecraft client = new Minecraft();
        System.out.println("config at start: " + Files.readString(configFile));
        KeyMapping.get("key.toggle-scoreboard.toggle").setKey(K);
        draw("HUD drawn", client);

        KeyMapping.set(K, true);
        client.tick();
        // Released right after one tick, so this counts as a single press.
        KeyMapping.set(K, false);
        System.out.println("key pressed: toggled=" + Config.isToggled() + ", config: " + Files.readString(configFile));
        draw("HUD drawn while toggled", client);

        KeyMapping.set(K, true);
        StringBuilder held = new StringBuilder();
        for (int tick = 1; tick <= 10; tick++) {
            client.tick();
            held.append(' ').append(tick).append('=').append(Config.isToggled());
        }
        KeyMapping.set(K, false);
        System.out.println("key held for ten ticks, toggled after each:" + held);
        System.out.println("config at the end: " + Files.readString(configFile));
    }

    private static void draw(String step, Minecraft client) {
        // A 320 by 240 target whose drawn field collects what the HUD render produced, for
        // printing.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        client.gui.render(graphics);
        System.out.println(step + ": " + graphics.drawn);
    }
}
