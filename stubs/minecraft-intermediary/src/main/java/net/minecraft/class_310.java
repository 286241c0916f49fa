// Stand-in for Minecraft's client (intermediary class_310): starts the mods as the loader does, holds the options and runs client ticks.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static class_310 instance;

    public final File gameDirectory = new File(".");
    public class_315 field_1690;
    public class_746 field_1724;
    /** The client's copy of the world it plays in, or null. */
    public class_638 field_1687;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    /** The client end of the connection to the server joined, or null. */
    public class_634 networkHandler;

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

    /** Host step: the client joins the server as that player; the join listeners run once the connection stands. */
    public void joinServer(MinecraftServer server, class_3222 player) {
        networkHandler = new class_634(server.connect(player));
        field_1687 = new class_638(player.method_37908().method_27983());
        field_1724 = new class_746(field_1687, player.method_7334());
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, new PacketSender() {
        }, this);
    }

    /** Runs the task on the client thread, before its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: queued tasks run, the player moves, then the mods' end-of-tick listeners run. */
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        if (field_1724 != null) {
            field_1724.method_5773();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
