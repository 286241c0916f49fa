package us.almenex.minecraft.limitlessbanners;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the number of banner patterns shown and drawn, stored as JSON in config/limitless-banners.json.
 */
public class LimitlessBannersConfig {
	/**
	 * Pretty printing keeps the written file easy to edit by hand.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Stays 16 until a file with a readable limit is loaded.
	 */
	private static int limit = 16;

	/**
	 * The limit currently in effect; 16 until load reads a file.
	 */
	public static int get() {
		return limit;
	}

	private static File getConfigFile() {
		return new File(FabricLoader.getInstance().getConfigDir().toFile(), "limitless-banners.json");
	}

	/**
	 * Reads the limit from the config file, or writes the current limit when there is no file, and
	 * in that case returns without reading.
	 */
	public static void load() {
		File file = getConfigFile();
		// With no file yet, writes the default so the next start finds a file to edit.
		if (!file.exists()) {
			JsonObject json = new JsonObject();
			json.addProperty("limit", limit);
			try (FileWriter writer = new FileWriter(file)) {
				GSON.toJson(json, writer);
			} catch (IOException e) {
				// Only the exception's text is logged, not a stack trace; the limit keeps its
				// value.
				LimitlessBanners.LOGGER.error("Had an issue saving the config: {}", String.valueOf(e));
			}
			return;
		}
		try (FileReader reader = new FileReader(file)) {
			JsonObject json = GSON.fromJson(reader, JsonObject.class);
			// A file that is empty or lacks the key keeps the current value.
			if (json != null && json.has("limit")) {
				// getAsInt throws on a value that is not a number; the catch below leaves the
				// limit unchanged.
				limit = json.get("limit").getAsInt();
			}
		} catch (IOException | RuntimeException e) {
			LimitlessBanners.LOGGER.error("Had an issue loading the config: {}", String.valueOf(e));
		}
	}
}
