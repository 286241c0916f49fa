// Stand-in for Minecraft's TagKey (intermediary class_6862): a tag's id; its entries come from the data files on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_2960 id) {
    private static final Map<String, Set<String>> LOADED = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        // Drops the registry; Minecraft's TagKey keeps it as a component and in equality.
        return new class_6862<>(id);
    }

    /** Whether the tag lists the entry: every data/NS/tags/FOLDER/PATH.json on the classpath is read once and joined. */
    public boolean contains(String folder, class_2960 entry) {
        String file = "data/" + id.method_12836() + "/tags/" + folder + "/" + id.method_12832() + ".json";
        return entry != null && LOADED.computeIfAbsent(file, class_6862::read).contains(entry.toString());
    }

    private static Set<String> read(String file) {
        Set<String> values = new HashSet<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(file))) {
                try (InputStream in = url.openStream()) {
                    for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                        values.add(value.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
