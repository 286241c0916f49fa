/*
 * Draws an 18-pixel swap button on the anvil screen and swaps the two input stacks when it is
 * clicked. Each background pass hit-tests the mouse, consumes the click flag set by the container
 * screen's click hook, and picks a texture. The label pass records the menu's current cost, so a
 * later background pass can compare it with the swapped-order cost that the menu mixin stored. The
 * swap itself is sent to the server as three pickup actions through the game mode.
 */
package us.almenex.minecraft.anvilswapper.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.anvilswapper.AnvilSwapper;

@Mixin(AnvilScreen.class)
public abstract class MixinAnvilScreen extends ItemCombinerScreen<AnvilMenu> {
    /**
     * Cost of the current input order, taken from the last label pass; it is 1 until the first
     * label pass runs.
     */
    @Unique
    private int current_position_exp_cost = 1;

    public MixinAnvilScreen(AnvilMenu handler, Inventory playerInventory, Component title, Identifier texture) {
        super(handler, playerInventory, title, texture);
    }

    @Inject(method = "extractBackground", at = @At("TAIL"))
    public void $anvil_swapper_OnDrawBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The hit box spans offsets 5 to 22 horizontally and 46 to 63 vertically from the panel
        // origin; with leftPos 100, for example, x must be 105 to 122 inclusive.
        boolean cursor_hovered = (mouseX >= this.leftPos + 5 && mouseX < this.leftPos + 5 + 18) && (mouseY >= this.topPos + 46 && mouseY < this.topPos + 46 + 18);

        String button_path;
        if (AnvilSwapper.left_mouse_clicked && cursor_hovered) {
            button_path = "pressed";
            LocalPlayer player = Minecraft.getInstance().player;
            // Picks up slot 0, drops that stack on slot 1 while taking slot 1's stack, then places
            // it in slot 0; the sequence assumes the cursor starts out empty.
            Minecraft.getInstance().gameMode.handleContainerInput(this.menu.containerId, 0, 0, ContainerInput.PICKUP, player);
            Minecraft.getInstance().gameMode.handleContainerInput(this.menu.containerId, 1, 0, ContainerInput.PICKUP, player);
            Minecraft.getInstance().gameMode.handleContainerInput(this.menu.containerId, 0, 0, ContainerInput.PICKUP, player);
        } else if (cursor_hovered) {
            button_path = "hovered";
        } else {
            button_path = "unpressed";
        }

        // If either input is empty, the plain texture is chosen.
        boolean is_slot_empty = this.menu.getSlot(0).getItem().isEmpty() || this.menu.getSlot(1).getItem().isEmpty();
        // Path to texture png is "pressed", "unpressed", or "hovered"
        if (this.current_position_exp_cost > AnvilSwapper.swapped_position_exp_cost && !is_slot_empty)
            button_path = "textures/gui/anvil-swapper-buttons/anvil_button_" + button_path + "_swap.png";
        else
            button_path = "textures/gui/anvil-swapper-buttons/anvil_button_" + button_path + ".png";

        // Cleared every frame, so one click swaps at most once.
        AnvilSwapper.left_mouse_clicked = false;

        context.blit(RenderPipelines.GUI_TEXTURED, Identifier.fromNamespaceAndPath("anvil-swapper", button_path),
                this.leftPos + 5, this.topPos + 46, 0, 0, 18, 18, 18, 18);
    }

    @Inject(method = "extractLabels", at = @At("HEAD"))
    protected void $anvilsavings_OnAnvilScreen(GuiGraphicsExtractor context, int mouseX, int mouseY, CallbackInfo ci) {
        this.current_position_exp_cost = this.menu.getCost();
    }
}
