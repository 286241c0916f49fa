/*
 * Gives Mod Menu a factory that builds a new AutoGreeterConfigScreen, with the calling screen as
 * its parent.
 */
package us.almenex.minecraft.autogreeter;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class AutoGreeterModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new AutoGreeterConfigScreen(parent);
    }
}
