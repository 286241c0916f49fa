package us.almenex.minecraft.mainarmtoggle;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Binds the toggle key to M, presses it on the first tick and again on the second, and shows the main arm for eight ticks. */
public class Example {
    public static void main(String[] args) throws IOException {
        File optionsFile = new File("options.txt");
        Files.deleteIfExists(optionsFile.toPath());
        class_310 client = new class_310();
        client.loadOptions();
        // Key code 77 is the M key bound below.
        class_3675.Key m = class_3675.class_307.field_1668.getOrCreate(77);
        class_304.get("key.mainarmtoggle.toggle").setKey(m);
        System.out.println("main arm at start: " + client.field_1690.method_42552().method_41753());
        for (int tick = 1; tick <= 8; tick++) {
            // Pressed on ticks 1 and 2; the press right after the first shows the cooldown.
            boolean press = tick <= 2;
            if (press) {
                class_304.set(m, true);
            }
            client.tick();
            // Released after every tick, so each pressed tick counts as a new press, not a held
            // key.
            class_304.set(m, false);
            // No options file exists until the first toggle saves one.
            System.out.println("tick " + tick + (press ? " (key pressed)" : "") + ": main arm " + client.field_1690.method_42552().method_41753()
                    + ", options file: " + (optionsFile.exists() ? Files.readString(optionsFile.toPath()).trim() : "none"));
        }
    }
}
