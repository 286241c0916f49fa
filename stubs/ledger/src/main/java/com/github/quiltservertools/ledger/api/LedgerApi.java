// Stand-in for Ledger's API: keeps each logged action, in order, where a host can read it.
package com.github.quiltservertools.ledger.api;

import com.github.quiltservertools.ledger.actions.ActionType;

import java.util.ArrayList;
import java.util.List;

public final class LedgerApi {
    private final List<ActionType> logged = new ArrayList<>();

    public void logAction(ActionType action) {
        logged.add(action);
    }

    /** Host view: the actions logged so far. */
    public List<ActionType> getLoggedActions() {
        return logged;
    }
}
