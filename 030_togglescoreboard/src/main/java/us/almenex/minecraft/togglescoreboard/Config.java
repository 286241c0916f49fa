/*
 * Keeps one on/off flag in static state, shared by all callers, and persists it as JSON in a
 * config folder under the working directory. load runs at startup and reads the flag, or writes
 * the default file when none exists. toggleToggled flips the value in memory and writes it
 * straight back through save.
 */
package us.almenex.minecraft.togglescoreboard;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Config {
    private static final File FILE = new File("config/toggle_scoreboard.json");
    private static final Gson GSON = new Gson();
    /**
     * Stays false when the file is missing or unreadable, or when it lacks the "toggled" key.
     */
    private static boolean toggled = false;

    public static boolean isToggled() {
        return toggled;
    }
    public static void toggleToggled() {
        Config.toggled = !Config.toggled;
        Config.save();
    }

    public static void load() {
        if (!FILE.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(FILE)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file, so the null check keeps the current value
            // instead of throwing.
            if (json != null && json.has("toggled")) {
                toggled = json.get("toggled").getAsBoolean();
            }
        } catch (IOException | RuntimeException e) {
            ToggleScoreboard.LOGGER.error("Had an issue loading the config: {}", String.valueOf(e));
        }
    }

    static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("toggled", toggled);

        // Creates the config directory so the writer can open the file on a first run.
        FILE.getParentFile().mkdirs();
        try(FileWriter writer = new FileWriter(FILE)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            ToggleScoreboard.LOGGER.error("Had an issue saving the config: {}", String.valueOf(e));
        }
    }
}
