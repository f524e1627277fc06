/*
 * Callback interface that is handed the list of sync accounts once they are loaded.
 */
package com.minonia.nab.sync;

import java.util.List;

public interface NabSyncAccountResult {
    void onAccountsLoaded(List<NabSyncAccount> accounts);
}
