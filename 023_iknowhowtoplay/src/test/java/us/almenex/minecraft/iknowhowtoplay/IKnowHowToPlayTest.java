/*
 * Verifies that the first tick after loadOptions sets the tutorial step to NONE and saves
 * options.txt holding only that line. A second tick must not save again, which shows as the
 * deleted file staying absent.
 */
package us.almenex.minecraft.iknowhowtoplay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.tutorial.TutorialSteps;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class IKnowHowToPlayTest {
    @Test
    void firstTickTurnsTutorialOffAndSavesOnce() throws Exception {
        Path optionsFile = Path.of("options.txt");
        // Removing any leftover file makes loadOptions start from defaults and makes the later
        // read see only what the tick wrote.
        Files.deleteIfExists(optionsFile);
        Minecraft client = new Minecraft();
        client.loadOptions();
        client.tick();
        assertEquals(TutorialSteps.NONE, client.options.tutorialStep);
        assertEquals("tutorialStep:NONE", Files.readString(optionsFile).trim());
        Files.delete(optionsFile);
        client.tick();
        assertFalse(Files.exists(optionsFile));
    }
}
