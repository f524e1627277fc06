/*
 * Holds the URI, table name, MIME types and column names of the syncids table. This is the only
 * table whose dir route in SyncProvider.query honours a groupby query parameter.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for syncids table.
 */
public final class Sync$Ids implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_SYNCIDS);
    
    static final String TABLE_NAME                = SyncProvider.TABLE_SYNCIDS;
    static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncids";
    static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.syncids";
    
    public static final String DATABASE_ID        = "dbId";
    /**
     * The column is named syncId and is stored as TEXT, just like itemId.
     */
    public static final String PRIMARY_ID         = "syncId";
    public static final String ITEM_ID            = "itemId";
    public static final String HASH_CODE          = "hashcode";
    /**
     * Defaults to 0 when an insert omits it; hashcode in this table is INTEGER.
     */
    public static final String STATUS             = "status";
    public static final String LPARAM             = "extraLParam";
    public static final String SPARAM             = "extraSParam";
    public static final String SYNC_DATE          = "syncDate";    
}
