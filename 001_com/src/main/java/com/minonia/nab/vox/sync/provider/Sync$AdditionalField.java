/*
 * Holds the URI, table name, MIME types and column names of the additionalfield table, which
 * SyncProvider.DatabaseHelper creates with hashcode stored as TEXT and version as INTEGER.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for additionalfield table.
 */
public final class Sync$AdditionalField implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_ADDITIONAL_FIELD);
    
    static final String TABLE_NAME                = SyncProvider.TABLE_ADDITIONAL_FIELD;
    static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.additionalfield";
    static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.additionalfield";
    
    public static final String ITEM_ID            = "itemid";
    public static final String DB_ID              = "dbId";
    public static final String VERSION            = "version";
    public static final String HASHCODE           = "hashcode";
    public static final String LAST_MODIFIED      = "lastmodified";    
}
