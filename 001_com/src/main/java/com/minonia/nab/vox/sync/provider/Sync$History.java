/*
 * Holds the URI, table name, MIME types and column names of the history table.
 * SyncProvider.DatabaseHelper stores itemname as TEXT and every other column as INTEGER.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for history table.
 */
public final class Sync$History implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_HISTORY);
    
    static final String TABLE_NAME                = SyncProvider.TABLE_HISTORY;
    static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.history";
    static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.history";
    
    public static final String DATABASE_ID        = "dbId";
    public static final String STATUS             = "status";
    /**
     * The constant is named START_DATE but the column is called date; queries must use the string
     * value.
     */
    public static final String START_DATE         = "date";
    public static final String DURATION           = "duration";
    public static final String TOTAL_SIZE         = "size";
    public static final String TYPE_SYNCHRO       = "type";
    public static final String ITEM_ACTION        = "itemaction";
    public static final String ITEM_NAME          = "itemname";
    /**
     * Stored as INTEGER, so a boolean value has to be written as a number.
     */
    public static final String AUTO               = "auto";    
}
