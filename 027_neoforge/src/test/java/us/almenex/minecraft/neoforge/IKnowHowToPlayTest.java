/*
 * Asserts that a login before options are loaded writes no options.txt. Each of two later logins,
 * starting from MOVEMENT with no file, must set the tutorial step to NONE and write exactly that
 * line.
 */
package us.almenex.minecraft.neoforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.tutorial.TutorialSteps;
import net.neoforged.neoforge.client.ClientHooks;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class IKnowHowToPlayTest {
    @Test
    void everyLoginTurnsTutorialOffOnceOptionsExist() throws Exception {
        Path optionsFile = Path.of("options.txt");
        Files.deleteIfExists(optionsFile);
        Minecraft client = ClientHooks.startClient();
        ClientHooks.logIn();
        assertFalse(Files.exists(optionsFile));

        client.loadOptions();
        for (int login = 0; login < 2; login++) {
            client.options.tutorialStep = TutorialSteps.MOVEMENT;
            // Deleting the file each round proves that this login's save produced it, not an
            // earlier one.
            Files.deleteIfExists(optionsFile);
            ClientHooks.logIn();
            assertEquals(TutorialSteps.NONE, client.options.tutorialStep);
            assertEquals("tutorialStep:NONE", Files.readString(optionsFile).trim());
        }
    }
}
