// Stand-in for Minecraft's container screen: a menu's slots on a background centred on the screen, and the mouse on it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected static final Identifier INVENTORY_LOCATION = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/container/inventory.png");
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** Draws one frame: the background and widgets, then the labels over them. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        extractLabels(graphics, mouseX, mouseY);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    public T getMenu() {
        return menu;
    }

    /** Host: a mouse button goes down over the screen. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Mouse handlers here always give false; Minecraft moves items through the slots with
        // them.
        return false;
    }

    /** Host: a mouse button comes up. */
    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    /** Host: the mouse moves by the given amount with a button held. */
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }
}
