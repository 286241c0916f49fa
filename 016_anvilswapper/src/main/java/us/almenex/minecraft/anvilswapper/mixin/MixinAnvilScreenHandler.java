/*
 * Works out on the client what the anvil would charge if the two input stacks sat in opposite
 * slots, and stores that cost in the shared static for the screen mixin. Each time the menu
 * rebuilds its result, the injected hook builds a throwaway anvil menu holding swapped copies of
 * the inputs, runs its result logic, and reads its cost. A static flag marks the preview run, so
 * the scratch menu's own createResult calls return early instead of recursing.
 */
package us.almenex.minecraft.anvilswapper.mixin;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.almenex.minecraft.anvilswapper.AnvilSwapper;

@Mixin(AnvilMenu.class)
public abstract class MixinAnvilScreenHandler extends ItemCombinerMenu {
    @Unique
    private static boolean anvilSwapper_computingPreview = false;

    public MixinAnvilScreenHandler(@Nullable MenuType<?> type, int syncId, Inventory playerInventory, ContainerLevelAccess context, ItemCombinerMenuSlotDefinition forgingSlotsManager) {
        super(type, syncId, playerInventory, context, forgingSlotsManager);
    }

    // Gets called on EVERY update
    @Inject(method = "createResult", at = @At(value = "HEAD"))
    protected void $anvil_swapper_OnUpdateResult(CallbackInfo ci) {
        if (anvilSwapper_computingPreview || !this.player.level().isClientSide()) {
            return;
        }
        this.$anvilsavings_CalculateFlippedVanillaCost();
    }

    // Only ran on clientside; computes the cost with the two input items swapped
    @Unique
    protected void $anvilsavings_CalculateFlippedVanillaCost() {
        ItemStack main = this.inputSlots.getItem(1);
        ItemStack sacrifice = this.inputSlots.getItem(0);
        if (main.isEmpty() || sacrifice.isEmpty()) {
            // A large value makes the screen's current-versus-swapped comparison fail.
            AnvilSwapper.swapped_position_exp_cost = 99999999;
            return;
        }

        anvilSwapper_computingPreview = true;
        try {
            AnvilMenu scratch = new AnvilMenu(-1, this.player.getInventory());
            scratch.getSlot(0).set(main.copy());
            scratch.getSlot(1).set(sacrifice.copy());
            scratch.createResult();
            int cost = scratch.getCost();
            // A cost of zero or below is mapped to the same large value.
            AnvilSwapper.swapped_position_exp_cost = cost <= 0 ? 99999999 : cost;
        } finally {
            // Reset in finally so that an exception cannot leave previews disabled.
            anvilSwapper_computingPreview = false;
        }
    }
}
