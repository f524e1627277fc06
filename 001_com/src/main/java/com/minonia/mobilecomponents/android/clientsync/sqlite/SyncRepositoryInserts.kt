/*
 * Singleton holding six insert-statement slots, each empty until a statement is assigned; the
 * companion reads a slot's statement as non-null.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.database.sqlite.SQLiteStatement
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class SyncRepositoryInserts @Inject constructor(val log: Log) {
    /**
     * Because the class is a singleton, these slots are shared by every injection site.
     */
    public val insertStatement1: SQLiteStatementProvider = SQLiteStatementProvider()
    public val insertStatement2: SQLiteStatementProvider = SQLiteStatementProvider()
    public val insertStatement3: SQLiteStatementProvider = SQLiteStatementProvider()
    public val insertStatement4: SQLiteStatementProvider = SQLiteStatementProvider()
    public val insertStatement5: SQLiteStatementProvider = SQLiteStatementProvider()
    public val insertStatement6: SQLiteStatementProvider = SQLiteStatementProvider()

    public companion object {

        public val TAG: String = "SyncRepositoryInserts"


        /**
         * Get statement.
         */
        public fun getStatement(sQLiteStatementProvider: SQLiteStatementProvider): SQLiteStatement {
            // Casting a slot that still holds null throws, so a statement must be stored before
            // this is called.
            return sQLiteStatementProvider.sQLiteStatement as SQLiteStatement
        }
    }
}
