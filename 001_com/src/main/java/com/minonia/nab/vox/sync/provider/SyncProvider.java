/*
 * Exposes a SQLite database of sync bookkeeping tables through the Android content provider
 * interface, together with one in-memory record of the sync now running. onCreate builds the
 * authority from the package name and registers a table route for each table plus a row-by-id
 * route. The currentsyncinf route has no row route. query, getType, insert, delete and update each
 * switch on the matched code. Table routes reach SQLite through DatabaseHelper, which creates all
 * tables the first time the file is opened. The currentsyncinf route instead reads, replaces or
 * clears the static currentSyncInf under the shared lock. Any unmatched URI throws
 * IllegalArgumentException.
 */
package com.minonia.nab.vox.sync.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * authority, uriMatcher and currentSyncInf are static. They are therefore shared by every
 * instance, and each onCreate call overwrites the first two.
 */
public class SyncProvider extends ContentProvider {

    // the name of the authority
    public static           String                      authority;

    // table names
    static final String                     TABLE_HISTORY               = "history";
    /**
     * These strings serve both as SQLite table names and as the URI path segments registered in
     * onCreate, so renaming one changes the public URI as well as the schema.
     */
    static final String                     TABLE_DATABASE_HISTORY      = "databasehistory";
    static final String                     TABLE_LAST_SYNC_INFO        = "syncinf";
    static final String                     TABLE_SYNCIDS               = "syncids";
    static final String                     TABLE_SYNC_LAST_OPERATION   = "synclastoperation";
    static final String                     TABLE_CURRENT_SYNC_INFO     = "currentsyncinf";
    static final String                     TABLE_ADDITIONAL_FIELD      = "additionalfield";
    static final String                     TABLE_SYNCACCOUNT_HISTORY   = "syncaccounthistory";

    /**
     * Match codes returned by uriMatcher. Each must be distinct because every switch below
     * branches on them. The row route of synclastoperation uses SYNC_LAST_OPERATION_LAST.
     */
    private static final int                HISTORY                     = 3;
    private static final int                HISTORY_ID                  = 4;
    private static final int                DATABASE_HISTORY            = 5;
    private static final int                DATABASE_HISTORY_ID         = 6;
    private static final int                SYNC_INFO                   = 7;
    private static final int                SYNC_INFO_ID                = 8;
    private static final int                SYNC_IDS                    = 9;
    private static final int                SYNC_IDS_ID                 = 10;
    private static final int                SYNC_LAST_OPERATION_LAST    = 17;
    private static final int                SYNC_LAST_OPERATION         = 16;
    private static final int                CURRENT_SYNC_INFO           = 15;
    private static final int                ADDITIONAL_FIELD            = 20;
    private static final int                ADDITIONAL_FIELD_ID         = 21;
    private static final int                SYNCACCOUNT_HISTORY         = 22;
    private static final int                SYNCACCOUNT_HISTORY_ID      = 23;

    /**
     * SQLiteOpenHelper opens this file name. A different name gives a fresh file, on which
     * DatabaseHelper.onCreate runs again.
     */
    private static final String             SYNCS_DATABASE_NAME         = "voxsync.db";
    // version of the database schema
    private static final int                SYNCS_DATABASE_VERSION      = 1;

    /**
     * Guards every read and write of currentSyncInf in query, insert, delete and update. It is
     * public and static, so other code can synchronize on the same monitor.
     */
    public static final Object              lock                        = new Object();

   
    
    /**
     * Null until onCreate runs. Every operation calls match on it, so no operation works before
     * onCreate.
     */
    public static UriMatcher                uriMatcher;
    /**
     * Held in memory only and never written to the database, so it is lost when the process ends.
     * Null means no current record: query then returns an empty cursor, and delete and update
     * report 0.
     */
    public static TCurrentSyncInf           currentSyncInf;
    /**
     * Created in onCreate. Every table operation obtains its SQLiteDatabase through it.
     */
    public         SQLiteOpenHelper         dbHelper;

    /**
     * Only writes one debug log entry and removes no rows. The log argument must be a LogImpl, or
     * the cast throws ClassCastException.
     */
    public static void cleanSyncLastOperations(Context pContext, final Log log, boolean isFromReboot) {
    	((LogImpl) log).d("NabCoreServices","SYNC - SyncProvider - cleanSyncLastOperations no limit defined", new Object[0]);
    }

