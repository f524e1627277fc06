package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Holds the nested types that callers name as Sync.X.
 */
public final class Sync {

    private Sync() {
    }

    /**
     * Public interface for additionalfield table.
     */
    public static final class AdditionalField implements BaseColumns{
    
        /**
         * Parsed once, when the class first loads, from SyncProvider.authority. SyncProvider.onCreate
         * must have set the authority before this class is touched.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_ADDITIONAL_FIELD);
    
        static final String TABLE_NAME                = SyncProvider.TABLE_ADDITIONAL_FIELD;
        static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.additionalfield";
        static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.additionalfield";
    
        /**
         * These names are the column names SyncProvider creates, so renaming one changes the schema.
         */
        public static final String ITEM_ID            = "itemid";
        public static final String DB_ID              = "dbId";
        public static final String VERSION            = "version";
        public static final String HASHCODE           = "hashcode";
        public static final String LAST_MODIFIED      = "lastmodified";    
    }

    /**
     * Public interface for the current sync info.
     */
    public static final class CurrentSyncInf implements BaseColumns{
    
        /**
         * The provider keeps this record in memory, never in a table, so this URI has no single-row /#
         * form.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_CURRENT_SYNC_INFO);
    
        static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.currentsyncinf";
    
        /**
         * Insert and update read both keys from the values as ints.
         */
        public static final String DB_ID              = "dbId";
        public static final String SYNC_MODE          = "syncMode";
    }

    /**
     * Public interface for databasehistory table.
     */
    public static final class DatabaseHistory implements BaseColumns{
    
        /**
         * Parsed once, when the class first loads, from SyncProvider.authority. SyncProvider.onCreate
         * must have run first.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_DATABASE_HISTORY);
    
        static final String TABLE_NAME                        = SyncProvider.TABLE_DATABASE_HISTORY;
        static final String CONTENT_TYPE                      = "vnd.voxmobili.cursor.dir/vnd.voxsync.databasehistory";
        static final String CONTENT_ITEM_TYPE                 = "vnd.voxmobili.cursor.item/vnd.voxsync.databasehistory";
    
        /**
         * These names are the column names SyncProvider creates, so renaming one changes the schema.
         */
        public static final String SYNC_ID                    = "syncId";
        public static final String DATABASE                   = "database";
        public static final String DATABASE_ID                = "databaseId";
        public static final String SYNC_MODE                  = "syncMode";
        public static final String STATUS                     = "status";
        /**
         * Defaults to 1 when an insert leaves it out.
         */
        public static final String FIRST                      = "first";
        public static final String CLIENT_ADDED               = "clientAdded";
        public static final String CLIENT_UPDATED             = "clientUpdated";
        public static final String CLIENT_DELETED             = "clientDeleted";
        public static final String SERVER_ADDED               = "serverAdded";
        public static final String SERVER_UPDATED             = "serverUpdated";
        public static final String SERVER_DELETED             = "serverDeleted";
        /**
         * The _TOTAL columns are separate columns from the per-sync counters above. Both sets must be
         * written explicitly because they have no default, except NUMBER_ITEMS_IN_SYNC_TOTAL, which
         * defaults to 0.
         */
        public static final String CLIENT_ADDED_TOTAL         = "clientAddedTotal";
        public static final String CLIENT_UPDATED_TOTAL       = "clientUpdatedTotal";
        public static final String CLIENT_DELETED_TOTAL       = "clientDeletedTotal";
        public static final String SERVER_ADDED_TOTAL         = "serverAddedTotal";
        public static final String SERVER_UPDATED_TOTAL       = "serverUpdatedTotal";
        public static final String SERVER_DELETED_TOTAL       = "serverDeletedTotal";
        public static final String NUMBER_ITEMS_IN_SYNC_TOTAL = "numberItemsInSyncTotal";
    }

    /**
     * Public interface for history table.
     */
    public static final class History implements BaseColumns{
    
