package us.almenex.minecraft.autogreeter;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.serializer.Toml4jConfigSerializer;

/**
 * Registers Values with AutoConfig once and hands out that holder's object, so the mixin, which reads
 * AutoConfig.getConfigHolder(Values.class) directly, and everything else share one config.
 */
public class AutoGreeterConfig {
    private static AutoGreeterConfig instance;

    private final ConfigHolder<Values> holder;

    /**
     * The first call registers Values. Later calls return the same holder, so registration happens
     * once.
     */
    public static AutoGreeterConfig getInstance() {
        if (instance == null) {
            instance = new AutoGreeterConfig();
        }
        return instance;
    }

    private AutoGreeterConfig() {
        // Stored as TOML, which the tests read back as config/auto-greeter.toml.
        holder = AutoConfig.register(Values.class, Toml4jConfigSerializer::new);
    }

    public Values getConfig() {
        return holder.getConfig();
    }

    public void save() {
        holder.save();
    }
}
