/*
 * Opens the SQLite vault database at schema version 20 and defines its schema: the repository,
 * file, print_folder and screenshots tables, plus seven indexes on file columns. On upgrade, an
 * injected OnDataBaseUpgrade policy picks one of two paths. The first drops every listed index,
 * trigger, table and view, rebuilds the schema through onCreate and clears two sync flags in
 * PreferenceManager. The second applies cumulative per-version steps keyed on the old version.
 * clearData empties the four created tables in one transaction, deleting the tables that reference
 * file before file itself.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VaultDatabase extends SQLiteOpenHelper {

    private static final String FILE_TABLE = "file";
    private static final String REPOSITORY_TABLE = "repository";
    private static final String FILE_GS_TABLE = "file_gs";
    private static final String ARTIST_TABLE = "artist";
    private static final String ALBUM_TABLE = "album";
    private static final String GENRE_TABLE = "genre";

    private static final String ALBUM_VIEW = "album_artist_view";

    private static final String PRINT_FOLDER_TABLE = "print_folder";
    /**
     * Used only while migrating print_folder: the old table is renamed to print_folder_tmp, its
     * surviving rows are copied into a freshly created print_folder, and then the temporary table
     * is dropped.
     */
    private static final String PRINT_FOLDER_TABLE_TEMP = PRINT_FOLDER_TABLE + "_tmp";
    private static final String SCREENSHOT_TABLE = "screenshots";

    public final PreferenceManager preferenceManager;

    /**
     * Asked once per upgrade. A true result takes the drop-and-recreate path; false runs the
     * per-version ALTER steps instead.
     */
    public interface OnDataBaseUpgrade {

        boolean shouldDropOldData(int oldVersion, int newVersion);
    }

    /**
     * print_folder and screenshots are listed before file. With foreign keys enforced, dropping
     * file while rows still reference it would fail. artist, album, genre and file_gs are never
     * created by onCreate; IF EXISTS lets the drop skip them when they are absent.
     */
    public static final String[] tableNames = new String[]{
            PRINT_FOLDER_TABLE,
            SCREENSHOT_TABLE,
            FILE_TABLE,
            REPOSITORY_TABLE,
            FILE_GS_TABLE,
            ARTIST_TABLE,
            ALBUM_TABLE,
            GENRE_TABLE
    };

    public static final String[] viewNames = new String[]{
            ALBUM_VIEW,
    };

    /**
     * Each name gets "Index" appended when it is dropped; for example, size becomes "DROP INDEX IF
     * EXISTS sizeIndex;". The list covers the seven names in columnIndexSql plus
     * contentPermissions and contentPermissionsDetail.
     */
    public static final String[] oldIndexNames = new String[]{
        "timelineDate",
        "favorite",
        "versionCreated",
        "mediaType",
        "name",
        "extension",
        "size",
        "contentPermissions",
        "contentPermissionsDetail"
    };

    public static final String[] triggerNames = new String[]{
            "update_artist",
            "delete_zero_artist",
            "update_album",
            "update_album_content_token",
            "insert_album_content_token",
            "delete_zero_album",
            "update_genre",
            "delete_zero_genre"
    };

    private static final String SCHEMA_TABLE_REPOSITORY_CREATE =
            "CREATE TABLE repository (_id  INTEGER PRIMARY KEY,name INTEGER,version TEXT,UNIQUE (name))";

    /**
     * A path is unique within a repository. Under SQLite's UNIQUE rules, NULL values never collide
     * with each other, so rows with a NULL parentPath and the same name can coexist.
     */
    private static final String SCHEMA_TABLE_FILE_CREATE =
            "CREATE TABLE file (_id  INTEGER PRIMARY KEY,repository TEXT NOT NULL,parentPath TEXT,name TEXT NOT NULL,"
            + "extension TEXT,file INTEGER NOT NULL,contentToken TEXT,checksum TEXT,size INTEGER,width INTEGER,"
            + "height INTEGER,mimeType TEXT,versionCreated INTEGER,timelineDate INTEGER,favorite INTEGER,album TEXT,"
            + "artist TEXT,title TEXT,track INTEGER,genre TEXT,duration TEXT,mediaType INTEGER,"
            + "contentPermissions INTEGER,contentPermissionsDetail INTEGER,databaseVersion INTEGER NOT NULL,"
            + "latitude REAL,longitude REAL,imageInfo BLOB,reverseGeo BLOB,said TEXT,orientation INTEGER,"
            + "metaType TEXT,UNIQUE (repository,parentPath,name))";

    /**
     * With foreign keys enabled, file_id must be NULL or name an existing file row, and a file row
     * still referenced here cannot be deleted.
     */
    private static final String SCHEMA_TABLE_PRINTFOLDER_CREATE =
            "CREATE TABLE print_folder (_id  INTEGER PRIMARY KEY,file_id INTEGER,print_folder_date INTEGER,"
            + "FOREIGN KEY (file_id) REFERENCES file(_id),UNIQUE (_id))";

    /**
     * Same rule as print_folder, but the column is spelled file_Id, matching the join condition
     * built in VaultContract.Screenshot.
     */
    private static final String SCHEMA_TABLE_SCREENSHOT_CREATE =
            "CREATE TABLE screenshots (_id  INTEGER PRIMARY KEY,file_Id  INTEGER,state INTEGER, "
            + "FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (_id))";

    public static final String[] columnIndexSql = {
        createIndexSql("timelineDate"),
        createIndexSql("favorite"),
        createIndexSql("versionCreated"),
        createIndexSql("mediaType"),
        createIndexSql("name"),
        createIndexSql("extension"),
        createIndexSql("size")
    };

    /**
     * For size this returns "CREATE INDEX sizeIndex ON file(size);". The name must equal an
     * oldIndexNames entry plus "Index", or the reset path will not drop it.
     */
    public static String createIndexSql(String columnName) {
        return "CREATE INDEX " + columnName + "Index ON " + FILE_TABLE + "(" + columnName + ");";
    }

    public final OnDataBaseUpgrade onDataBaseUpgrade;

    public final Log log;

    @Inject
    public VaultDatabase(Context context, PreferenceManager preferenceManager, Log log,
                         OnDataBaseUpgrade onDataBaseUpgrade) {
        // When a stored database has a version below 20, SQLiteOpenHelper calls onUpgrade with
        // that version as oldVersion.
        super(context, "vault.db", null, 20);
        this.log = log;
        this.preferenceManager = preferenceManager;
        this.onDataBaseUpgrade=onDataBaseUpgrade;
    }

    /**
     * Same as the injected constructor, but with a caller-chosen file name. The version is also
     * 20, so both open the same schema.
     */
    public VaultDatabase(Context context, String databaseName, PreferenceManager preferenceManager, Log log,
        VaultDatabase.OnDataBaseUpgrade onDataBaseUpgrade){
        super(context, databaseName, null, 20);
        this.log = log;
        this.preferenceManager = preferenceManager;
        this.onDataBaseUpgrade=onDataBaseUpgrade;

    }

    @Override
    public void onConfigure(SQLiteDatabase sqLiteDatabase) {
        // SQLite enforces foreign keys only when asked, once per connection. onConfigure runs
        // before onCreate and onUpgrade, so the constraints already hold during schema changes.
        sqLiteDatabase.enableWriteAheadLogging();
        sqLiteDatabase.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SCHEMA_TABLE_REPOSITORY_CREATE);
        sqLiteDatabase.execSQL(SCHEMA_TABLE_FILE_CREATE);
        sqLiteDatabase.execSQL(SCHEMA_TABLE_PRINTFOLDER_CREATE);
        sqLiteDatabase.execSQL(SCHEMA_TABLE_SCREENSHOT_CREATE);
        // The indexes come after the table statements because CREATE INDEX needs the file table to
        // exist.
        for (String sql : columnIndexSql) {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Any exception is logged and swallowed, so a caller cannot tell success from failure. If
     * getWritableDatabase throws, the outer catch handles it. If a DELETE throws, the transaction
     * is never marked successful, and endTransaction rolls back all four deletes.
     */
    public void clearData() {
        try {
            log.d("VaultDatabase", "clear db started", new Object[0]);
            SQLiteDatabase db = getWritableDatabase();
            try {
                db.beginTransaction();
                // print_folder and screenshots are emptied before file because their rows
                // reference file._id under enforced foreign keys.
                db.execSQL("DELETE FROM "+ PRINT_FOLDER_TABLE);
                db.execSQL("DELETE FROM "+ SCREENSHOT_TABLE);
                db.execSQL("DELETE FROM "+ FILE_TABLE);
                db.execSQL("DELETE FROM "+ REPOSITORY_TABLE);
                db.setTransactionSuccessful();
                log.d("VaultDatabase", "clear db succeed", new Object[0]);
            } catch (Exception e) {
                log.d("VaultDatabase", "clearData, 1,  exc: %s ", e);
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            log.d("VaultDatabase", "clearData, 2, exc: %s", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        log.d("VaultDatabase", "onUpgrade(), oldVersion: %s, newVersion: %s ",
                oldVersion, newVersion);

        if(onDataBaseUpgrade.shouldDropOldData(oldVersion, newVersion)){
            // drop the old index
            for (String name : oldIndexNames) {
                log.d("VaultDatabase", "dropOldData(), drop index : %s ", name);
                sqLiteDatabase.execSQL(String.format("DROP INDEX IF EXISTS %sIndex;", name));
            }
            // drop triggers
            for (String name : triggerNames) {
                log.d("VaultDatabase", "dropOldData(), drop trigger : %s ", name);
                sqLiteDatabase.execSQL(String.format("DROP TRIGGER IF EXISTS %s", name));
            }
            // drop tables
            for (String name : tableNames) {
                log.d("VaultDatabase", "dropOldData(), drop table : %s ", name);
                sqLiteDatabase.execSQL(String.format("DROP TABLE IF EXISTS %s", name));
            }
            for (String name : viewNames) {
                log.d("VaultDatabase", "dropOldData(), drop view : %s ", name);
                sqLiteDatabase.execSQL(String.format("DROP VIEW IF EXISTS %s", name));
            }
            // create new tables
            onCreate(sqLiteDatabase);

            //reset pref
            preferenceManager.setVaultSynced(false);
            // The sync flags are cleared because the tables they describe are now empty.
            preferenceManager.setVaultInitialSyncDone(false);
            log.d("VaultDatabase", "onUpgrade(), drop all", new Object[0]);
        } else {
            // The guards are cumulative, not exclusive. A database at version 3 gets orientation,
            // metaType, the print_folder rebuild and the screenshots table. SQLite cannot add a
            // NOT NULL column without a non-null default, which is why DEFAULT 1 is given here.
            if (2 > oldVersion) {
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN databaseVersion INTEGER NOT NULL DEFAULT 1;");
            }

            if (3 > oldVersion) {
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN latitude REAL;");
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN longitude REAL;");
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN imageInfo BLOB;");
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN reverseGeo BLOB;");
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN said TEXT;");
            }

            if (4 > oldVersion) {
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN orientation INTEGER;");
            }

            if (5 > oldVersion) {
                sqLiteDatabase.execSQL("ALTER TABLE " + FILE_TABLE + " ADD COLUMN metaType TEXT;");
            }

            // Below version 18, print_folder is dropped and recreated empty, so its rows are lost.
            // At exactly 18 it is migrated, keeping rows whose file still exists. Version 19 and
            // above leave it untouched.
            if(18 > oldVersion) {
                dropPrintFolderTable(sqLiteDatabase);
                createPrintFolderTable(sqLiteDatabase);
            } else if (19 > oldVersion) {
                migratePrintFolderTable(sqLiteDatabase);
            }
            if (20 > oldVersion) {
                sqLiteDatabase.execSQL(SCHEMA_TABLE_SCREENSHOT_CREATE);
            }
        }
    }

    /**
     * Produces "INSERT INTO print_folder (file_id, print_folder_date) SELECT a.file_id,
     * a.print_folder_date FROM <old> a, file b WHERE a.file_id = b._id". The inner join drops rows
     * whose file is gone, so the new foreign key holds. _id is not copied, so SQLite assigns new
     * ids.
     */
    public void copyOldPrintFolderData(SQLiteDatabase db, String oldPrintFolderTable) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ");
        sql.append(PRINT_FOLDER_TABLE);
        sql.append(" (");
        sql.append("file_id");
        sql.append(", ");
        sql.append("print_folder_date");
        sql.append(") ");
        sql.append(" SELECT ");
        sql.append("a").append(".").append("file_id");
        sql.append(", ");
        sql.append("a").append(".").append("print_folder_date");
        sql.append(" FROM ");
        sql.append(oldPrintFolderTable);
        sql.append(" ").append("a");
        sql.append(", ");
        sql.append(FILE_TABLE).append(" ").append("b");
        sql.append(" WHERE ");
        sql.append("a").append(".").append("file_id");
        sql.append(" = ");
        sql.append("b").append(".").append("_id");
        final String sqlStr = sql.toString();
        log.d("VaultDatabase", "sql for copyOldPrintFolderData is: %s", sqlStr);
        db.execSQL(sqlStr);
    }

    public void dropPrintFolderTable(SQLiteDatabase db){
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", PRINT_FOLDER_TABLE));
    }

    public void createPrintFolderTable(SQLiteDatabase db){
        db.execSQL(SCHEMA_TABLE_PRINTFOLDER_CREATE);
    }

    public void migratePrintFolderTable(SQLiteDatabase db){
        // The rename must come first so the new table can take the name print_folder. The copy
        // then reads from the renamed table before it is dropped.
        db.execSQL("ALTER TABLE " + PRINT_FOLDER_TABLE +
            " RENAME TO " + PRINT_FOLDER_TABLE_TEMP);
        createPrintFolderTable(db);
        copyOldPrintFolderData(db, PRINT_FOLDER_TABLE_TEMP);
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", PRINT_FOLDER_TABLE_TEMP));
    }




}
