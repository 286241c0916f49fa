// Stand-in for Minecraft's client (intermediary class_310): starts the mods as the loader does, holds the options and runs client ticks.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

import java.io.File;

public class class_310 {
    private static class_310 instance;

    public final File gameDirectory = new File(".");
    public class_315 field_1690;

    /** Starts the client: the loader runs the "main" and then the "client" entrypoints. Options are not loaded yet. */
    public class_310() {
        instance = this;
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Host step: reads the options file of the game directory. */
    public void loadOptions() {
        field_1690 = new class_315(this, gameDirectory);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
