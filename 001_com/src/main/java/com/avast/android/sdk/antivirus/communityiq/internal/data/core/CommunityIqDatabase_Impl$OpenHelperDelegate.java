package com.avast.android.sdk.antivirus.communityiq.internal.data.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class CommunityIqDatabase_Impl$OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public CommunityIqDatabase_Impl$OpenHelperDelegate(CommunityIqDatabase_Impl database) {
        // 1 is the schema version handed to RoomOpenHelper.
        super(1);
        this.database = database;
    }

    @Override
    public final void a(FrameworkSQLiteDatabase _db) {
        // This must stay in step with f(): six NOT NULL columns, with file_sha256 as the primary
        // key. Editing one without the other makes validation fail on open.
        _db.w("CREATE TABLE IF NOT EXISTS `schedule_submit_files` (`file_sha256` TEXT NOT NULL, `file_path` TEXT NOT NULL, `metadata` TEXT NOT NULL, `status` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`file_sha256`))");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42. The hash must equal the first hash
        // passed to RoomOpenHelper in CommunityIqDatabase_Impl.e.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6df31240ea9a777a429cf7857e7e03d')");
    }

    @Override
    public final void b(FrameworkSQLiteDatabase _db) {
        // All rows of schedule_submit_files are lost. Each callback element is only cast, and
        // nothing is invoked on it.
        _db.w("DROP TABLE IF EXISTS `schedule_submit_files`");
        RoomDatabase roomDatabase = database;
        ArrayList callbacks = roomDatabase.g;
        if (callbacks != null) {
            for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) roomDatabase.g.get(_i)).getClass();
            }
        }
    }

    @Override
    public final void c(FrameworkSQLiteDatabase _db) {
        RoomDatabase roomDatabase = database;
        ArrayList callbacks = roomDatabase.g;
        if (callbacks != null) {
            for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) roomDatabase.g.get(_i)).getClass();
            }
        }
    }

    @Override
    public final void d(FrameworkSQLiteDatabase _db) {
        RoomDatabase roomDatabase = database;
        // The database is stored before k runs and before the callbacks receive it.
        roomDatabase.a = _db;

        database.k(_db);
        ArrayList callbacks = database.g;
        if (callbacks != null) {
            for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) database.g.get(_i)).a(_db);
            }
        }
    }

    @Override
    public final void e(FrameworkSQLiteDatabase _db) {
        DBUtil.a(_db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult f(FrameworkSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsScheduleSubmitFiles = new HashMap<String, TableInfo.Column>(6);
        // file_sha256 is the only column whose first argument is 1; all the others pass 0.
        _columnsScheduleSubmitFiles.put("file_sha256", new TableInfo.Column(1, 1, "file_sha256", "TEXT", null, true));
        _columnsScheduleSubmitFiles.put("file_path", new TableInfo.Column(0, 1, "file_path", "TEXT", null, true));
        _columnsScheduleSubmitFiles.put("metadata", new TableInfo.Column(0, 1, "metadata", "TEXT", null, true));
        _columnsScheduleSubmitFiles.put("status", new TableInfo.Column(0, 1, "status", "TEXT", null, true));
        _columnsScheduleSubmitFiles.put("attempt_count", new TableInfo.Column(0, 1, "attempt_count", "INTEGER", null, true));
        _columnsScheduleSubmitFiles.put("timestamp", new TableInfo.Column(0, 1, "timestamp", "INTEGER", null, true));
        // Both sets are empty, matching the CREATE statement, which declares no foreign keys or
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleSubmitFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleSubmitFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleSubmitFiles = new TableInfo("schedule_submit_files", _columnsScheduleSubmitFiles, _foreignKeysScheduleSubmitFiles, _indicesScheduleSubmitFiles);
        final TableInfo _existingScheduleSubmitFiles = TableInfo.a(_db, "schedule_submit_files");
        // Any difference, including a missing table, yields a failed result whose message lists
        // the expected and found schemas.
        if (!_infoScheduleSubmitFiles.equals(_existingScheduleSubmitFiles)) {
            return new RoomOpenHelper.ValidationResult(false, "schedule_submit_files(com.avast.android.sdk.antivirus.communityiq.internal.data.submit.local.SubmitFileEntity).\n"
                    + " Expected:\n" + _infoScheduleSubmitFiles + "\n"
                    + " Found:\n" + _existingScheduleSubmitFiles);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    public final CommunityIqDatabase_Impl database;
}
