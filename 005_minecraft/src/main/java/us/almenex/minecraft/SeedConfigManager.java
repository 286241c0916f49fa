/*
 * Keeps per-dimension seed overrides in seeded-dimensions.json under the Fabric config directory.
 * load writes a file of "default" entries when none exists, then parses it into a shared static
 * map. getSeedFor reads that map and calls load first if nothing has been loaded.
 */
package us.almenex.minecraft;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class SeedConfigManager {
    private static final Gson GSON = new Gson();
    /**
     * Gson turns JSON numbers in an untyped map into Double values, which getSeedFor converts
     * back.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();
    private static Map<String, Object> config;

    private static File getConfigFile() {
        return new File(FabricLoader.getInstance().getConfigDir().toFile(), "seeded-dimensions.json");
    }

    public static void load() {
        File file = getConfigFile();
        if (!file.exists()) {
            // Write a default config with "default" for each dimension
            Map<String, Object> defaultConfig = new HashMap<>();
            defaultConfig.put("minecraft:overworld", "default");
            defaultConfig.put("minecraft:the_nether", "default");
            defaultConfig.put("minecraft:the_end", "default");
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(defaultConfig, writer);
            } catch (Exception ignored) {}
        }
        try (FileReader reader = new FileReader(file)) {
            config = GSON.fromJson(reader, MAP_TYPE);
        } catch (Exception e) {
            // A read or parse failure leaves an empty map, so every lookup then yields null.
            config = new HashMap<>();
        }
        // An empty file parses to null
        if (config == null) {
            config = new HashMap<>();
        }
    }

    /**
     * Returns a seed for the given dimension ID, or null if "default", not set or not a number.
     */
    public static Long getSeedFor(String dimensionId) {
        if (config == null) load();
        Object value = config.get(dimensionId);
        if (value == null) return null;
        // The match ignores case, so "DEFAULT" also means no override.
        if (value instanceof String stringValue && stringValue.equalsIgnoreCase("default")) return null;
        try {
            // A JSON 42 arrives as 42.0 and returns 42; a quoted "42" is a String, so the cast
            // fails and null is returned.
            return ((Number) value).longValue();
        } catch (Exception e) {
            return null;
        }
    }
}
