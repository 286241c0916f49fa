// Stand-in for Minecraft's anvil screen: draws its background and, in its labels, the repair cost.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;

public class AnvilScreen extends ItemCombinerScreen<AnvilMenu> {
    private static final Identifier ANVIL_LOCATION = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/container/anvil.png");

    public AnvilScreen(AnvilMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, ANVIL_LOCATION);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, menuResource, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (menu.getCost() > 0) {
            // Shown as a plain English line in one colour; Minecraft translates it and turns it
            // red when the player cannot pay.
            graphics.text(font, "cost " + menu.getCost(), 60, 69, 0x80FF20);
        }
    }
}
