/*
 * Holds the URI, table name, dir MIME type and column names of the synclastoperation table. No
 * item type is declared, so SyncProvider.getType answers the dir type even for a single-row URI.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for synclastoperation table.
 */
public final class Sync$SyncLastOperation implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_SYNC_LAST_OPERATION);
    
    static final String TABLE_NAME                = SyncProvider.TABLE_SYNC_LAST_OPERATION;
    static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.synclastoperation";
    
    public static final String DATABASE_ID        = "dbId";
    public static final String CMD                = "cmd";
    public static final String INFO               = "info";
    public static final String LOCAL_ID           = "localID";
    /**
     * The constant is OPERATION_TYPE but the column is named operatorType.
     */
    public static final String OPERATION_TYPE     = "operatorType";
    public static final String REMOTE_ID          = "remoteID";
    public static final String RETCMDCODE         = "retCmdCode";
    public static final String STORAGE_DATE       = "storageDate";
    /**
     * Both dates are INTEGER columns and match the long fields of SyncProvider.TSyncLastOperation.
     */
    public static final String SYNC_DATE          = "syncDate";

}
