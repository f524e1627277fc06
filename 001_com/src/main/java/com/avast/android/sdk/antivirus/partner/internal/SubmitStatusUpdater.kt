/*
 * Writes one upload state for a file, keyed by its SHA-256, through the DAO's shared update
 * statement inside a Room transaction.
 */
package com.avast.android.sdk.antivirus.partner.internal

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SubmitStatusUpdater(val submitFileDatabase: PartnerDao) {
    fun updateStatus(fileSha256: String, state: UploadState?) {
        // Throws ClassCastException unless the given PartnerDao is a SubmitDao.
        val dao = submitFileDatabase as SubmitDao
        val db: RoomDatabase = dao.database
        db.assertNotSuspendingTransaction()
        val sharedStatement: SharedSQLiteStatement = dao.updateStatusStatement
        val statement: SupportSQLiteStatement = sharedStatement.acquire()
        val status: String? = SubmitDao.statusToString(state)
        // Parameter 1 is the status text, or null when statusToString gives null; parameter 2 is
        // the hash.
        if (status == null) statement.bindNull(1) else statement.bindString(1, status)
        statement.bindString(2, fileSha256)
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // Release is in finally, so the shared statement is returned even when the update
            // throws.
            sharedStatement.release(statement)
        }
    }
}
