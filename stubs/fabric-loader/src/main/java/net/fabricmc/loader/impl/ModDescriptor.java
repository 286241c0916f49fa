// Stand-in for Fabric Loader's mod metadata: what a fabric.mod.json on the classpath declares.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record ModDescriptor(String id, Map<String, List<String>> entrypoints, List<String> mixins) {

    public static List<ModDescriptor> readAll() {
        List<ModDescriptor> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(parse(JsonParser.parseReader(reader).getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static ModDescriptor parse(JsonObject json) {
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> values = new ArrayList<>();
                // An object entry's "adapter" is not read, while Fabric Loader uses it to pick the
                // language adapter.
                entry.getValue().getAsJsonArray().forEach(e -> values.add(value(e, "value")));
                entrypoints.put(entry.getKey(), values);
            }
        }
        List<String> mixins = new ArrayList<>();
        if (json.has("mixins")) {
            // An object entry's "environment" is not read, so every config is kept on both sides,
            // while Fabric Loader applies one marked "client" or "server" only on that side.
            json.getAsJsonArray("mixins").forEach(e -> mixins.add(value(e, "config")));
        }
        return new ModDescriptor(json.get("id").getAsString(), entrypoints, mixins);
    }

    /** An entry is either a plain string or an object holding it under the given key. */
    private static String value(JsonElement element, String key) {
        return element.isJsonObject() ? element.getAsJsonObject().get(key).getAsString() : element.getAsString();
    }
}
