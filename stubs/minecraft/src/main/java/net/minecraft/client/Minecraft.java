// Stand-in for Minecraft's client: starts the mods as the loader does, holds the options and runs client ticks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.io.File;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory = new File(".");
    public Options options;
    public LocalPlayer player;
    public final Gui gui = new Gui(this);
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public final Font font = new Font();
    /** Host: the connection to the server, once joined. */
    public ClientPacketListener connection;
    private final Window window = new Window();
    private final TextInputManager textInputManager = new TextInputManager();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(new Font());

    /** Starts the client: the loader runs the "main" and then the "client" entrypoints. Options are not loaded yet. */
    public Minecraft() {
        instance = this;
        Bootstrap.bootStrap();
        FabricLoader.getInstance().invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoader.getInstance().invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Host step: reads the options file of the game directory. */
    public void loadOptions() {
        options = new Options(this, gameDirectory);
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    /** Opens a screen (null closes it), sized to the window's GUI size. */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        // Null always closes the screen here, unlike Minecraft, which opens the title screen when
        // no level is loaded.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /**
     * Host: joins the server as a player of that name. The client declares its payload channels, gets its own level
     * with every block the server sends, and the join event runs. Returns the player's server side.
     */
    public ServerPlayer joinServer(MinecraftServer server, String name) {
        level = new ClientLevel();
        player = new LocalPlayer(level, name);
        gameMode = new MultiPlayerGameMode();
        connection = new ClientPacketListener();
        ServerPlayer serverPlayer = server.placeNewPlayer(name, ClientPlayNetworking.getGlobalReceivers(), connection);
        connection.connect(serverPlayer.connection);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, ClientPlayNetworking::send, this);
        return serverPlayer;
    }

    public boolean isTextFilteringEnabled() {
        // Always false here, unlike Minecraft, where this follows the account's profanity filter
        // setting.
        return false;
    }

    public TextInputManager textInputManager() {
        return textInputManager;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    /** One client tick: the player moves, then the mods' end-of-tick listeners run. */
    public void tick() {
        if (player != null) {
            player.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
