package us.almenex.minecraft.failedbreeding;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the chance that a breeding attempt fails, stored as JSON in config/failed-breeding.json.
 */
public class BreedingConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * load() replaces this object instead of changing it, so a reference kept from before a reload
     * still sees the old values.
     */
    public static BreedingConfig INSTANCE = new BreedingConfig();

    /**
     * Gson keeps this default for a file that lacks the field.
     */
    public double failChance = 0.25;

    private static File getConfigFile() {
        return new File(FabricLoader.getInstance().getConfigDir().toFile(), "failed-breeding.json");
    }

    public static void load() {
        File file = getConfigFile();
        // With no file yet, writes the default so the next start finds a file to edit.
        if (!file.exists()) {
            // If this write fails, the read below fails too and the current values stay.
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(new BreedingConfig(), writer);
            } catch (IOException e) {
                System.out.println("[Failed Breeding] Could not write the config: " + e);
            }
        }
        try (FileReader reader = new FileReader(file)) {
            BreedingConfig loaded = GSON.fromJson(reader, BreedingConfig.class);
            // An empty file keeps the current values.
            if (loaded != null) {
                INSTANCE = loaded;
            }
        } catch (IOException | JsonParseException | NumberFormatException e) {
            System.out.println("[Failed Breeding] Could not read the config: " + e);
        }
    }
}
