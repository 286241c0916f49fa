/*
 * Gives Mod Menu a factory that opens the settings screen over the calling screen, passing it the
 * currently loaded config values.
 */
package us.almenex.minecraft.autofeeder;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class AutoFeederModMenu implements ModMenuApi
{
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory()
    {
        return (parent) -> ConfigScreen.createConfigScreen(parent, AutoConfig.getConfigHolder(Values.class).getConfig());
    }
}