    // Manages a database with all table creation
    public static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Used in onCreate to find the app's cache directory and, from it, the databases folder.
         */
        public final Context context;

        /**
         * Opens voxsync.db at schema version 1 with the default cursor factory, passed as null.
         */
        public DatabaseHelper(Context context) {
            super(context, SYNCS_DATABASE_NAME, null, SYNCS_DATABASE_VERSION);
            this.context = context;
        }

        /**
         * Runs when voxsync.db is first created. After the sample-file cleanup it creates the
         * seven tables; IF NOT EXISTS skips any table already present in the file.
         */
        @Override
        public final void onCreate(SQLiteDatabase db) {
            // delete a leftover sample database from the databases folder
            final String path = authority;
            // The parent of the cache directory is the app's data directory, for example
            // /data/data/com.example/cache gives /data/data/com.example, which is where the
            // databases folder is looked for.
            File parentDir = context.getCacheDir();
            File cacheDir = new File(parentDir.getParent());
            if (cacheDir.exists()) {
                // Scans the data directory's entries for one named databases. The loop stops at
                // that entry whether or not the sample files existed.
                String[] filesList = cacheDir.list();
                for (String aFilesList : filesList) {
                    if (aFilesList.equals("databases")) {
                        File dbDir = new File(cacheDir, aFilesList);
                        if (dbDir.exists()) {
                            File dbFile = new File(dbDir, "syncsample.db");
                            File dbJournalFile = new File(dbDir, "syncsample.db-journal");
                            // Each file is deleted only if it exists. The result of delete is not
                            // checked, so a failed delete does not stop table creation.
                            if (dbFile.exists()) {
                                dbFile.delete();
                            }
                            if (dbJournalFile.exists()) {
                                dbJournalFile.delete();
                            }
                        }
                        break;
                    }
                }
            }

            // Every table's _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid. insert
            // therefore returns the same value that the /# row routes match on.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + Sync.History.TABLE_NAME + " ("
                    + Sync.History._ID             + " INTEGER PRIMARY KEY,"
                    + Sync.History.DATABASE_ID     + " INTEGER,"
                    + Sync.History.STATUS         	+ " INTEGER,"
                    + Sync.History.START_DATE     	+ " INTEGER,"
                    + Sync.History.DURATION       	+ " INTEGER," 
                    + Sync.History.TOTAL_SIZE     	+ " INTEGER,"
                    + Sync.History.TYPE_SYNCHRO     + " INTEGER," 
                    + Sync.History.ITEM_ACTION      + " INTEGER," 
                    + Sync.History.ITEM_NAME	    + " TEXT,"
                    + Sync.History.AUTO				+ " INTEGER"
                    + ");"
            );
            
