/*
 * Ledger item-change action type identified as "inventory-remove"; all other behaviour comes from
 * ItemChangeActionType.
 */
package us.almenex.minecraft.actions;

import com.github.quiltservertools.ledger.actions.ItemChangeActionType;

import org.jetbrains.annotations.NotNull;

public class PlayerInventoryRemoveActionType extends ItemChangeActionType {
    @Override
    public @NotNull String getIdentifier() {
        return "inventory-remove";
    }
}
