// Stand-in for NeoForge's patches to the client: starts the mods, and posts its events from the game's tick, login and HUD.
package net.neoforged.neoforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

import java.util.function.Consumer;

public final class ClientHooks {
    private ClientHooks() {
    }

    /** Host: starts the client and loads the client's mods. */
    public static Minecraft startClient() {
        Minecraft client = new Minecraft();
        ModLoader.load(Dist.CLIENT);
        return client;
    }

    /** Host: one client tick. */
    public static void tick(Minecraft client) {
        client.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Host: the client player logs in to a world. */
    public static void logIn() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Host: draws the HUD layer by layer; a cancelled layer is skipped. */
    public static void renderGui(Minecraft client, GuiGraphicsExtractor graphics) {
        // Only two layers, and no Post event; NeoForge draws every registered layer and posts Post
        // after each.
        layer(VanillaGuiLayers.HOTBAR, graphics, client.gui::renderHotbar);
        layer(VanillaGuiLayers.SCOREBOARD_SIDEBAR, graphics, client.gui::displayScoreboardSidebar);
    }

    private static void layer(Identifier name, GuiGraphicsExtractor graphics, Consumer<GuiGraphicsExtractor> draw) {
        if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(name)).isCanceled()) {
            draw.accept(graphics);
        }
    }
}