            // first defaults to 1 and numberItemsInSyncTotal to 0. Every other counter has no
            // default and stays NULL unless the inserted values set it.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + Sync.DatabaseHistory.TABLE_NAME + " ("
                    + Sync.DatabaseHistory._ID                     + " INTEGER PRIMARY KEY,"
                    + Sync.DatabaseHistory.SYNC_ID                 + " INTEGER,"
                    + Sync.DatabaseHistory.DATABASE                + " TEXT,"
                    + Sync.DatabaseHistory.DATABASE_ID             + " INTEGER,"
                    + Sync.DatabaseHistory.SYNC_MODE               + " INTEGER,"
                    + Sync.DatabaseHistory.STATUS                  + " INTEGER,"
                    + Sync.DatabaseHistory.FIRST           + " INTEGER default '1',"
                    + Sync.DatabaseHistory.CLIENT_ADDED            + " INTEGER,"
                    + Sync.DatabaseHistory.CLIENT_UPDATED          + " INTEGER,"
                    + Sync.DatabaseHistory.CLIENT_DELETED          + " INTEGER,"
                    + Sync.DatabaseHistory.SERVER_ADDED            + " INTEGER,"
                    + Sync.DatabaseHistory.SERVER_UPDATED          + " INTEGER,"
                    + Sync.DatabaseHistory.SERVER_DELETED          + " INTEGER,"
                    + Sync.DatabaseHistory.CLIENT_ADDED_TOTAL      + " INTEGER,"
                    + Sync.DatabaseHistory.CLIENT_UPDATED_TOTAL    + " INTEGER,"
                    + Sync.DatabaseHistory.CLIENT_DELETED_TOTAL    + " INTEGER,"
                    + Sync.DatabaseHistory.SERVER_ADDED_TOTAL      + " INTEGER,"
                    + Sync.DatabaseHistory.SERVER_UPDATED_TOTAL    + " INTEGER," 
                    + Sync.DatabaseHistory.SERVER_DELETED_TOTAL    + " INTEGER," 
                    + Sync.DatabaseHistory.NUMBER_ITEMS_IN_SYNC_TOTAL    + " INTEGER default '0'"
                    + ");"
            );

            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + Sync.LastSyncInf.TABLE_NAME + " ("
                    + Sync.LastSyncInf._ID             + " INTEGER PRIMARY KEY,"
                    + Sync.LastSyncInf.DATABASE_ID     + " INTEGER,"
                    + Sync.LastSyncInf.START_SYNC      + " INTEGER,"
                    + Sync.LastSyncInf.END_SYNC        + " INTEGER"
                    + ");"
            );

            // syncId and itemId are TEXT while dbId and hashcode are INTEGER. status defaults to
            // 0.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + Sync.Ids.TABLE_NAME + " ("
                    + Sync.Ids._ID             + " INTEGER PRIMARY KEY,"
                    + Sync.Ids.DATABASE_ID     + " INTEGER,"
                    + Sync.Ids.PRIMARY_ID      + " TEXT,"
                    + Sync.Ids.ITEM_ID         + " TEXT,"
                    + Sync.Ids.HASH_CODE       + " INTEGER,"
                    + Sync.Ids.STATUS          + " INTEGER default '0',"
                    + Sync.Ids.LPARAM          + " INTEGER,"
                    + Sync.Ids.SPARAM          + " TEXT,"
                    + Sync.Ids.SYNC_DATE       + " INTEGER"
                    + ");"
            );

            // No column here has a default, so omitted values are stored as NULL.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + Sync.SyncLastOperation.TABLE_NAME + " ("
                    + Sync.SyncLastOperation._ID             + " INTEGER PRIMARY KEY,"
                    + Sync.SyncLastOperation.DATABASE_ID     + " INTEGER,"
                    + Sync.SyncLastOperation.CMD             + " INTEGER,"
                    + Sync.SyncLastOperation.INFO            + " TEXT,"
                    + Sync.SyncLastOperation.LOCAL_ID        + " TEXT,"
                    + Sync.SyncLastOperation.OPERATION_TYPE  + " INTEGER,"
                    + Sync.SyncLastOperation.REMOTE_ID       + " TEXT,"
                    + Sync.SyncLastOperation.RETCMDCODE      + " INTEGER,"
                    + Sync.SyncLastOperation.STORAGE_DATE    + " INTEGER,"
                    + Sync.SyncLastOperation.SYNC_DATE       + " INTEGER"
                    + ");"
            );
            
            // hashcode is TEXT in this table, whereas syncids stores its hashcode as INTEGER.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + Sync.AdditionalField.TABLE_NAME + " ("
                    + Sync.AdditionalField._ID             + " INTEGER PRIMARY KEY,"
                    + Sync.AdditionalField.ITEM_ID         + " TEXT,"
                    + Sync.AdditionalField.DB_ID           + " INTEGER,"
                    + Sync.AdditionalField.VERSION         + " INTEGER,"
                    + Sync.AdditionalField.HASHCODE        + " TEXT, "
                    + Sync.AdditionalField.LAST_MODIFIED   + " INTEGER"
                    + ");"
            );
            
            // numberItemsInSource defaults to 0. databaseHistoryId has no foreign key constraint,
            // so deleting a databasehistory row leaves the matching rows here in place.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + Sync.SyncAccountHistory.TABLE_NAME + " ("
                    + Sync.SyncAccountHistory._ID                  + " INTEGER PRIMARY KEY,"
                    + Sync.SyncAccountHistory.DATABASE_HISTORY_ID  + " INTEGER,"
                    + Sync.SyncAccountHistory.ACCOUNT_ID           + " INTEGER,"
                    + Sync.SyncAccountHistory.NB_ITEMS_IN_SOURCE   + " INTEGER default '0', "
                    + Sync.SyncAccountHistory.SYNCID               + " INTEGER"
                    + ");"
            );

	   }

        // no schema migration is done
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Android creates the provider through this no-argument constructor. All setup happens in
     * onCreate.
     */
    public SyncProvider() {
    }

    /**
     * The authority must be set before any addURI call, and before any Sync$ class loads, because
     * their CONTENT_URI reads it then. Example: package com.example gives
     * com.example.sync.core.provider.
     */
    @Override
    public final boolean onCreate() {
    	authority=getContext().getPackageName()+".sync.core.provider";
        // Building the helper does not open the database; the first getReadableDatabase or
        // getWritableDatabase call does.
        dbHelper = new DatabaseHelper(getContext());
        // NO_MATCH is the code of the root node. Any URI not added below yields it and ends in the
        // default branches that throw.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, TABLE_HISTORY, HISTORY);
        // # matches only a run of digits, so history/42 matches this route while history/abc falls
        // through to NO_MATCH.
        uriMatcher.addURI(authority, TABLE_HISTORY + "/#", HISTORY_ID);
        uriMatcher.addURI(authority, TABLE_DATABASE_HISTORY, DATABASE_HISTORY);
        uriMatcher.addURI(authority, TABLE_DATABASE_HISTORY + "/#", DATABASE_HISTORY_ID);
        uriMatcher.addURI(authority, TABLE_LAST_SYNC_INFO, SYNC_INFO);
        uriMatcher.addURI(authority, TABLE_LAST_SYNC_INFO + "/#", SYNC_INFO_ID);
        uriMatcher.addURI(authority, TABLE_SYNCIDS, SYNC_IDS);
        uriMatcher.addURI(authority, TABLE_SYNCIDS + "/#", SYNC_IDS_ID);
        uriMatcher.addURI(authority, TABLE_SYNC_LAST_OPERATION, SYNC_LAST_OPERATION);
        uriMatcher.addURI(authority, TABLE_SYNC_LAST_OPERATION + "/#", SYNC_LAST_OPERATION_LAST);
        // Registered without a /# form, so a URI such as currentsyncinf/1 matches no route.
        uriMatcher.addURI(authority, TABLE_CURRENT_SYNC_INFO, CURRENT_SYNC_INFO);
        uriMatcher.addURI(authority, TABLE_ADDITIONAL_FIELD, ADDITIONAL_FIELD);
        uriMatcher.addURI(authority, TABLE_ADDITIONAL_FIELD+ "/#", ADDITIONAL_FIELD_ID);
        uriMatcher.addURI(authority, TABLE_SYNCACCOUNT_HISTORY, SYNCACCOUNT_HISTORY);
        uriMatcher.addURI(authority, TABLE_SYNCACCOUNT_HISTORY+ "/#", SYNCACCOUNT_HISTORY_ID);
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Each table branch only sets the table and, for row routes, an _id restriction; the
        // single query at the end runs for all of them. currentsyncinf returns early without
        // touching SQLite.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String groupby = null;

        // match runs once here. An unmatched URI reaches default and throws before any database is
        // opened.
        switch (uriMatcher.match(uri)) {
                case HISTORY:{
                    qb.setTables(Sync.History.TABLE_NAME);
                }
                break;
                case HISTORY_ID:{
                    qb.setTables(Sync.History.TABLE_NAME);
                    // The # pattern ensures the last segment is digits, so history/42 adds the
                    // restriction _id=42, which the builder ANDs with the caller's selection.
                    qb.appendWhere(Sync.History._ID + "=" + uri.getLastPathSegment());
                }
                break;
                case DATABASE_HISTORY:{
                    qb.setTables(Sync.DatabaseHistory.TABLE_NAME);
                }
                break;
                case DATABASE_HISTORY_ID:{
                    qb.setTables(Sync.DatabaseHistory.TABLE_NAME);
                    qb.appendWhere(Sync.DatabaseHistory._ID + "=" + uri.getLastPathSegment());
                }
                break;
                case SYNC_INFO:{
                    qb.setTables(Sync.LastSyncInf.TABLE_NAME);
                }
                break;
                case SYNC_INFO_ID:{
                    qb.setTables(Sync.LastSyncInf.TABLE_NAME);
                    qb.appendWhere(Sync.LastSyncInf._ID + "=" + uri.getLastPathSegment());
                }
                break;
                case SYNC_LAST_OPERATION:{
                    qb.setTables(Sync.SyncLastOperation.TABLE_NAME);
                }
                break;
                case SYNC_LAST_OPERATION_LAST:{
                    qb.setTables(Sync.SyncLastOperation.TABLE_NAME);
                    qb.appendWhere(Sync.SyncLastOperation._ID + "=" + uri.getLastPathSegment());
                }
                break;
                case SYNC_IDS:{
                    qb.setTables(Sync.Ids.TABLE_NAME);
                    // Only the syncids table route reads this parameter. For example,
                    // syncids?groupby=itemId becomes GROUP BY itemId, while an absent or empty
                    // value leaves groupby null and rows are not grouped.
                    String param = uri.getQueryParameter("groupby");
                    if (param == null || param.length() <= 0) {
                    } else {
                        groupby = param;
                    }
                }
                break;
                case SYNC_IDS_ID:{
                    qb.setTables(Sync.Ids.TABLE_NAME);
                    qb.appendWhere(Sync.Ids._ID + "=" + uri.getLastPathSegment());
                }
                break;
                case CURRENT_SYNC_INFO:{
                    CurrentSyncInfCursor currentSyncInfCursor;
                    // The copy is made under the lock, so the cursor keeps its own dbId and
                    // syncMode. A later insert replaces the shared object and a later update
                    // changes it, but neither alters the copy. With no current record the cursor's
                    // count is 0.
                    synchronized (lock) {
                        if (currentSyncInf != null) {
                        	return new CurrentSyncInfCursor((TCurrentSyncInf) currentSyncInf.clone());
                        } else {
                            currentSyncInfCursor = new CurrentSyncInfCursor(null);
                        }
                    }
                    return currentSyncInfCursor;
                }
                case ADDITIONAL_FIELD:{
                    qb.setTables(Sync.AdditionalField.TABLE_NAME);
                }
                break;
                case ADDITIONAL_FIELD_ID:{
                    qb.setTables(Sync.AdditionalField.TABLE_NAME);
                    qb.appendWhere(Sync.AdditionalField._ID + "=" + uri.getLastPathSegment());
                }
                break;
                case SYNCACCOUNT_HISTORY:{
                    qb.setTables(Sync.SyncAccountHistory.TABLE_NAME);
                }
                break;
                case SYNCACCOUNT_HISTORY_ID:{
                    qb.setTables(Sync.SyncAccountHistory.TABLE_NAME);
                    qb.appendWhere(Sync.SyncAccountHistory._ID + "=" + uri.getLastPathSegment());
                }
                break;
                default: {
                    throw new IllegalArgumentException("Unknown URL " + uri);
                }
        }

        // If no sort order is specified use the default
        String orderBy = TextUtils.isEmpty(sortOrder) ? "" : sortOrder;

        // Get the database and run the query
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // HAVING is null, so groupby applies with no filter. The caller owns the returned cursor
        // and must close it.
        Cursor c = qb.query(db, projection, selection, selectionArgs, groupby, null,
                orderBy);

         return c;
    }

    @Override
    public final String getType(Uri uri) {
        // Row routes return their table's item type, except SYNC_LAST_OPERATION_LAST, which
        // returns the dir type because that table declares no item type. currentsyncinf reports an
        // item type since it holds at most one record.
        switch (uriMatcher.match(uri)) {
            case HISTORY:{
                return Sync.History.CONTENT_TYPE;
            }
            case HISTORY_ID:{
                return Sync.History.CONTENT_ITEM_TYPE;
            }
            case DATABASE_HISTORY:{
                return Sync.DatabaseHistory.CONTENT_TYPE;
            }
            case DATABASE_HISTORY_ID:{
                return Sync.DatabaseHistory.CONTENT_ITEM_TYPE;
            }
            case SYNC_INFO:{
                return Sync.LastSyncInf.CONTENT_TYPE;
            }
            case SYNC_INFO_ID:{
                return Sync.LastSyncInf.CONTENT_ITEM_TYPE;
            }
            case SYNC_IDS:{
                return Sync.Ids.CONTENT_TYPE;
            }
            case SYNC_IDS_ID:{
                return Sync.Ids.CONTENT_ITEM_TYPE;
            }
            case SYNC_LAST_OPERATION:{
                return Sync.SyncLastOperation.CONTENT_TYPE;
            }
            case SYNC_LAST_OPERATION_LAST:{
                return Sync.SyncLastOperation.CONTENT_TYPE;
            }
            case CURRENT_SYNC_INFO:{
                return Sync.CurrentSyncInf.CONTENT_ITEM_TYPE;
            }
            case ADDITIONAL_FIELD:{
                return Sync.AdditionalField.CONTENT_TYPE;
            }
            case ADDITIONAL_FIELD_ID:{
                return Sync.AdditionalField.CONTENT_ITEM_TYPE;
            }
            case SYNCACCOUNT_HISTORY:{
                return Sync.SyncAccountHistory.CONTENT_TYPE;
            }
            case SYNCACCOUNT_HISTORY_ID:{
                return Sync.SyncAccountHistory.CONTENT_ITEM_TYPE;
            }
            
            default: {
                throw new IllegalArgumentException("Unknown URL " + uri);
            }
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues initialValues) {
        // Works on a copy so the caller's ContentValues object is not modified; a null argument
        // becomes an empty set.
        ContentValues values = (initialValues != null) ? new ContentValues(initialValues) :
            new ContentValues();
        // Each table branch overwrites rowID with the result of insert, which is -1 when SQLite
        // fails.
        long rowID = 0;
        Uri contentUri;

        // Only table routes are accepted. A row URI such as history/5 matches none of these codes
        // and throws IllegalArgumentException.
        if (uriMatcher.match(uri) == HISTORY) {
           rowID = dbHelper.getWritableDatabase().insert(Sync.History.TABLE_NAME,
                Sync.History.TABLE_NAME, values);
           contentUri = Sync.History.CONTENT_URI;
        } else if (uriMatcher.match(uri) == DATABASE_HISTORY) {
           rowID = dbHelper.getWritableDatabase().insert(Sync.DatabaseHistory.TABLE_NAME,
                Sync.DatabaseHistory.TABLE_NAME, values);
           contentUri = Sync.DatabaseHistory.CONTENT_URI;
        } else if (uriMatcher.match(uri) == SYNC_INFO) {
           rowID = dbHelper.getWritableDatabase().insert(Sync.LastSyncInf.TABLE_NAME,
                   Sync.LastSyncInf.TABLE_NAME, values);
           contentUri = Sync.LastSyncInf.CONTENT_URI;
        } else if (uriMatcher.match(uri) == SYNC_IDS) {
           rowID = dbHelper.getWritableDatabase().insert(Sync.Ids.TABLE_NAME,
                   Sync.Ids.TABLE_NAME, values);
           contentUri = Sync.Ids.CONTENT_URI;
        } else if (uriMatcher.match(uri) == SYNC_LAST_OPERATION) {
           rowID = dbHelper.getWritableDatabase().insert(Sync.SyncLastOperation.TABLE_NAME,
                   Sync.SyncLastOperation.TABLE_NAME, values);
           contentUri = Sync.SyncLastOperation.CONTENT_URI;
        } else if (uriMatcher.match(uri) == CURRENT_SYNC_INFO) {
            // An insert replaces the whole current record rather than adding a row. Both dbId and
            // syncMode must be present and convertible to Integer: getAsInteger returns null
            // otherwise, and unboxing that null throws NullPointerException.
            synchronized (lock) {
            	currentSyncInf = new TCurrentSyncInf();
                currentSyncInf.dbId = values.getAsInteger(Sync.CurrentSyncInf.DB_ID);
                currentSyncInf.syncMode = values.getAsInteger(Sync.CurrentSyncInf.SYNC_MODE);
            }
            contentUri = Sync.CurrentSyncInf.CONTENT_URI;
            // The fixed value 1 passes the check below, so the URI returned for this route always
            // ends in /1.
            rowID = 1;
        } else if (uriMatcher.match(uri) == ADDITIONAL_FIELD) {
            rowID = dbHelper.getWritableDatabase().insert(Sync.AdditionalField.TABLE_NAME,
                Sync.AdditionalField.TABLE_NAME, values);
            contentUri = Sync.AdditionalField.CONTENT_URI;
        } else if (uriMatcher.match(uri) == SYNCACCOUNT_HISTORY) {
            rowID = dbHelper.getWritableDatabase().insert(Sync.SyncAccountHistory.TABLE_NAME,
                Sync.SyncAccountHistory.TABLE_NAME, values);
            contentUri = Sync.SyncAccountHistory.CONTENT_URI;
         }else {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }

        // A failed table insert (-1) ends in SQLException. On success the row id is appended, for
        // example row 12 gives the table URI followed by /12.
        if (rowID > 0) {
            Uri newUri = Uri.withAppendedPath(contentUri, Long.toString(rowID));
            return newUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public final int delete(final Uri uri, String where, String[] whereArgs) {
        // The writable database is opened even for currentsyncinf, which never uses it.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case HISTORY:{
                // Table routes pass where through unchanged. As with SQLiteDatabase.delete, a null
                // where removes every row of the table.
                count = db.delete(Sync.History.TABLE_NAME, where, whereArgs);
                break;
            }
            case HISTORY_ID: {
                // Row routes build the clause _id=<id> and AND the caller's where in parentheses.
                // For example, history/7 with where status=2 deletes with _id=7 AND (status=2).
                // The id is written into the clause, so whereArgs bind only the caller's ?
                // placeholders.
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }

                count = db.delete(Sync.History.TABLE_NAME, sb.toString(), whereArgs);
                break;
            }
            case DATABASE_HISTORY:{
                count = db.delete(Sync.DatabaseHistory.TABLE_NAME, where, whereArgs);
                break;
            }
            case DATABASE_HISTORY_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }

                count = db.delete(Sync.DatabaseHistory.TABLE_NAME, sb.toString(), whereArgs);
                break;
            }
            case SYNC_INFO:{
                count = db.delete(Sync.LastSyncInf.TABLE_NAME, where, whereArgs);
                break;
            }
            case SYNC_INFO_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }

                count = db.delete(Sync.LastSyncInf.TABLE_NAME, sb.toString(), whereArgs);
                break;
            }
            case SYNC_IDS:{
                    count = db.delete(Sync.Ids.TABLE_NAME, where, whereArgs);
                    break;
            }
            case SYNC_IDS_ID: {
                    String idName = "_id";
                    String rowId = uri.getLastPathSegment();
                    StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                    if (!TextUtils.isEmpty(where)) {
                        sb.append(" AND ").append("(").append(where).append(')');
                    }

                    count = db.delete(Sync.Ids.TABLE_NAME, sb.toString(), whereArgs);
                    break;
            }
            case SYNC_LAST_OPERATION:{
                    count = db.delete(Sync.SyncLastOperation.TABLE_NAME, where, whereArgs);
                    break;
            }
            case SYNC_LAST_OPERATION_LAST: {
                    String idName = "_id";
                    String rowId = uri.getLastPathSegment();
                    StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                    if (!TextUtils.isEmpty(where)) {
                        sb.append(" AND ").append("(").append(where).append(')');
                    }

                    count = db.delete(Sync.SyncLastOperation.TABLE_NAME, sb.toString(), whereArgs);
                    break;
            }
            case CURRENT_SYNC_INFO: {
                // Reports 1 only when a record existed and was cleared; with no current record it
                // returns 0. where and whereArgs are ignored on this route.
                synchronized (lock) {
                    if (currentSyncInf != null) {
                    	currentSyncInf = null;
                        count = 1;
                    }
                }
                break;
            }
            case ADDITIONAL_FIELD: {
                count = db.delete(Sync.AdditionalField.TABLE_NAME, where, whereArgs);
                break;
            }
            case ADDITIONAL_FIELD_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }

                count = db.delete(Sync.AdditionalField.TABLE_NAME, sb.toString(), whereArgs);
                break;
            }
            case SYNCACCOUNT_HISTORY:{
                count = db.delete(Sync.SyncAccountHistory.TABLE_NAME, where, whereArgs);
                break;
            }
            case SYNCACCOUNT_HISTORY_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }

                count = db.delete(Sync.SyncAccountHistory.TABLE_NAME, sb.toString(), whereArgs);
                break;
            }
            
            // Unknown URIs throw here, after the writable database has been opened but before any
            // row is touched.
            default: {
                throw new IllegalArgumentException("Unknown URL " + uri);
            }
        }

        return count;
    }

    @Override
    public final int update(final Uri uri, ContentValues values, String where, String[] whereArgs) {
        // Mirrors delete. Table routes pass where through, and row routes put the same _id=<id>
        // AND (where) clause in front of the caller's condition.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;

        switch (uriMatcher.match(uri)) {
            case HISTORY:
                count = db.update(Sync.History.TABLE_NAME, values, where, whereArgs);
                break;
            case HISTORY_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }
                count = db.update(Sync.History.TABLE_NAME, values, sb.toString(), whereArgs);
                break;
            }
            case DATABASE_HISTORY: {
                count = db.update(Sync.DatabaseHistory.TABLE_NAME, values, where, whereArgs);
                break;
            }
            case DATABASE_HISTORY_ID: {
        		// Sync.DatabaseHistory._ID comes from BaseColumns and equals the literal _id used
        		// by the other row routes.
        		String idName = Sync.DatabaseHistory._ID;
        		String rowId = uri.getLastPathSegment();
	            StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
	            if (!TextUtils.isEmpty(where)) {
	                sb.append(" AND ").append("(").append(where).append(')');
	            }
                count = db.update(Sync.DatabaseHistory.TABLE_NAME, values, sb.toString(), whereArgs);
                break;
            }
            case SYNC_INFO:
                count = db.update(Sync.LastSyncInf.TABLE_NAME, values, where, whereArgs);
                break;
            case SYNC_INFO_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }
                count = db.update(Sync.LastSyncInf.TABLE_NAME, values, sb.toString(), whereArgs);
                break;
            }
            case SYNC_IDS:{
                count = db.update(Sync.Ids.TABLE_NAME, values, where, whereArgs);
                break;
        }
        case SYNC_IDS_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }
                count = db.update(Sync.Ids.TABLE_NAME, values, sb.toString(), whereArgs);
                break;
        }
        case SYNC_LAST_OPERATION:
                count = db.update(Sync.SyncLastOperation.TABLE_NAME, values, where, whereArgs);
                break;
        case SYNC_LAST_OPERATION_LAST: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }
                count = db.update(Sync.SyncLastOperation.TABLE_NAME, values, sb.toString(), whereArgs);
                break;
        }
        case CURRENT_SYNC_INFO: {
            synchronized (lock) {
                // update only changes an existing record and never creates one; with no record it
                // returns 0. Both keys are required, since getAsInteger gives null for a missing
                // key and unboxing it throws NullPointerException.
                if (currentSyncInf != null) {
                	currentSyncInf.dbId = values.getAsInteger(Sync.CurrentSyncInf.DB_ID);
                    currentSyncInf.syncMode = values.getAsInteger(Sync.CurrentSyncInf.SYNC_MODE);
                    count = 1;
                }
            }
            break;
        }
        case ADDITIONAL_FIELD:
                count = db.update(Sync.AdditionalField.TABLE_NAME, values, where, whereArgs);
                break;
        case ADDITIONAL_FIELD_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }
                count = db.update(Sync.AdditionalField.TABLE_NAME, values, sb.toString(), whereArgs);
                break;
        }
        case SYNCACCOUNT_HISTORY:
                count = db.update(Sync.SyncAccountHistory.TABLE_NAME, values, where, whereArgs);
                break;
        case SYNCACCOUNT_HISTORY_ID: {
                String idName = "_id";
                String rowId = uri.getLastPathSegment();
                StringBuilder sb = new StringBuilder().append(idName).append("=").append(rowId);
                if (!TextUtils.isEmpty(where)) {
                    sb.append(" AND ").append("(").append(where).append(')');
                }
                count = db.update(Sync.SyncAccountHistory.TABLE_NAME, values, sb.toString(), whereArgs);
                break;
        }
        default:
            // An unmatched URI throws here, so update never returns a count for it.
            throw new IllegalArgumentException("Unknown URL " + uri);
        }

        return count;
    }
    
    //Object used to save the current synchronization status
    public class TCurrentSyncInf {
    	/**
    	 * TCurrentSyncInf is a non-static inner class, so its instances are created through a
    	 * SyncProvider instance, as insert and clone do. dbId and syncMode hold the values of the
    	 * dbId and syncMode keys.
    	 */
    	public int	dbId;
    	public int syncMode;

    	/**
    	 * Copies both ints into a new object field by field. The class does not implement
    	 * Cloneable and super.clone() is never called, so no CloneNotSupportedException can arise.
    	 */
    	@Override
    	public final Object clone() {
    		TCurrentSyncInf clone = new TCurrentSyncInf();
    		clone.dbId = dbId;
    		clone.syncMode = syncMode;
    		return clone;
    	}
    }

    //Object describing a last sync operation
    public static class TSyncLastOperation {
        /**
         * Both are longs, matching the INTEGER syncDate and storageDate columns of
         * synclastoperation.
         */
        public long syncDate;
        public long storageDate;
    }
    

    //Object describing a Voxsync history event
    public static class TVoxSyncHistory {
    	public long                    date;
    	// Time of the sync, while date may carry the row id
    	public long                    timestamp;
    	public int                     type;
    	public int                     itemAction;
    	public int                     status;
    	/**
    	 * A boolean here, while the history table stores auto as INTEGER, so moving the value
    	 * between the two requires a conversion.
    	 */
    	public boolean                 auto;
    	public long                    size;
    	public long                    duration;
    	public String                  itemName;
    	public ArrayList            items;
        public int                     dbId;
    }
}
