// Stand-in for Minecraft's server: starts the mods as the loader does and reloads its data.
package net.minecraft.server;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3300 resourceManager = new class_3300() {
    };
    private final class_3324 playerManager = new class_3324();
    private final class_2995 scoreboard = new class_2995();
    private int ticks;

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

    /** A player joins: the server end of its connection is made, the player is put on the list, then the join listeners run. */
    public class_3244 connect(class_3222 player) {
        class_3244 handler = new class_3244(this, player);
        playerManager.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() {
        }, this);
        return handler;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2995 method_3845() {
        return scoreboard;
    }

    /** The number of ticks run. */
    public int method_3780() {
        return ticks;
    }

    /** Host step: one server tick; the end-of-tick listeners run after the count goes up. */
    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Reloads the server data (as /reload does): every server data reload listener runs. */
    public void reloadResources() {
        ResourceManagerHelper.get(class_3264.field_14190).reload(resourceManager);
    }
}
