package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.IOException

class a_2(
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val b: FrameworkSQLiteOpenHelper.DBRefHolder
) : DatabaseErrorHandler {

    override fun onCorruption(dbObj: SQLiteDatabase) {
        val db = FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(b, dbObj)

        // A closed connection cannot list its attached databases, so only the main file is
        // deleted; a null path leaves nothing on disk to remove.
        if (!db.delegate.isOpen) {
            val path = db.delegate.path ?: return
            SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(path)
            return
        }

        var attachedDbs: List<Pair<String, String>>? = null
        try {
            // Close the database, which will cause subsequent operations to fail.
            // before that, get the attached database list first.
            try {
                // The attached list must be read before close, since it cannot be queried
                // afterwards; a SQLiteException leaves it null and only the main path is deleted.
                attachedDbs = db.delegate.attachedDbs
            } catch (_: SQLiteException) {
                /* ignore */
            }

            try {
                db.close()
            } catch (_: IOException) {
                /* ignore */
            }
        } finally {
            // Delete all files of this corrupt database and/or attached databases
            if (attachedDbs != null) {
                for (pair in attachedDbs) {
                    SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(pair.second)
                }
            } else {
                // A null path means there is no database file to delete.
                val path = db.delegate.path ?: return
                SupportSQLiteOpenHelper.Callback.deleteDatabaseFile(path)
            }
        }
    }
}
