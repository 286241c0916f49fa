package us.almenex.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The tab-list header, read from config/tab-tps.json; the file is written with the defaults when missing.
 */
public class TabTPSConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve(TabTPS.MOD_ID + ".json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public String headerText = "TabTPS";
    // A ChatFormatting name such as "gold", or a hex colour such as "#FFAA00"
    public String headerColor = "gold";

    public static TabTPSConfig load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                // Keys missing from the file keep their field defaults, as Gson builds the object
                // through the no-arg constructor.
                return GSON.fromJson(Files.readString(CONFIG_PATH), TabTPSConfig.class);
            }
            TabTPSConfig config = new TabTPSConfig();
            // Writes the defaults so the file exists to edit; a write failure is caught below and
            // the defaults are still used.
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
            return config;
        } catch (IOException | JsonSyntaxException e) {
            TabTPS.LOGGER.error("Failed to load config, using defaults", e);
            return new TabTPSConfig();
        }
    }
}
