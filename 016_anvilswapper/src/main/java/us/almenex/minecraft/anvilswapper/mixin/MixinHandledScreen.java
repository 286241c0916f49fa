package us.almenex.minecraft.anvilswapper.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.anvilswapper.AnvilSwapper;

@Mixin(AbstractContainerScreen.class)
public class MixinHandledScreen {
    @Inject(method = "mouseClicked", at = @At("HEAD"))
    private void onClick(MouseButtonEvent click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        // Only the left button, 0, arms the swap button.
        if (click.button() == 0) {
            AnvilSwapper.left_mouse_clicked = true;
        }
    }

    @Inject(method = "mouseReleased", at = @At("HEAD"))
    private void onRelease(MouseButtonEvent click, CallbackInfoReturnable<Boolean> cir) {
        // The pending click is left for the next frame drawn, which clears it, so a quick click
        // released before that frame still swaps.
        if (click.button() == 0) {
            System.out.println("Released");
        }
    }
}
