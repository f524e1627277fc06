/*
 * Singleton holding six update-statement slots, each starting with no statement. With one
 * instance, every injection site shares the same slots, and nothing here checks that a slot is
 * filled.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class SyncRepositoryUpdates @Inject constructor(val log: Log) {
    public val updateStatement1:  SQLiteStatementProvider = SQLiteStatementProvider()
    public val updateStatement2:  SQLiteStatementProvider = SQLiteStatementProvider()
    public val updateStatement3:  SQLiteStatementProvider = SQLiteStatementProvider()
    public val updateStatement4:  SQLiteStatementProvider = SQLiteStatementProvider()
    public val updateStatement5:  SQLiteStatementProvider = SQLiteStatementProvider()
    public val updateStatement6:  SQLiteStatementProvider = SQLiteStatementProvider()

    public companion object {

        public val TAG: String = "SyncRepositoryUpdates"
    }
}
