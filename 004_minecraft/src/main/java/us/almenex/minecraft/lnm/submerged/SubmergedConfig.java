package us.almenex.minecraft.lnm.submerged;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

import us.almenex.minecraft.Submerged;

/**
 * The mod's settings, stored as JSON in the Fabric config dir under the mod id.
 */
public class SubmergedConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Holds the defaults until load() runs.
	 */
	private static SubmergedConfig instance = new SubmergedConfig();

	/** How many extras one host may hold. */
	public int maxExtras = 4;

	/**
	 * load() replaces this object, so a reference kept across a load goes stale.
	 */
	public static SubmergedConfig get() {
		return instance;
	}

	private static File file() {
		return new File(FabricLoader.getInstance().getConfigDir().toFile(), Submerged.MOD_ID + ".json");
	}

	public static void load() {
		File file = file();
		// With no file yet, the defaults are written so the next start finds a file.
		if (!file.exists()) {
			instance = new SubmergedConfig();
			// Writes the fresh defaults set just above.
			save();
			return;
		}
		// On a read or parse error, instance is left as it was before this call.
		try (FileReader reader = new FileReader(file)) {
			SubmergedConfig loaded = GSON.fromJson(reader, SubmergedConfig.class);
			// An empty file keeps the defaults.
			instance = loaded != null ? loaded : new SubmergedConfig();
		} catch (IOException | JsonParseException e) {
			// A broken file is only logged, and the defaults are kept.
			Submerged.LOGGER.error("Had an issue loading the config: {}", String.valueOf(e));
		}
	}

	public static void save() {
		try (FileWriter writer = new FileWriter(file())) {
			GSON.toJson(instance, writer);
		} catch (IOException e) {
			Submerged.LOGGER.error("Had an issue saving the config: {}", String.valueOf(e));
		}
	}
}
