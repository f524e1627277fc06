/*
 * Holds the URI, table name, MIME types and column names of the databasehistory table.
 * SyncProvider.DatabaseHelper stores database as TEXT and every other column here as INTEGER.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for databasehistory table.
 */
public final class Sync$DatabaseHistory implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_DATABASE_HISTORY);
    
    static final String TABLE_NAME                        = SyncProvider.TABLE_DATABASE_HISTORY;
    static final String CONTENT_TYPE                      = "vnd.voxmobili.cursor.dir/vnd.voxsync.databasehistory";
    static final String CONTENT_ITEM_TYPE                 = "vnd.voxmobili.cursor.item/vnd.voxsync.databasehistory";
    
    public static final String SYNC_ID                    = "syncId";
    public static final String DATABASE                   = "database";
    public static final String DATABASE_ID                = "databaseId";
    public static final String SYNC_MODE                  = "syncMode";
    public static final String STATUS                     = "status";
    /**
     * The table declares this column with default 1, so an insert that omits it stores 1.
     */
    public static final String FIRST                      = "first";
    public static final String CLIENT_ADDED               = "clientAdded";
    /**
     * Per-sync counters and the *_TOTAL counters below are separate columns with no default, so
     * they stay NULL unless the inserted values set them.
     */
    public static final String CLIENT_UPDATED             = "clientUpdated";
    public static final String CLIENT_DELETED             = "clientDeleted";
    public static final String SERVER_ADDED               = "serverAdded";
    public static final String SERVER_UPDATED             = "serverUpdated";
    public static final String SERVER_DELETED             = "serverDeleted";
    public static final String CLIENT_ADDED_TOTAL         = "clientAddedTotal";
    public static final String CLIENT_UPDATED_TOTAL       = "clientUpdatedTotal";
    public static final String CLIENT_DELETED_TOTAL       = "clientDeletedTotal";
    public static final String SERVER_ADDED_TOTAL         = "serverAddedTotal";
    public static final String SERVER_UPDATED_TOTAL       = "serverUpdatedTotal";
    public static final String SERVER_DELETED_TOTAL       = "serverDeletedTotal";
    /**
     * The only counter with a default: it stores 0 when omitted.
     */
    public static final String NUMBER_ITEMS_IN_SYNC_TOTAL = "numberItemsInSyncTotal";
}