        /**
         * Parsed once from SyncProvider.authority when the class loads. SyncProvider.onCreate must run
         * before this class is used.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_HISTORY);
    
        static final String TABLE_NAME                = SyncProvider.TABLE_HISTORY;
        static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.history";
        static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.history";
    
        /**
         * Stored names differ from constant names. For example, START_DATE is the column date,
         * TOTAL_SIZE is size and TYPE_SYNCHRO is type.
         */
        public static final String DATABASE_ID        = "dbId";
        public static final String STATUS             = "status";
        public static final String START_DATE         = "date";
        public static final String DURATION           = "duration";
        public static final String TOTAL_SIZE         = "size";
        public static final String TYPE_SYNCHRO       = "type";
        public static final String ITEM_ACTION        = "itemaction";
        public static final String ITEM_NAME          = "itemname";
        public static final String AUTO               = "auto";    
    }

    /**
     * Public interface for syncids table.
     */
    public static final class Ids implements BaseColumns{
    
        /**
         * Parsed once from SyncProvider.authority when the class loads. SyncProvider.onCreate must run
         * first.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_SYNCIDS);
    
        static final String TABLE_NAME                = SyncProvider.TABLE_SYNCIDS;
        static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncids";
        static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.syncids";
    
        /**
         * PRIMARY_ID is stored as the TEXT column syncId, and STATUS defaults to 0 when an insert
         * leaves it out.
         */
        public static final String DATABASE_ID        = "dbId";
        public static final String PRIMARY_ID         = "syncId";
        public static final String ITEM_ID            = "itemId";
        public static final String HASH_CODE          = "hashcode";
        public static final String STATUS             = "status";
        public static final String LPARAM             = "extraLParam";
        public static final String SPARAM             = "extraSParam";
        public static final String SYNC_DATE          = "syncDate";    
    }

    /**
     * Public interface for syncinf table.
     */
    public static final class LastSyncInf implements BaseColumns{
    
        /**
         * Parsed once from SyncProvider.authority when the class loads. SyncProvider.onCreate must run
         * first.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_LAST_SYNC_INFO);
    
        static final String TABLE_NAME                = SyncProvider.TABLE_LAST_SYNC_INFO;
        static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncinf";
        static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.syncinf";
    
        /**
         * The table name is syncinf even though the class is named for the last sync. The columns are
         * plain INTEGERs with no defaults.
         */
        public static final String DATABASE_ID        = "dbId";
        public static final String START_SYNC         = "lastStartSync";
        public static final String END_SYNC           = "lastEndSync";
    }

    /**
     * Public interface for syncaccounthistory table.
     */
    public static final class SyncAccountHistory implements BaseColumns{
    
        /**
         * Parsed once from SyncProvider.authority when the class loads. SyncProvider.onCreate must
         * have run before that.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_SYNCACCOUNT_HISTORY);
    
        static final String TABLE_NAME                = SyncProvider.TABLE_SYNCACCOUNT_HISTORY;
        static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncaccounthistory";
        static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.syncaccounthistory";
    
        /**
         * NB_ITEMS_IN_SOURCE defaults to 0 when an insert leaves it out. The other columns have no
         * default.
         */
        public static final String DATABASE_HISTORY_ID= "databaseHistoryId";
        public static final String ACCOUNT_ID         = "accountId";
        public static final String NB_ITEMS_IN_SOURCE = "numberItemsInSource";
        public static final String SYNCID             = "syncId";
    }

    /**
     * Public interface for synclastoperation table.
     */
    public static final class SyncLastOperation implements BaseColumns{
    
        /**
         * Parsed once from SyncProvider.authority when the class loads. SyncProvider.onCreate must run
         * first.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + SyncProvider.authority
                + '/' + SyncProvider.TABLE_SYNC_LAST_OPERATION);
    
        /**
         * There is no item type here, so getType answers this dir type for both the table URI and its
         * /# form.
         */
        static final String TABLE_NAME                = SyncProvider.TABLE_SYNC_LAST_OPERATION;
        static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.synclastoperation";
    
        public static final String DATABASE_ID        = "dbId";
        public static final String CMD                = "cmd";
        public static final String INFO               = "info";
        public static final String LOCAL_ID           = "localID";
        /**
         * Stored as the column operatorType; use the constant, not a literal.
         */
        public static final String OPERATION_TYPE     = "operatorType";
        public static final String REMOTE_ID          = "remoteID";
        public static final String RETCMDCODE         = "retCmdCode";
        public static final String STORAGE_DATE       = "storageDate";
        public static final String SYNC_DATE          = "syncDate";

    }
}
