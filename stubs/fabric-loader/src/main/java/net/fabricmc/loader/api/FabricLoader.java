// Stand-in for Fabric Loader's FabricLoader: reads every fabric.mod.json on the classpath and creates their entrypoints.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.ModDescriptor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<ModDescriptor> mods = ModDescriptor.readAll();
    private final Map<String, Object> instances = new HashMap<>();
    private final Set<String> invoked = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        Path dir = Path.of("config").toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (ModDescriptor mod : mods) {
            for (String value : mod.entrypoints().getOrDefault(key, List.of())) {
                result.add(type.cast(create(value)));
            }
        }
        return result;
    }

    /** Each kind of entrypoint runs once a game, also where a client and a server start in one JVM. */
    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        if (invoked.add(key)) {
            getEntrypoints(key, type).forEach(invoker);
        }
    }

    /** "pkg.Class" is an instance of that class (one per class), "pkg.Class::field" the value of its static field. */
    private synchronized Object create(String value) {
        return instances.computeIfAbsent(value, v -> {
            String[] parts = v.split("::", 2);
            try {
                Class<?> type = Class.forName(parts[0]);
                // The part after :: names only a static field here, where Fabric's default adapter
                // also accepts a static method.
                return parts.length == 2 ? type.getField(parts[1]).get(null) : type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + v, e);
            }
        });
    }
}
