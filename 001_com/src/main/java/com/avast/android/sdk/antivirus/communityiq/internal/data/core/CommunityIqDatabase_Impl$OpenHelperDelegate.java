/*
 * Implements Room's open-helper hooks for version 1 of a schema that holds a single table,
 * schedule_submit_files. RoomOpenHelper calls createAllTables on a new file, onValidateSchema to
 * compare the live table against the expected shape, onPreMigrate before migrations, and onOpen
 * once the connection can be used. The hooks that involve registered callbacks, the stored
 * connection or the invalidation tracker go through the shared database field, which is the
 * CommunityIqDatabase_Impl that built this delegate. They use that class's package-level accessors
 * because RoomDatabase keeps these members protected.
 */
package com.avast.android.sdk.antivirus.communityiq.internal.data.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;
import java.util.HashMap;
import java.util.HashSet;

/**
 * createOpenHelper in CommunityIqDatabase_Impl passes one of these to RoomOpenHelper, together
 * with the identity hashes that createAllTables must agree with.
 */
class CommunityIqDatabase_Impl$OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public CommunityIqDatabase_Impl$OpenHelperDelegate(CommunityIqDatabase_Impl database) {
        // Version 1 is the schema version passed to Room's Delegate, which Room compares with the
        // file's stored version when it decides whether migrations run.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // This must stay in step with onValidateSchema(): six NOT NULL columns, with file_sha256 as the primary
        // key. Editing one without the other makes validation fail on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_submit_files` (`file_sha256` TEXT NOT NULL, `file_path` TEXT NOT NULL, `metadata` TEXT NOT NULL, `status` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`file_sha256`))");
        // room_master_table holds the identity hash that later opens compare against the hashes
        // given to RoomOpenHelper, so a schema change is caught on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42. The hash must equal the first hash
        // passed to RoomOpenHelper in CommunityIqDatabase_Impl.createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6df31240ea9a777a429cf7857e7e03d')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped here, and IF EXISTS lets this run on a file where the
        // table was never created.
        _db.execSQL("DROP TABLE IF EXISTS `schedule_submit_files`");
        RoomDatabase roomDatabase = database;
        List callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) callbacks.get(_i)).getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        RoomDatabase roomDatabase = database;
        List callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) callbacks.get(_i)).getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        RoomDatabase roomDatabase = database;
        // The database is stored before the invalidation tracker starts and before the callbacks receive it.
        database.setDatabase(_db);

        database.initInvalidationTracker(_db);
        List callbacks = database.getCallbacks();
        // Each registered callback receives onOpen in list order, only after the connection is
        // stored and the tracker is running, so callbacks can already query and observe tables.
        if (callbacks != null) {
            for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) callbacks.get(_i)).onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS content-sync triggers are dropped before any migration step runs, so
        // migration SQL does not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns are keyed by name and sized for six, which is the same column count
        // that createAllTables declares.
        final HashMap<String, TableInfo.Column> _columnsScheduleSubmitFiles = new HashMap<String, TableInfo.Column>(6);
        // The arguments are the name, the type affinity, notNull = true, and primary-key position
        // 1. Position 1 makes file_sha256 the sole key column, and every other column below uses
        // 0.
        _columnsScheduleSubmitFiles.put("file_sha256", new TableInfo.Column("file_sha256", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleSubmitFiles.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleSubmitFiles.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleSubmitFiles.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // attempt_count and timestamp are INTEGER, so a table where either was created as TEXT
        // fails the equals check below.
        _columnsScheduleSubmitFiles.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleSubmitFiles.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table declares no foreign keys and no indices, so the sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleSubmitFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleSubmitFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleSubmitFiles = new TableInfo("schedule_submit_files", _columnsScheduleSubmitFiles, _foreignKeysScheduleSubmitFiles, _indicesScheduleSubmitFiles);
        // TableInfo.read builds the same kind of description from the live database, which lets
        // the two be compared with equals.
        final TableInfo _existingScheduleSubmitFiles = TableInfo.read(_db, "schedule_submit_files");
        // Any difference fails the open. For example, if file_path were created without NOT NULL,
        // its notNull flag would differ and this branch would return an invalid result.
        if (!_infoScheduleSubmitFiles.equals(_existingScheduleSubmitFiles)) {
            // The message names the table and the entity class, then prints the expected and found
            // descriptions one after the other for diagnosis.
            return new RoomOpenHelper.ValidationResult(false, "schedule_submit_files(com.avast.android.sdk.antivirus.communityiq.internal.data.submit.local.SubmitFileEntity).\n"
                    + " Expected:\n" + _infoScheduleSubmitFiles + "\n"
                    + " Found:\n" + _existingScheduleSubmitFiles);
        }
        // A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Set once in the constructor; every hook that needs callbacks or the connection state reads
     * it.
     */
    public final CommunityIqDatabase_Impl database;
}
