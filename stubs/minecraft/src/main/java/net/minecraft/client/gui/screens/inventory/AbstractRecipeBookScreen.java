// Stand-in for Minecraft's container screen with a recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractRecipeBookScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    protected AbstractRecipeBookScreen(T menu, CraftingRecipeBookComponent recipeBookComponent, Inventory inventory, Component title) {
        // The recipe book is ignored here, while Minecraft shows it beside the menu.
        super(menu, inventory, title);
    }
}
