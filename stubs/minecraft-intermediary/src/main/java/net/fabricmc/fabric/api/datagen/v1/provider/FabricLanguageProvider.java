// Stand-in for Fabric API's FabricLanguageProvider: writes the mod's translations for one language.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2405;

import java.io.IOException;
import java.util.TreeMap;

public abstract class FabricLanguageProvider implements class_2405 {
    private final FabricDataOutput output;
    private final String languageCode;

    protected FabricLanguageProvider(FabricDataOutput output, String languageCode) {
        this.output = output;
        this.languageCode = languageCode;
    }

    public abstract void generateTranslations(TranslationBuilder builder);

    @Override
    public void run() throws IOException {
        TreeMap<String, String> entries = new TreeMap<>();
        generateTranslations((key, value) -> {
            if (entries.putIfAbsent(key, value) != null) throw new RuntimeException("Existing translation key found - " + key + " - Duplicate will be ignored.");
        });
        JsonObject json = new JsonObject();
        entries.forEach(json::addProperty);
        output.write("assets/" + output.getModId() + "/lang/" + languageCode + ".json", json);
    }

    @Override
    public String method_10321() {
        return "Language (" + languageCode + ")";
    }

    @FunctionalInterface
    public interface TranslationBuilder {
        void add(String key, String value);

        /**
         * Only string, block and item overloads exist here; Fabric API's builder also takes entity
         * types and more.
         */
        default void add(class_2248 block, String value) {
            add(block.getTranslationKey(), value);
        }

        default void add(class_1792 item, String value) {
            add(item.getTranslationKey(), value);
        }
    }
}
