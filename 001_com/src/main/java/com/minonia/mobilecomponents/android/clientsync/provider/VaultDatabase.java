/*
 * Opens and maintains the local SQLite database behind the vault, with a repository table, a file
 * table keyed by repository, parent path and name, and side tables that point at those two. A new
 * database gets the whole version 28 schema from onCreate. An older one goes through onUpgrade,
 * which runs every numbered step above its stored version in order, and several steps rebuild a
 * table through renameTable, create and copy back. Foreign keys are enforced on every connection,
 * which is why clearData deletes child tables before parents inside one transaction.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Open helper for the vault schema; getWritableDatabase on it runs onConfigure and then onCreate
 * or onUpgrade as the stored version requires.
 */
@Singleton
public class VaultDatabase extends SQLiteOpenHelper {

    /**
     * CREATE INDEX statements for eight file columns, filled by the static block and run by
     * onCreate once all tables exist.
     */
    public static final String[] indexSqlStatements;
    private static final String TAG;

    public final Log logger;
    public final OnDataBaseUpgrade upgradeListener;

    /**
     * Injected constructor used by VaultDatabase_Factory; it always opens the file named vault.db.
     */
    @Inject
    public VaultDatabase(Context context, PreferenceManager preferenceManager,
                  Log log, OnDataBaseUpgrade upgradeListener) {
        // 28 is the version onUpgrade counts up to, so a new upgrade step only runs if this
        // number, and the one in the other constructor, is raised to match it.
        super(context, "vault.db", null, 28);
        logger = log;
        this.upgradeListener = upgradeListener;
    }

    /**
     * Same as the injected constructor except that the caller picks the database name; schema,
     * version and upgrade steps are shared.
     */
    public VaultDatabase(Context context, String name, PreferenceManager preferenceManager,
                         Log log, OnDataBaseUpgrade upgradeListener) {
        super(context, name, null, 28);
        logger = log;
        this.upgradeListener = upgradeListener;
    }

    /**
     * Runs on each open before onCreate or onUpgrade; SQLite keeps foreign key enforcement per
     * connection, so it must be switched on here every time.
     */
    @Override
    public final void onConfigure(SQLiteDatabase db) {
        db.enableWriteAheadLogging();
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Builds the complete current schema in one pass, so anything an onUpgrade step adds must also
     * be added here or new and upgraded installs would differ.
     */
    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(
                "CREATE TABLE repository (_id  INTEGER PRIMARY KEY," +
                        "name INTEGER," +
                        "version TEXT," +
                        "usage INTEGER," +
                        "isProtected BOOL," +
                        "syncVersion INTEGER," +
                        "firstPageETag TEXT," +
                        "UNIQUE (name))");

        // Rows are unique on (repository, parentPath, name), but SQLite treats nulls as distinct,
        // so two rows with a null parentPath and the same repository and name are both accepted.
        sqLiteDatabase.execSQL(
                "CREATE TABLE file (_id  INTEGER PRIMARY KEY," +
                        "repository TEXT NOT NULL," +
                        "parentPath TEXT," +
                        "name TEXT NOT NULL," +
                        "extension TEXT," +
                        "file INTEGER NOT NULL," +
                        "contentToken TEXT," +
                        "checksum TEXT," +
                        "size INTEGER," +
                        "width INTEGER," +
                        "height INTEGER," +
                        "mimeType TEXT," +
                        "versionCreated INTEGER," +
                        "timelineDate INTEGER," +
                        "favorite INTEGER," +
                        "album TEXT," +
                        "artist TEXT," +
                        "title TEXT," +
                        "track INTEGER," +
                        "genre TEXT," +
                        "duration TEXT," +
                        "mediaType INTEGER," +
                        "contentPermissions INTEGER," +
                        "contentPermissionsDetail INTEGER," +
                        "databaseVersion INTEGER NOT NULL," +
                        "latitude REAL," +
                        "longitude REAL," +
                        "imageInfo BLOB," +
                        "reverseGeo BLOB," +
                        "said TEXT," +
                        "orientation INTEGER," +
                        "metaType TEXT," +
                        "userDetailsId TEXT," +
                        "localFilePath TEXT," +
                        "nodeId TEXT, " +
                        "FOREIGN KEY(userDetailsId) REFERENCES user_details(_id)," +
                        "UNIQUE (repository,parentPath,name))");

        sqLiteDatabase.execSQL(
                "CREATE TABLE print_folder (_id  INTEGER PRIMARY KEY," +
                        "file_id INTEGER," +
                        "print_folder_date INTEGER," +
                        "FOREIGN KEY (file_id) REFERENCES file(_id)," +
                        "UNIQUE (_id))");
        // file_Id is both the primary key and the link to file, so each file has at most one
        // screenshots row.
        sqLiteDatabase.execSQL(
                "CREATE TABLE screenshots (file_Id  INTEGER PRIMARY KEY," +
                        "state INTEGER, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (file_Id))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE user_details (_id  INTEGER PRIMARY KEY," +
                        "lcid  TEXT," +
                        "firstName TEXT," +
                        "lastName TEXT," +
                        "phone TEXT," +
                        "email TEXT," +
                        "UNIQUE (_id,lcid))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE repository_client_attributes (_id  INTEGER PRIMARY KEY," +
                        "repositoryId  INTEGER," +
                        "attributeName TEXT," +
                        "content TEXT, FOREIGN KEY(repositoryId) REFERENCES repository(_id), UNIQUE (_id))");
        sqLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS scan_path_albums (file_Id  INTEGER PRIMARY KEY," +
                        "source_path TEXT, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (file_Id))");
        // Indexes come last because they sit on file; each fails if its name already exists, since
        // buildIndexSql has no IF NOT EXISTS.
        for (final String indexStatement : indexSqlStatements) {
            sqLiteDatabase.execSQL(indexStatement);
        }
    }

