/*
 * Deletes options.txt so the client starts from default options. It prints the tutorial step
 * before and after the first tick, along with the file that tick wrote. It then deletes the file
 * and ticks twice more to show whether later ticks save again.
 */
package us.almenex.minecraft.iknowhowtoplay;

import net.minecraft.client.Minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Starts the client with fresh options and runs three client ticks. */
public class Example {
    public static void main(String[] args) throws IOException {
        File optionsFile = new File("options.txt");
        Files.deleteIfExists(optionsFile.toPath());
        Minecraft client = new Minecraft();
        client.loadOptions();
        System.out.println("before the first tick: " + client.options.tutorialStep);
        client.tick();
        System.out.println("after the first tick: " + client.options.tutorialStep + ", options file: " + Files.readString(optionsFile.toPath()).trim());
        // With the file deleted, any later save would show up through exists().
        Files.delete(optionsFile.toPath());
        client.tick();
        client.tick();
        System.out.println("options file written again by later ticks: " + optionsFile.exists());
    }
}
