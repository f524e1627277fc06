/*
 * Names the URI and the two keys, dbId and syncMode, that SyncProvider reads from ContentValues to
 * set or change its in-memory current sync record. No database table stands behind this URI.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for the current sync info.
 */
public final class Sync$CurrentSyncInf implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_CURRENT_SYNC_INFO);
    
    static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.currentsyncinf";
    
    public static final String DB_ID              = "dbId";
    public static final String SYNC_MODE          = "syncMode";
}
