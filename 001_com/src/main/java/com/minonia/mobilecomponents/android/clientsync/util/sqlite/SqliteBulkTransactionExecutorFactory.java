/*
 * Injectable class with a no-argument constructor and no state.
 */
package com.minonia.mobilecomponents.android.clientsync.util.sqlite;

import javax.inject.Inject;

public final class SqliteBulkTransactionExecutorFactory {

    @Inject
    public SqliteBulkTransactionExecutorFactory() {
    }
}
