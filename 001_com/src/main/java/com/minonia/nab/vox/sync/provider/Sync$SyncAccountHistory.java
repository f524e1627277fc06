/*
 * Holds the URI, table name, MIME types and column names of the syncaccounthistory table. Each row
 * links a databasehistory row id to an account id with INTEGER columns and no foreign key
 * constraint.
 */
package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Public interface for syncaccounthistory table.
 */
public final class Sync$SyncAccountHistory implements BaseColumns{
    
    public static final Uri contentUri = Uri.parse("content://" + SyncProvider.authority
            + '/' + SyncProvider.TABLE_SYNCACCOUNT_HISTORY);
    
    static final String TABLE_NAME                = SyncProvider.TABLE_SYNCACCOUNT_HISTORY;
    static final String CONTENT_TYPE              = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncaccounthistory";
    static final String CONTENT_ITEM_TYPE         = "vnd.voxmobili.cursor.item/vnd.voxsync.syncaccounthistory";
    
    public static final String DATABASE_HISTORY_ID= "databaseHistoryId";
    public static final String ACCOUNT_ID         = "accountId";
    /**
     * Defaults to 0 when an insert omits it.
     */
    public static final String NB_ITEMS_IN_SOURCE = "numberItemsInSource";
    public static final String SYNCID             = "syncId";
}
