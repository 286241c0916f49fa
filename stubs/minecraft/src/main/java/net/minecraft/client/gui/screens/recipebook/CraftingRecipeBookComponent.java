// Stand-in for Minecraft's crafting recipe book (not shown).
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class CraftingRecipeBookComponent {
    public CraftingRecipeBookComponent(AbstractContainerMenu menu) {
    }
}
