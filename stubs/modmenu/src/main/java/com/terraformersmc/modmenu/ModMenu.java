// Stand-in for ModMenu's client entrypoint: collects every "modmenu" entrypoint's config screen factory at start.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import java.util.ArrayList;
import java.util.List;

public class ModMenu implements ClientModInitializer {
    private static final List<ConfigScreenFactory<?>> FACTORIES = new ArrayList<>();

    @Override
    public void onInitializeClient() {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            FACTORIES.add(api.getModConfigScreenFactory());
        }
    }

    /** Host: the user clicks "Config" on the mod's row in the mod list; its screen opens over the given one. */
    public static Screen openConfigScreen(Screen parent) {
        // Always the first factory, whatever the mod; ModMenu keys factories by mod id.
        Screen screen = FACTORIES.getFirst().create(parent);
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }
}
