// Stand-in for AutoConfig's TOML serializer: hands the config object to toml4j, in config/<name>.toml.
package me.shedaniel.autoconfig.serializer;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Toml4jConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Config definition;
    private final Class<T> configClass;

    public Toml4jConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    private Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".toml");
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(getConfigPath().getParent());
            new TomlWriter().write(config, getConfigPath().toFile());
        } catch (IOException e) {
            // Write failures come out as UncheckedIOException here; AutoConfig's serializer throws
            // its checked SerializationException instead.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T deserialize() {
        Path path = getConfigPath();
        // A file toml4j cannot parse lets toml4j's own exception through, where AutoConfig wraps
        // it in SerializationException.
        return Files.exists(path) ? new Toml().read(path.toFile()).to(configClass) : createDefault();
    }

    @Override
    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + configClass, e);
        }
    }
}
