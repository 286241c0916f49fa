/*
 * Shows the tutorial hook waiting for options. A tick before loadOptions writes no options.txt,
 * and the first tick after loading sets the step to NONE and saves it. Once the file is deleted, a
 * further tick leaves it absent.
 */
package us.almenex.minecraft.iknowhowtoplay;

import net.minecraft.client.Minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Ticks the client before its options exist, then loads fresh options and ticks on. */
public class Example {
    public static void main(String[] args) throws IOException {
        File optionsFile = new File("options.txt");
        Files.deleteIfExists(optionsFile.toPath());
        Minecraft client = new Minecraft();
        // Runs before client.options is loaded; the printout shows whether this tick saved
        // anything.
        client.tick();
        System.out.println("tick with no options: options file written: " + optionsFile.exists());
        client.loadOptions();
        System.out.println("options loaded: " + client.options.tutorialStep);
        client.tick();
        System.out.println("after the next tick: " + client.options.tutorialStep + ", options file: " + Files.readString(optionsFile.toPath()).trim());
        Files.delete(optionsFile.toPath());
        client.tick();
        System.out.println("options file written again by later ticks: " + optionsFile.exists());
    }
}
