/*
 * Ledger item-change action type identified as "player-pickup"; all other behaviour comes from
 * ItemChangeActionType.
 */
package us.almenex.minecraft.actions;

import com.github.quiltservertools.ledger.actions.ItemChangeActionType;

import org.jetbrains.annotations.NotNull;

public class PlayerPickupActionType extends ItemChangeActionType {
    @Override
    public @NotNull String getIdentifier() {
        return "player-pickup";
    }
}
