/*
 * Gives Mod Menu a factory for the settings screen. It first registers the config class with a
 * TOML serializer so that the holder lookup in the returned factory finds it.
 */
package us.almenex.minecraft.autofeeder;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.Toml4jConfigSerializer;

public class AutoFeederModMenu implements ModMenuApi{
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        AutoConfig.register(Values.class, Toml4jConfigSerializer::new);
        return parent -> ConfigScreen.createConfigScreen(parent, AutoConfig.getConfigHolder(Values.class).getConfig());
    }

}
