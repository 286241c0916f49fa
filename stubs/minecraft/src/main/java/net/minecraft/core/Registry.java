// Stand-in for Minecraft's registry: entries by identifier, in registration order, with their tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public Iterable<T> values() {
        return byId.values();
    }

    /** Adds entries to a tag, as the data pack loading the tag files would. */
    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(Set.of(values));
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }

    public Codec<T> byNameCodec() {
        return Codec.STRING.xmap(name -> {
            T value = getValue(Identifier.parse(name));
            if (value == null) {
                // Thrown out of decoding here; Minecraft's codec returns an error result instead.
                throw new IllegalArgumentException("Unknown registry entry " + name);
            }
            return value;
        }, value -> getKey(value).toString());
    }
}
