package us.almenex.minecraft.animatedinventory.mixin;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.almenex.minecraft.animatedinventory.AnimatedInventory;

/**
 * Keeps the shared mouse state that the inventory animations read: whether the left button is held,
 * and the last drag as mouse x, mouse y, delta x, delta y.
 */
@Mixin(AbstractContainerScreen.class)
public class MixinHandledScreen {
	/**
	 * Injected at HEAD, so the flag is set before the screen handles the click.
	 */
	@Inject(method = "mouseClicked", at = @At("HEAD"))
	private void onClick(MouseButtonEvent click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
		if (click.button() == 0) {
			AnimatedInventory.left_mouse_clicked = true;
		}
	}

	@Inject(method = "mouseReleased", at = @At("HEAD"))
	private void onRelease(MouseButtonEvent click, CallbackInfoReturnable<Boolean> cir) {
		// Only a left-button release clears it.
		if (click.button() == 0) {
			AnimatedInventory.left_mouse_clicked = false;
		}
	}

	@Inject(method = "mouseDragged", at = @At("HEAD"))
	private void onDrag(MouseButtonEvent click, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
		if (click.button() == 0) {
			// Replaced whole on each left drag and not cleared here on release, so it keeps the
			// last drag.
			AnimatedInventory.mouse_drag_data = List.of(click.x(), click.y(), deltaX, deltaY);
		}
	}
}
