package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class a_2(
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val b: FrameworkSQLiteOpenHelper.DBRefHolder
) : DatabaseErrorHandler {

    override fun onCorruption(dbObj: SQLiteDatabase) {
        // The callback decides what happens to a corrupt database; its default closes it and
        // deletes the main file and any attached database files.
        callback.onCorruption(FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(b, dbObj))
    }
}