    /**
     * A database at version 25 runs the 26, 27 and 28 blocks in that order; one at 1 runs them
     * all. newVersion is only logged, and blocks wrapped in try/catch log an SQLiteException and
     * let later blocks run.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        logger.d(TAG, "onUpgrade(), oldVersion: %s, newVersion: %s ", oldVersion, newVersion);


        // ALTER TABLE ADD COLUMN appends the column, so existing rows get null unless a default is
        // given.
        if (2 > oldVersion) {
            // NOT NULL needs a default when rows may exist; every existing file row gets
            // databaseVersion 1.
            database.execSQL("ALTER TABLE file ADD COLUMN databaseVersion INTEGER NOT NULL DEFAULT 1;");
        }

        if (3 > oldVersion) {
            database.execSQL("ALTER TABLE file ADD COLUMN latitude REAL;");
            database.execSQL("ALTER TABLE file ADD COLUMN longitude REAL;");
            database.execSQL("ALTER TABLE file ADD COLUMN imageInfo BLOB;");
            database.execSQL("ALTER TABLE file ADD COLUMN reverseGeo BLOB;");
            database.execSQL("ALTER TABLE file ADD COLUMN said TEXT;");
        }

        if (4 > oldVersion) {
            database.execSQL("ALTER TABLE file ADD COLUMN orientation INTEGER;");
        }

        if (5 > oldVersion) {
            database.execSQL("ALTER TABLE file ADD COLUMN metaType TEXT;");
        }

        // For databases older than 18 print_folder is gone after this, so the rename in
        // copyOldPrintFolderData at step 22 fails and an empty print_folder is created.
        if (18 > oldVersion) {
            database.execSQL("DROP TABLE IF EXISTS print_folder");
        }

        if (21 > oldVersion) {
            database.execSQL("ALTER TABLE repository ADD COLUMN usage INTEGER;");
        }
        // Rebuilds file with its foreign key to user_details. The column is first added to the old
        // table so the copy can select it. If user_details already exists, the first CREATE throws
        // and the rest of the block is skipped.
        if (22 > oldVersion) {
            try {
                logger.d(TAG, "createUserDetailsTable");

                //create user_details table
                database.execSQL(
                        "CREATE TABLE user_details (_id  INTEGER PRIMARY KEY," +
                                "lcid  TEXT," +
                                "firstName TEXT," +
                                "lastName TEXT," +
                                "phone TEXT," +
                                "email TEXT," +
                                "UNIQUE (_id,lcid))");

                //copy old file rows data to new file table
                database.execSQL("ALTER TABLE file ADD COLUMN userDetailsId TEXT");
                String tableName = renameTable(database, "file");
                // Same definition as in onCreate, localFilePath and nodeId included, so when this
                // runs the column additions of steps 25 and 26 hit existing columns and end in
                // their catch blocks.
                database.execSQL(
                        "CREATE TABLE file (_id  INTEGER PRIMARY KEY," +
                                "repository TEXT NOT NULL," +
                                "parentPath TEXT," +
                                "name TEXT NOT NULL," +
                                "extension TEXT," +
                                "file INTEGER NOT NULL," +
                                "contentToken TEXT," +
                                "checksum TEXT," +
                                "size INTEGER," +
                                "width INTEGER," +
                                "height INTEGER," +
                                "mimeType TEXT," +
                                "versionCreated INTEGER," +
                                "timelineDate INTEGER," +
                                "favorite INTEGER," +
                                "album TEXT," +
                                "artist TEXT," +
                                "title TEXT," +
                                "track INTEGER," +
                                "genre TEXT," +
                                "duration TEXT," +
                                "mediaType INTEGER," +
                                "contentPermissions INTEGER," +
                                "contentPermissionsDetail INTEGER," +
                                "databaseVersion INTEGER NOT NULL," +
                                "latitude REAL," +
                                "longitude REAL," +
                                "imageInfo BLOB," +
                                "reverseGeo BLOB," +
                                "said TEXT," +
                                "orientation INTEGER," +
                                "metaType TEXT," +
                                "userDetailsId TEXT," +
                                "localFilePath TEXT," +
                                "nodeId TEXT, " +
                                "FOREIGN KEY(userDetailsId) REFERENCES user_details(_id)," +
                                "UNIQUE (repository,parentPath,name))");
                // Only this one index is made on the rebuilt table here: 'CREATE INDEX
                // userDetailsIdIndex ON file(userDetailsId);'.
                database.execSQL(buildIndexSql("userDetailsId"));
                // localFilePath and nodeId are not in the column list, so they are null in every
                // copied row; copying a._id keeps the ids other tables use to point at files.
                String sql = "INSERT INTO file (_id,repository,parentPath,name,extension,file,contentToken,checksum,size,width,height,mimeType,versionCreated,timelineDate,favorite,album,artist,title,track,genre,duration,mediaType,contentPermissions,contentPermissionsDetail,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,userDetailsId) " +
                        " SELECT a._id,a.repository,a.parentPath,a.name,a.extension,a.file,a.contentToken,a.checksum,a.size,a.width,a.height,a.mimeType,a.versionCreated,a.timelineDate,a.favorite,a.album,a.artist,a.title,a.track,a.genre,a.duration,a.mediaType,a.contentPermissions,a.contentPermissionsDetail,a.databaseVersion,a.latitude,a.longitude,a.imageInfo,a.reverseGeo,a.said,a.orientation,a.metaType,a.userDetailsId FROM " + tableName + " a";
                logger.d(TAG, "sql for copyOldPrintFolderData is: %s", sql);
                database.execSQL(sql);

                //recreate print folder table
                copyOldPrintFolderData(database);

            } catch (SQLiteException e) {
                // Catching keeps the upgrade going to step 23 even when part of this block has
                // already run.
                logger.e(TAG, "user_details table may already exists.", e);
            }
        }
        if (23 > oldVersion) {
            try {
                logger.d(TAG, "createRepositoryClientAttributesTable");
                database.execSQL("CREATE TABLE repository_client_attributes (_id  INTEGER PRIMARY KEY,repositoryId  INTEGER,attributeName TEXT,content TEXT, FOREIGN KEY(repositoryId) REFERENCES repository(_id), UNIQUE (_id))");
            } catch (SQLiteException e) {
                logger.e(TAG, "repository_client_attributes table may already exists.", e);
            }
        }
        if (24 > oldVersion) {
            database.execSQL("CREATE TABLE IF NOT EXISTS scan_path_albums (file_Id  INTEGER PRIMARY KEY" +
                    ",source_path TEXT, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (file_Id))");
        }
        // Each column has its own try block so that one duplicate-column error does not skip the
        // next column.
        if (25 > oldVersion) {
            try {
                database.execSQL("ALTER TABLE file ADD COLUMN localFilePath TEXT;");
            } catch (SQLiteException e) {
                logger.e(TAG, "column %s may already exists.", e, "localFilePath");
            }
            try {
                database.execSQL("ALTER TABLE repository ADD COLUMN isProtected BOOL;");
            } catch (SQLiteException e) {
                logger.e(TAG, "column %s may already exists.", e, "isProtected");
            }
        }
        if (26 > oldVersion) {
            try {
                database.execSQL("ALTER TABLE file ADD COLUMN nodeId TEXT;");
            } catch (SQLiteException e) {
                logger.e(TAG, "column %s may already exists.", e, "nodeId");
            }
            try {
                database.execSQL("ALTER TABLE repository ADD COLUMN syncVersion INTEGER NOT NULL DEFAULT 0;");
            } catch (SQLiteException e) {
                logger.e(TAG, "column %s may already exists.", e, "syncVersion");
            }
        }

        if (27 > oldVersion) {
            try {
                database.execSQL("ALTER TABLE repository ADD COLUMN firstPageETag TEXT;");
            } catch (SQLiteException e) {
                logger.e(TAG, "column %s may already exists.", e, "firstPageETag");
            }
        }

        // A failure in either rebuild skips the rest of this block, the drop of file_tmp included,
        // and is only logged.
        if (28 > oldVersion) {
            try {
                recreateScreenshotsTable(database);
                recreateScanPathAlbumsTable(database);
                // The old file table left by step 22 is dropped once no rebuilt table references it.
                database.execSQL("DROP TABLE IF EXISTS file_tmp");
            } catch (SQLiteException e) {
                logger.e(TAG, "Couldn't update table screenshots or scan path albums.", e);
            }
        }
    }

    /**
     * Names the index after the column, e.g. 'size' gives 'CREATE INDEX sizeIndex ON file(size);'.
     */
    public static String buildIndexSql(String columnName) {
        return "CREATE INDEX " + columnName + "Index ON file(" + columnName + ");";
    }

