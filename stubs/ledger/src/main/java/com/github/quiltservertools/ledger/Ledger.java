// Stand-in for Ledger's entry point: the logging API.
package com.github.quiltservertools.ledger;

import com.github.quiltservertools.ledger.api.LedgerApi;

public final class Ledger {
    private static final LedgerApi API = new LedgerApi();

    private Ledger() {
    }

    public static LedgerApi getApi() {
        return API;
    }
}
