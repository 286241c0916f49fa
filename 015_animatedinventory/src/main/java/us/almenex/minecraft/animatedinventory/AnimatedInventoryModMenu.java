/*
 * Gives ModMenu a config screen factory; each opening builds a ConfigScreen over the live config
 * instance held by AutoConfig and returns to the calling screen.
 */
package us.almenex.minecraft.animatedinventory;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class AnimatedInventoryModMenu implements ModMenuApi {
	
	@Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> ConfigScreen.createConfigScreen(parent, // Use parent when creating your config screen
			AutoConfig.getConfigHolder(Values.class).getConfig());
    }

}