    /**
     * If the rename fails, as after step 18 dropped the table, tableName stays null and only an
     * empty table is created. Otherwise rows are copied through a join with file, so only rows
     * whose file_id matches a file survive, and they get new _id values. A failed copy is logged
     * and the old table is still dropped.
     */
    public final void copyOldPrintFolderData(SQLiteDatabase database) {
        String tableName = null;
        try {
            tableName = renameTable(database, "print_folder");
        } catch (SQLException e) {
            logger.w(TAG, "failed to rename print folder table", e);
        }
        database.execSQL(
                "CREATE TABLE print_folder (_id  INTEGER PRIMARY KEY," +
                        "file_id INTEGER," +
                        "print_folder_date INTEGER," +
                        "FOREIGN KEY (file_id) REFERENCES file(_id)," +
                        "UNIQUE (_id))");
        if (tableName != null) {
            String newCopySql = "INSERT INTO print_folder (file_id, print_folder_date) "
                    + " SELECT a.file_id, a.print_folder_date FROM " + tableName + " a, file b WHERE a.file_id = b._id";
            logger.d(TAG, "sql for copyOldPrintFolderData is: %s", newCopySql);
            try {
                database.execSQL(newCopySql);
            } catch (SQLException e) {
                logger.e(TAG, "Exception while copying data from old table in copyOldPrintFolderData", e);
            }
            String dropTableSql = "DROP TABLE IF EXISTS " + tableName;
            database.execSQL(dropTableSql);
        }
    }

