// Stand-in for Minecraft's resource key: an identifier inside a named registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Not interned as in Minecraft: equal keys can be distinct objects.
 */
public record ResourceKey<T>(Identifier registry, Identifier location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) {
        return new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "root"), location);
    }

    public Identifier identifier() {
        return location;
    }
}
