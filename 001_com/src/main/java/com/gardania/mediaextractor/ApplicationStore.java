/*
 * Keeps one row per application package in the tblApplications table, using a database handle that
 * DatabaseHelper opens and closes around each call. insertApplication adds a row only when no row
 * yet has the same package name. deleteAllApplications empties the table. Exceptions are printed
 * and swallowed, so callers get no sign of failure.
 */
package com.gardania.mediaextractor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.gardania.mediaextractor.model.Record;
import com.gardania.mediaextractor.utils.DatabaseHelper;

public class ApplicationStore {
    private Context context;

    public ApplicationStore(Context context) {
        this.context = context;
    }

    public void insertApplication(Record record) {
        try {
            SQLiteDatabase db = DatabaseHelper.openDatabase();
            SQLiteStatement check = db.compileStatement("select count(*) from tblApplications where packageName=?");
            // The package name comes from record.description. The same field fills the PackageName
            // column below, so the duplicate check and the insert match on one value.
            check.bindString(1, record.description);
            SQLiteStatement stmt = db.compileStatement("insert into tblApplications (AppName, PackageName, FriendlyName, Icon) values(?,?,?,?)");
            // A count above zero means the package is already stored, so the call does nothing;
            // inserting the same record twice leaves one row.
            if (check.simpleQueryForLong() == 0) {
                stmt.bindString(1, record.title);
                stmt.bindString(2, record.description);
                stmt.bindString(3,record.notes);
                stmt.bindBlob(4, record.payload);
                stmt.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseHelper.closeDatabase();
        }
    }

    public void deleteAllApplications() {
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.openDatabase();
            SQLiteStatement stmt = db.compileStatement("delete from tblApplications");
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The handle is closed only when open succeeded and it is still open. If openDatabase
            // throws, db stays null and nothing is closed.
            if ((db != null) && db.isOpen())
                DatabaseHelper.closeDatabase();
        }
    }

}
