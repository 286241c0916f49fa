// Stand-in for Minecraft's in-game HUD: draws the hotbar and the scoreboard sidebar.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class Gui {
    private static final Identifier HOTBAR = Identifier.fromNamespaceAndPath("minecraft", "hud/hotbar");

    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setScreen(Screen screen) {
        minecraft.setScreen(screen);
    }

    /** Host: draws the HUD for one frame. */
    public void render(GuiGraphicsExtractor graphics) {
        renderHotbar(graphics);
        displayScoreboardSidebar(graphics);
    }

    public void renderHotbar(GuiGraphicsExtractor graphics) {
        // Only the bar's texture is recorded; Minecraft also draws the hotbar items and the
        // selected slot.
        graphics.blit(RenderPipelines.GUI_TEXTURED, HOTBAR, graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 22, 0, 0, 182, 22, 182, 22);
    }

    public void displayScoreboardSidebar(GuiGraphicsExtractor graphics) {
        // Minecraft draws the objective's scores here.
        graphics.fill(graphics.guiWidth() - 80, graphics.guiHeight() / 2 - 20, graphics.guiWidth() - 1, graphics.guiHeight() / 2 + 20, 0x4c000000);
    }
}
