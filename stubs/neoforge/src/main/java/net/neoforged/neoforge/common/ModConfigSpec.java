// Stand-in for NeoForge's config spec: values defined on a builder, loaded from and saved to a TOML file.
package net.neoforged.neoforge.common;

import com.moandjiezana.toml.Toml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike NeoForge, where reading a value before its config is loaded throws, get() here returns
 * the default until the file is loaded.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Loader: reads the values from the file, or writes the file with the defaults when it is missing. */
    public void load(Path file) {
        this.file = file;
        if (!Files.exists(file)) {
            save();
            return;
        }
        // A key missing from an existing file keeps its default and the file is not rewritten,
        // whereas NeoForge corrects the file and saves it.
        Toml toml = new Toml().read(file.toFile());
        for (ConfigValue<?> value : values) {
            value.read(toml);
        }
    }

    private void save() {
        StringBuilder text = new StringBuilder();
        for (ConfigValue<?> value : values) {
            if (value.comment != null) {
                text.append("# ").append(value.comment).append('\n');
            }
            text.append(value.path).append(" = ").append(value.get()).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, comment, defaultValue);
            values.add(value);
            comment = null;
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public abstract static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private ModConfigSpec spec;
        protected T value;

        ConfigValue(String path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.value = defaultValue;
        }

        abstract void read(Toml toml);

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        /** Writes the whole config file with the current values. */
        public void save() {
            spec.save();
        }

        String path() {
            return path;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue);
        }

        @Override
        void read(Toml toml) {
            value = toml.getBoolean(path(), value);
        }
    }
}
