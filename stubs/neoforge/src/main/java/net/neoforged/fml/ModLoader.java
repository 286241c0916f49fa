// Stand-in for NeoForge's mod loader: constructs the @Mod class of each mod that a neoforge.mods.toml declares and registers its subscribers.
package net.neoforged.fml;

import com.moandjiezana.toml.Toml;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Unlike NeoForge's loader, which also posts lifecycle events such as common setup, this loader
 * posts only RegisterKeyMappingsEvent, on the client, after all mods are constructed.
 */
public final class ModLoader {
    private ModLoader() {
    }

    /** Host: loads every declared mod for that side; on the client, each mod's bus then gets the key mapping registration. */
    public static void load(Dist dist) {
        List<IEventBus> modBuses = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                List<String> modIds = new ArrayList<>();
                try (InputStream in = url.openStream()) {
                    new Toml().read(in).getTables("mods").forEach(mod -> modIds.add(mod.getString("modId")));
                }
                for (Class<?> type : classesBeside(Path.of(url.toURI()).getParent().getParent())) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && modIds.contains(mod.value()) && Arrays.asList(mod.dist()).contains(dist)) {
                        IEventBus modBus = new IEventBus();
                        construct(type, modBus, new ModContainer(mod.value()), dist);
                        modBuses.add(modBus);
                    }
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && modIds.contains(subscriber.modid()) && Arrays.asList(subscriber.value()).contains(dist)) {
                        NeoForge.EVENT_BUS.register(type);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load mods", e);
        }
        if (dist == Dist.CLIENT) {
            modBuses.forEach(bus -> bus.post(new RegisterKeyMappingsEvent()));
        }
    }

    /** The @Mod class's constructor gets the mod bus, the container and the side, in whichever order it takes them. */
    private static void construct(Class<?> type, IEventBus modBus, ModContainer container, Dist dist) throws ReflectiveOperationException {
        // The first public constructor is taken, and any parameter that is neither IEventBus nor
        // ModContainer gets the side, where NeoForge rejects an unsupported constructor argument.
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(param -> param == IEventBus.class ? modBus : param == ModContainer.class ? container : dist)
                .toArray();
        constructor.newInstance(args);
    }

    /** The classes in the classes folder that holds the mods file. */
    private static List<Class<?>> classesBeside(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ClassLoader.getSystemClassLoader()));
            }
        }
        return classes;
    }
}
