/*
 * Ledger item-change action type identified as "inventory-add"; all other behaviour comes from
 * ItemChangeActionType.
 */
package us.almenex.minecraft.actions;

import com.github.quiltservertools.ledger.actions.ItemChangeActionType;

import org.jetbrains.annotations.NotNull;

public class PlayerInventoryAddActionType extends ItemChangeActionType {
    @Override
    public @NotNull String getIdentifier() {
        return "inventory-add";
    }
}
