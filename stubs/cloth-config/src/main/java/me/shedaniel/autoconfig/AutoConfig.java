// Stand-in for AutoConfig: registers a config class once (loaded from its file, or its defaults written) and hands out its holder.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

import java.util.HashMap;
import java.util.Map;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    private AutoConfig() {
    }

    public static synchronized <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        Config definition = configClass.getAnnotation(Config.class);
        if (definition == null) {
            throw new IllegalArgumentException(configClass + " has no @Config");
        }
        if (HOLDERS.containsKey(configClass)) {
            throw new IllegalStateException(configClass + " is already registered");
        }
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(definition, configClass));
        holder.save();
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) {
            throw new IllegalStateException(configClass + " is not registered");
        }
        return holder;
    }
}
