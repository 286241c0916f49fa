// Stand-in for Minecraft's server: starts the mods as the loader does and reloads its data.
package net.minecraft.server;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class MinecraftServer {
    private final class_3300 resourceManager = new class_3300() {
    };

    /** Starts the server: the loader runs the "main" entrypoints, then the server loads its data. */
    public MinecraftServer() {
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        reloadResources();
    }

    /** Host step: starts a dedicated server, whose "server" entrypoints run after the "main" ones. */
    public static MinecraftServer startDedicated() {
        MinecraftServer server = new MinecraftServer();
        FabricLoader.getInstance().invokeEntrypoints("server", DedicatedServerModInitializer.class, DedicatedServerModInitializer::onInitializeServer);
        return server;
    }

    /** A player joins: the server end of its connection is made, then the join listeners run. */
    public class_3244 connect(class_3222 player) {
        class_3244 handler = new class_3244(this, player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() {
        }, this);
        return handler;
    }

    /** Reloads the server data (as /reload does): every server data reload listener runs. */
    public void reloadResources() {
        ResourceManagerHelper.get(class_3264.field_14190).reload(resourceManager);
    }
}
