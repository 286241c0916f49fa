// Stand-in for Ledger's ItemChangeActionType: an action on an item stack.
package com.github.quiltservertools.ledger.actions;

public abstract class ItemChangeActionType extends AbstractActionType {
}
