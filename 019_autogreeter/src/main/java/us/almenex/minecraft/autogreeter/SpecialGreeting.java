/*
 * Lazily created singleton holding greeting lists keyed by player name. It loads from a JSON file
 * under the config directory, relative to the working directory. If the JSON file is missing or
 * fails to load, it reads the old serialized file instead and immediately writes the result back
 * as JSON. Callers change the public map directly and then call save to write it out.
 */
package us.almenex.minecraft.autogreeter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialGreeting {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path DATA_FILE = Path.of("config", "auto-greeter-special.json");
    private static final File LEGACY_FILE = new File("config/AutoGreeter_Data.ser");

    // Format: <PLAYER_NAME, GREET_MESSAGES>
    public final Map<String, List<String>> special_greetings;

    private static SpecialGreeting instance;

    /**
     * Created on first use and shared by the config screen and Greeter, so both edit the same map.
     */
    public static SpecialGreeting getInstance() {
        if (instance == null) {
            instance = new SpecialGreeting();
        }
        return instance;
    }

    private SpecialGreeting() {
        Map<String, List<String>> loaded = null;
        if (Files.exists(DATA_FILE)) {
            // Returns null when reading or parsing fails. Gson also gives null for an empty file,
            // which then leads to the legacy check.
            loaded = loadJson();
        }
        if (loaded == null && LEGACY_FILE.exists()) {
            // One-time migration from .ser format
            loaded = loadLegacy();
            if (loaded != null) {
                special_greetings = new HashMap<>(loaded);
                // Saving at once writes the migrated data as JSON, so later starts load the JSON
                // file. The legacy file is left on disk.
                save(); // commit to JSON immediately
                return;
            }
        }
        // Falls back to an empty map when neither file gives data, so special_greetings is never
        // null.
        special_greetings = loaded != null ? new HashMap<>(loaded) : new HashMap<>();
    }

    private Map<String, List<String>> loadJson() {
        try (Reader r = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            Type type = new TypeToken<Map<String, List<String>>>() {}.getType();
            return GSON.fromJson(r, type);
        } catch (IOException | JsonParseException e) {
            System.err.println("[AutoGreeter] Special greetings load failed: " + e.getMessage());
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, List<String>> loadLegacy() {
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(LEGACY_FILE))) {
            return (Map<String, List<String>>) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A failed read returns null, and the constructor then starts with an empty map.
            return null;
        }
    }

    public void save() {
        try {
            // Creates the config directory if needed, then overwrites the JSON file with the whole
            // map.
            Files.createDirectories(DATA_FILE.getParent());
            try (Writer w = Files.newBufferedWriter(DATA_FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(special_greetings, w);
            }
        } catch (IOException e) {
            System.err.println("[AutoGreeter] Special greetings save failed: " + e.getMessage());
        }
    }

    public Map<String, List<String>> getSpecialGreetings() {
        // Returns the live map, not a copy.
        return special_greetings;
    }
}
