/*
 * Logs in through ClientHooks three times. The first login comes before loadOptions and prints
 * whether options.txt was written. The second prints the tutorial step and the saved file, and the
 * third comes after the step is set back to MOVEMENT, showing whether later logins reset it too.
 */
package us.almenex.minecraft.neoforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.tutorial.TutorialSteps;
import net.neoforged.neoforge.client.ClientHooks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Logs in before the options are loaded, then twice after, with the tutorial step set back to MOVEMENT in between. */
public class Example {
    public static void main(String[] args) throws IOException {
        File optionsFile = new File("options.txt");
        Files.deleteIfExists(optionsFile.toPath());
        Minecraft client = ClientHooks.startClient();
        ClientHooks.logIn();
        System.out.println("login with no options: options file written " + optionsFile.exists());

        client.loadOptions();
        System.out.println("options loaded, tutorial step " + client.options.tutorialStep);
        ClientHooks.logIn();
        System.out.println("after login: " + client.options.tutorialStep + ", options file: " + Files.readString(optionsFile.toPath()).trim());

        // Resetting the step shows whether the hook acts again on a later login.
        client.options.tutorialStep = TutorialSteps.MOVEMENT;
        ClientHooks.logIn();
        System.out.println("step set to MOVEMENT, after the next login: " + client.options.tutorialStep);
    }
}