    /**
     * Same rename, create and copy order as copyOldPrintFolderData, but every row is copied
     * without a join and a failed copy is not caught here, so it reaches the version 28 block.
     * With IF NOT EXISTS, a failed rename leaves an existing table untouched.
     */
    public final void recreateScanPathAlbumsTable(SQLiteDatabase database) {
        logger.d(TAG, "Updating scan_path_albums table");
        String tableName = null;
        try {
            logger.d(TAG, "Renaming scan_path_albums table");
            tableName = renameTable(database, "scan_path_albums");
        } catch (SQLException e) {
            logger.e(TAG, "Failed to rename scan_path_albums table", e);
        }
        logger.d(TAG, "Create new scan_path_albums table");
        database.execSQL("CREATE TABLE IF NOT EXISTS scan_path_albums (file_Id  INTEGER PRIMARY KEY,source_path " +
                "TEXT, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (file_Id))");
        if (tableName != null) {
            logger.d(TAG, "Copy old info of new scan_path_albums table to the new one");
            String newCopySql =
                    "INSERT INTO scan_path_albums (file_Id, source_path) " + " SELECT a.file_Id, a.source_path FROM " + tableName + " a";
            logger.d(TAG, "sql for copyOldPrintFolderData is: %s", newCopySql);
            database.execSQL(newCopySql);
            String dropTableSql = "DROP TABLE IF EXISTS " + tableName;
            logger.d(TAG, "Deleting old new scan_path_albums table");
            database.execSQL(dropTableSql);
        }
    }


