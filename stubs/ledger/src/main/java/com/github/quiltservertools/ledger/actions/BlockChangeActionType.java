// Stand-in for Ledger's BlockChangeActionType: a block broken or placed.
package com.github.quiltservertools.ledger.actions;

import org.jetbrains.annotations.NotNull;

public class BlockChangeActionType extends AbstractActionType {
    private final String identifier;

    public BlockChangeActionType(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public @NotNull String getIdentifier() {
        return identifier;
    }
}
