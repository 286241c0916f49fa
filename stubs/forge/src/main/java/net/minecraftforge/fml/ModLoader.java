// Stand-in for Forge's mod loader: constructs the @Mod class of each mod that a mods.toml declares.
package net.minecraftforge.fml;

import com.moandjiezana.toml.Toml;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public final class ModLoader {
    private ModLoader() {
    }

    /** Host: constructs each declared mod's @Mod class, handing it a loading context if its constructor takes one. */
    public static void load() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
                List<String> modIds = new ArrayList<>();
                try (InputStream in = url.openStream()) {
                    new Toml().read(in).getTables("mods").forEach(mod -> modIds.add(mod.getString("modId")));
                }
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ClassLoader.getSystemClassLoader());
                        Mod mod = type.getAnnotation(Mod.class);
                        if (mod != null && modIds.contains(mod.value())) {
                            Constructor<?> constructor = type.getConstructors()[0];
                            // Only construction happens here, with no lifecycle events after it,
                            // while Forge goes on to fire events such as common setup on each
                            // mod's bus.
                            constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {new FMLJavaModLoadingContext()});
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load mods", e);
        }
    }
}