    /**
     * The CREATE has no IF NOT EXISTS, so if the rename failed while screenshots still exists it
     * throws and ends the version 28 block. If the table never existed, the rename failure is
     * logged and an empty table is created.
     */
    public final void recreateScreenshotsTable(final SQLiteDatabase database) {
        String tableName = null;
        try {
            tableName = renameTable(database, "screenshots");
        } catch (SQLException e) {
            logger.w(TAG, "failed to rename screenshots folder table", e);
        }
        database.execSQL(
                "CREATE TABLE screenshots (file_Id  INTEGER PRIMARY KEY," +
                        "state INTEGER, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (file_Id))");
        if (tableName != null) {
            String newCopySql = "INSERT INTO screenshots (file_Id, state) "
                    + " SELECT a.file_Id, a.state FROM " + tableName + " a";
            logger.d(TAG, "sql for copyOldPrintFolderData is: %s", newCopySql);
            database.execSQL(newCopySql);
            String dropTableSql = "DROP TABLE IF EXISTS " + tableName;
            database.execSQL(dropTableSql);
        }
    }

    // Renames the table to "<name>_tmp" and returns the new name
    public static String renameTable(SQLiteDatabase database, String tableName) {
        String oldTableName = tableName + "_tmp";
        // Throws SQLException when the table is missing or '<name>_tmp' already exists; callers
        // catch it to learn there is no old table to copy from.
        database.execSQL("ALTER TABLE " + tableName + " RENAME TO " + oldTableName);
        return oldTableName;
    }

    /**
     * Deletes children before parents because foreign keys are enforced: the three file-linked
     * tables, then file, then repository_client_attributes before repository, and user_details
     * after file. Any exception skips setTransactionSuccessful, so nothing is deleted; errors are
     * only logged.
     */
    public final void clearData() {
        try {
            logger.d(TAG, "clear db started");
            final SQLiteDatabase db = getWritableDatabase();
            try {
                db.beginTransaction();
                db.execSQL("DELETE FROM " + "print_folder");
                db.execSQL("DELETE FROM " + "screenshots");
                db.execSQL("DELETE FROM " + "scan_path_albums");
                db.execSQL("DELETE FROM " + "file");
                db.execSQL("DELETE FROM " + "repository_client_attributes");
                db.execSQL("DELETE FROM " + "repository");
                db.execSQL("DELETE FROM " + "user_details");
                db.setTransactionSuccessful();
                logger.d(TAG, "clear db succeed");
            } catch (Exception e) {
                logger.d(TAG, "clearData, 1,  exc: %s ", e);
            } finally {
                // Always runs so the transaction is closed; it commits only if
                // setTransactionSuccessful was reached.
                db.endTransaction();
            }
        } catch (Exception e) {
            logger.d(TAG, "clearData, 2, exc: %s", e);
        }
    }

    static {
        // Runs once at class load, before any instance exists, so indexSqlStatements is filled
        // when onCreate needs it.
        final String tag = VaultDatabase.class.getSimpleName();
        TAG = tag;

        indexSqlStatements = new String[]{
                buildIndexSql("timelineDate"),
                buildIndexSql("favorite"),
                buildIndexSql("versionCreated"),
                buildIndexSql("mediaType"),
                buildIndexSql("name"),
                buildIndexSql("extension"),
                buildIndexSql("size"),
                buildIndexSql("userDetailsId")
        };
    }

    /**
     * Declares no methods; an instance is injected through the constructors and kept in
     * upgradeListener.
     */
    public interface OnDataBaseUpgrade {
    }
}
