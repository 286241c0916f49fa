// Stand-in for Minecraft's client options: read from and saved to options.txt as key:value lines.
package net.minecraft.client;

import net.minecraft.client.tutorial.TutorialSteps;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Options {
    private final File optionsFile;
    public TutorialSteps tutorialStep = TutorialSteps.MOVEMENT;

    public Options(Minecraft minecraft, File gameDirectory) {
        this.optionsFile = new File(gameDirectory, "options.txt");
        Map<String, String> values = read();
        if (values.containsKey("tutorialStep")) {
            tutorialStep = TutorialSteps.valueOf(values.get("tutorialStep"));
        }
    }

    private Map<String, String> read() {
        Map<String, String> values = new LinkedHashMap<>();
        if (optionsFile.exists()) {
            try {
                for (String line : Files.readAllLines(optionsFile.toPath())) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        values.put(line.substring(0, colon), line.substring(colon + 1));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return values;
    }

    public void save() {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("tutorialStep", tutorialStep.name());
        StringBuilder text = new StringBuilder();
        values.forEach((key, value) -> text.append(key).append(':').append(value).append('\n'));
        try {
            Files.writeString(optionsFile.toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
