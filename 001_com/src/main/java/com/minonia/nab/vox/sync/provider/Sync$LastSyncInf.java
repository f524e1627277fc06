/*
 * Holds the URI, table name, MIME types and column names of the syncinf table. Each row carries a
 * dbId and two INTEGER columns for the last sync's start and end.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for syncinf table.
 */
public final class Sync$LastSyncInf implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_LAST_SYNC_INFO);
    
    static final String TABLE_NAME                = SyncProvider.TABLE_LAST_SYNC_INFO;
    static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncinf";
    static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.syncinf";
    
    public static final String DATABASE_ID        = "dbId";
    public static final String START_SYNC         = "lastStartSync";
    public static final String END_SYNC           = "lastEndSync";
}
