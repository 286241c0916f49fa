// Stand-in for Minecraft's game options (intermediary class_315): read from and saved to options.txt as key:value lines.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_315 {
    private final File optionsFile;
    private final Map<String, String> values = new LinkedHashMap<>();
    private final class_7172<class_1306> mainArm = new class_7172<>(class_1306.field_6183);

    public class_315(class_310 client, File gameDirectory) {
        this.optionsFile = new File(gameDirectory, "options.txt");
        if (optionsFile.exists()) {
            try {
                for (String line : Files.readAllLines(optionsFile.toPath())) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        values.put(line.substring(0, colon), line.substring(colon + 1));
                    }
                }
            } catch (IOException e) {
                // Read errors are thrown here, unlike Minecraft, which logs that loading the
                // options failed and goes on.
                throw new UncheckedIOException(e);
            }
        }
        for (class_1306 arm : class_1306.values()) {
            if (arm.toString().equals(values.get("mainArm"))) {
                mainArm.method_41748(arm);
            }
        }
    }

    public class_7172<class_1306> method_42552() {
        return mainArm;
    }

    public void method_1643() {
        values.put("mainArm", mainArm.method_41753().toString());
        StringBuilder text = new StringBuilder();
        values.forEach((key, value) -> text.append(key).append(':').append(value).append('\n'));
        try {
            Files.writeString(optionsFile.toPath(), text);
        } catch (IOException e) {
            // Likewise a write error is thrown, where Minecraft only logs it.
            throw new UncheckedIOException(e);
        }
    }
}
