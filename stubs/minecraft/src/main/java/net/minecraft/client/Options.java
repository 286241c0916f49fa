// Stand-in for Minecraft's client options: read from and saved to options.txt as key:value lines.
package net.minecraft.client;

import net.minecraft.client.tutorial.TutorialSteps;
import net.minecraft.world.entity.player.PlayerModelPart;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Options {
    private final File optionsFile;
    /** Every option read from the file or set since, written back by save(). */
    private final Map<String, String> values;
    public TutorialSteps tutorialStep = TutorialSteps.MOVEMENT;

    public Options(Minecraft minecraft, File gameDirectory) {
        this.optionsFile = new File(gameDirectory, "options.txt");
        this.values = read();
        if (values.containsKey("tutorialStep")) {
            // Expects the upper-case constant name that save() writes; Minecraft writes lower-case
            // step names, which throw here.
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
                // Read and write failures throw here, where Minecraft logs them and goes on.
                throw new UncheckedIOException(e);
            }
        }
        return values;
    }

    public boolean isModelPartEnabled(PlayerModelPart part) {
        return Boolean.parseBoolean(values.getOrDefault(modelPartKey(part), "true"));
    }

    public void setModelPart(PlayerModelPart part, boolean enabled) {
        values.put(modelPartKey(part), String.valueOf(enabled));
    }

    private static String modelPartKey(PlayerModelPart part) {
        return "modelPart_" + part.name().toLowerCase();
    }

    public void save() {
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
