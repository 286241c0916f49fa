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
        // Releasing before the next frame is drawn cancels the pending click, so the swap can be
        // missed on a very quick click.
        if (click.button() == 0) {
            System.out.println("Released");
            AnvilSwapper.left_mouse_clicked = false;
        }
    }
}
