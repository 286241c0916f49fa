/*
 * Ledger item-change action type identified as "player-drop"; all other behaviour comes from
 * ItemChangeActionType.
 */
package us.almenex.minecraft.actions;

import com.github.quiltservertools.ledger.actions.ItemChangeActionType;

import org.jetbrains.annotations.NotNull;

public class PlayerDropActionType extends ItemChangeActionType {
    @Override
    public @NotNull String getIdentifier() {
        return "player-drop";
    }
}
