/*
 * Keeps the summary of the last sync run and the per-database parameters for the next one. load
 * deserializes the object from a private app file and falls back to a fresh instance when that
 * fails. It then overwrites the summary fields with the newest row of the Sync.History table and
 * that row's Sync.DatabaseHistory rows. During a sync, updateParameters and findParameters manage
 * databaseParameters by account id, and setSize marks the object dirty. save writes the object
 * back to the file and, when asked and dirty, appends a history row with linked database and
 * account rows in one batch, dropping the oldest history entry once maxHistory is reached.
 */
package com.minonia.nab.vox.sync.engine.engineclient;


import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.provider.Sync;
import com.minonia.nab.vox.sync.provider.SyncProvider;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Only the non-transient fields go into the file. The lists, flag arrays, context and log are
 * rebuilt by load, or lazily by updateParameters for databaseParameters.
 */
public class BLastSyncInfos implements Serializable {

    public int type;
    public long date;
    public long duration;
    
    public boolean auto;
    /**
     * size and status are written by save to the size and status columns of the new history row,
     * and load reads them back from the same columns.
     */
    public int size;
    public int status;
    
    public int itemAction;
    public String itemName;
    
    /**
     * Holds the per-database results of the run as TDataBaseParameters entries; save writes one
     * Sync.DatabaseHistory row per entry, and load fills the list from the rows of the newest
     * history entry.
     */
    public transient ArrayList databaseHistory;
    /**
     * Holds the working parameters, keyed by account id and created by updateParameters on first
     * use; being transient, it is not restored by load and starts null.
     */
    public transient ArrayList databaseParameters;
    
    // set when the object has changed; the history is only
    // written when this flag is set
    public boolean dirty;

    /**
     * Sets the history size at which save drops the oldest row before inserting; a fresh object
     * has 0, so whenever any history row exists the oldest one is deleted on each history save.
     */
    public int maxHistory;

    public transient SparseBooleanArray flags;

    // Databases whose next sync must send the device info, and databases synced at least once
    public transient SparseBooleanArray devInfRequired;
    public transient SparseBooleanArray syncedDbIds;

    // Date of the last item result kept (its type is itemAction)
    public long lastResultDate;
    
    // save the context we will need when we will save the object
    public transient Context context;
    public transient Log     log;

    /**
     * Names the file in the app's private storage that load and save share.
     */
    private final static String FILE = "lastsyncinfos";
    
    /**
     * Never returns null. Any failure to read the file yields a new instance, and the newest
     * history row, if present, always overrides the summary fields.
     */
    public final static BLastSyncInfos load(Context context, Log log) {
        BLastSyncInfos result = null;
        FileInputStream in = null;
        try {
            in = context.openFileInput(FILE);
            if (in != null) {
                ObjectInputStream data = new ObjectInputStream(in);
                
                result = (BLastSyncInfos) data.readObject();
                data.close();
            }
        } catch (Exception e) {
            LogImpl logImpl = (LogImpl) log;
            logImpl.w("NabCoreServices", "SYNC - Can not get infos for BLastSyncInfos:" + e.getMessage(), new Object[0]);
            logImpl.w("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  " + FILE);
        } finally {
            IOUtils.closeQuietly(in);
        }

        // A fresh object starts with empty flags and maxHistory 0. A loaded one keeps its
        // serialized fields, but databaseHistory and flags are transient and have to be recreated.
        if (result == null) {
            result = new BLastSyncInfos();
        }
        result.context = context;
        result.log     = log;
        result.databaseHistory = new ArrayList();
        result.flags = new SparseBooleanArray();
        result.devInfRequired = new SparseBooleanArray();
        result.syncedDbIds = new SparseBooleanArray();

        // read the latest history entry
        ContentResolver cr = context.getContentResolver();
        SyncProvider.TVoxSyncHistory h = null;

        // Sorts the newest history entry first, so only the first row is read.
        Cursor cursor = cr.query(Sync.History.CONTENT_URI, null, null, null, "_id DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                h = new SyncProvider.TVoxSyncHistory();
                // The row id goes into h.date and the date column into h.timestamp; the id is the
                // value that the linked Sync.DatabaseHistory rows carry as syncId.
                h.date = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                h.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                h.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                h.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                h.itemAction = cursor.getInt(cursor.getColumnIndexOrThrow("itemaction"));
                h.itemName = cursor.getString(cursor.getColumnIndexOrThrow("itemname"));
                if (cursor.getInt(cursor.getColumnIndexOrThrow("auto")) != 0) {
                    h.auto = true;
                } else {
                    h.auto = false;
                }
                // The status column lands in h.size and the size column in h.status; the copy into
                // result below crosses them again, so result.status gets the status column and
                // result.size gets the size column.
                h.size = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                h.status = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
                cursor.close();

                cursor = context.getContentResolver().query(Sync.DatabaseHistory.CONTENT_URI,
                                                                      null,
                                                                      "syncId=?",
                                                                      new String[] {Long.toString(h.date)},
                                                                      null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // If the history entry has no database rows, h.items is not assigned here.
                        h.items = new ArrayList(cursor.getCount());
                        do {
                            TDataBaseParameters p = new TDataBaseParameters();
                            p.accountId = cursor.getInt(cursor.getColumnIndexOrThrow("databaseId"));
                            p.type = cursor.getInt(cursor.getColumnIndexOrThrow("syncMode"));
                            p.count = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                            p.flags = cursor.getInt(cursor.getColumnIndexOrThrow("first"));
                            p.itemsInSyncTotal = cursor.getInt(cursor.getColumnIndexOrThrow("numberItemsInSyncTotal"));
                            // The rows of ranges are server run, server total, client run and
                            // client total, and the columns are added, deleted and updated, the
                            // same layout that save writes back.
                            p.ranges = new int[4][3];
                            
                            p.ranges[0][0] = cursor.getInt(cursor.getColumnIndexOrThrow("serverAdded"));
                            p.ranges[0][1] = cursor.getInt(cursor.getColumnIndexOrThrow("serverDeleted"));
                            p.ranges[0][2] = cursor.getInt(cursor.getColumnIndexOrThrow("serverUpdated"));
                            
                            p.ranges[1][0] = cursor.getInt(cursor.getColumnIndexOrThrow("serverAddedTotal"));
                            p.ranges[1][1] = cursor.getInt(cursor.getColumnIndexOrThrow("serverDeletedTotal"));
                            p.ranges[1][2] = cursor.getInt(cursor.getColumnIndexOrThrow("serverUpdatedTotal"));
                            
                            p.ranges[2][0] = cursor.getInt(cursor.getColumnIndexOrThrow("clientAdded"));
                            p.ranges[2][1] = cursor.getInt(cursor.getColumnIndexOrThrow("clientDeleted"));
                            p.ranges[2][2] = cursor.getInt(cursor.getColumnIndexOrThrow("clientUpdated"));
                            
                            p.ranges[3][0] = cursor.getInt(cursor.getColumnIndexOrThrow("clientAddedTotal"));
                            p.ranges[3][1] = cursor.getInt(cursor.getColumnIndexOrThrow("clientDeletedTotal"));
                            p.ranges[3][2] = cursor.getInt(cursor.getColumnIndexOrThrow("clientUpdatedTotal"));
                            h.items.add(p);
                        } while(cursor.moveToNext());
                    }
                    cursor.close();
                }
            } else {
                cursor.close();
            }
        }
        
        // Without any history row, the deserialized or default summary fields are kept.
        if (h != null) {
            result.date = h.timestamp;
            result.duration = h.duration;
            result.type = h.type;
            result.auto = h.auto;
            result.status = (int) h.size;
            result.size = h.status;
            // Replaces the empty list set above with the entries read from the database history
            // rows.
            result.databaseHistory = h.items;
            result.itemAction = h.itemAction;
            result.itemName = h.itemName;
        }
        return result;
    }
    
    /**
     * Does a linear search for the first entry with this account id, and returns null when
     * databaseParameters is null or has no match.
     */
    public final TDataBaseParameters findParameters(int accountId) {
        if (databaseParameters != null) {
            for(int i = 0; i < databaseParameters.size(); i++) {
                TDataBaseParameters current = (TDataBaseParameters) databaseParameters.get(i);
                if (current.accountId == accountId) {
                    return current;
                }
            }
        }
        return null;
    }
    
    /**
     * Works as an upsert keyed by accountId. An existing entry only gets accountId, type, cookie
     * and uids replaced and keeps its other fields, while a new entry is appended, creating the
     * list on first use; dirty is not changed.
     */
    public final TDataBaseParameters updateParameters(int accountId, int type, Object cookie, TUids[] uids) {
        TDataBaseParameters result = findParameters(accountId);
        if (result == null) {
            result = new TDataBaseParameters();
            if (databaseParameters == null) {
                databaseParameters = new ArrayList();
            }
            databaseParameters.add(result);
        }
        result.accountId = accountId;
        result.type      = type;
        result.cookie    = cookie;
        result.uids      = uids;
        
        return result;
    }

    /**
     * Sets dirty only when the value changes, so setting the same size again does not force a
     * history write.
     */
    public final void setSize(int size) {
        if (this.size != size) {
            this.size = size;
            dirty = true;
        }
    }
    
    /**
     * Always rewrites the file first, whatever includeHistory is. The history part also needs
     * dirty set and status other than 8228.
     */
    public final void save(boolean includeHistory) {
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file.
            out = context.openFileOutput(FILE, Context.MODE_PRIVATE);
            if (out != null) {
                ObjectOutputStream data = new ObjectOutputStream(out);
                data.writeObject(this);
                data.flush();
                data.close();
            }
        } catch (IOException e) {
            ((LogImpl) log).e("NabCoreServices", "SYNC - Can not save lastsyncinfos:" + e.getMessage(), e, new Object[0]);
        } finally {
            IOUtils.closeQuietly(out);
        }

        if (includeHistory) {
            ((LogImpl) log).d("NabCoreServices", "SYNC - SyncProvider - saveHistory status " + status, new Object[0]);
            if (dirty && status != 8228) {
                // Ascending ids make the first row the oldest entry, and the cursor count is the
                // current number of history rows.
                Cursor cursor = context.getContentResolver().query(Sync.History.CONTENT_URI, new String[] {"_id"}, null, null, "_id ASC");
                // Drops only one entry per save. With maxHistory 10 and 10 rows, the oldest row
                // goes and the insert brings the count back to 10, but with 12 rows the count
                // stays at 12.
                if (cursor != null && cursor.moveToFirst() && cursor.getCount() >= maxHistory) {
                    // history is full: drop the oldest entry and the rows linked to it
                    long oldestId = cursor.getLong(0);
                    cursor.close();
                    context.getContentResolver().delete(ContentUris.withAppendedId(Sync.History.CONTENT_URI, oldestId), null, null);
                    // The linked rows are deleted by syncId, because they carry the id of the
                    // dropped history row.
                    context.getContentResolver().delete(Sync.DatabaseHistory.CONTENT_URI, "syncId=?", new String[] {Long.toString(oldestId)});
                    context.getContentResolver().delete(Sync.SyncAccountHistory.CONTENT_URI, "syncId=?", new String[] {Long.toString(oldestId)});
                } else if (cursor != null) {
                    cursor.close();
                }

                BatchModeCollector collector = new BatchModeCollector(context, SyncProvider.authority, log);
                // Gives the index the history insert will have in the batch; the back references
                // below use its resulting id as syncId.
                int historyPosition = collector.operations.size();
                ContentValues values = new ContentValues(8);
                values.put("date", Long.valueOf(date));
                values.put("duration", Long.valueOf(duration));
                values.put("type", Integer.valueOf(type));
                values.put("status", Integer.valueOf(status));
                values.put("size", Integer.valueOf(size));
                values.put("itemaction", Integer.valueOf(itemAction));
                values.put("itemname", itemName);
                if (auto) {
                    values.put("auto", Long.valueOf(1L));
                } else {
                    values.put("auto", Long.valueOf(0L));
                }
                collector.addInsertOperation(ContentProviderOperation.newInsert(Sync.History.CONTENT_URI).withValues(values).build());

                // With a null or empty list, the history row is still written, just without
                // database rows.
                if (databaseHistory != null && databaseHistory.size() != 0) {
                    ContentValues databaseValues = new ContentValues(17);
                    for (TDataBaseParameters p : (ArrayList<TDataBaseParameters>) databaseHistory) {
                        // One ContentValues is reused for every database, so clearing it keeps the
                        // keys of the previous entry out of this row.
                        databaseValues.clear();
                        databaseValues.put("databaseId", Integer.valueOf(p.accountId));
                        databaseValues.put("database", "");
                        databaseValues.put("syncMode", Integer.valueOf(p.type));
                        databaseValues.put("status", Integer.valueOf(p.count));
                        databaseValues.put("first", Integer.valueOf(p.flags));
                        databaseValues.put("numberItemsInSyncTotal", Integer.valueOf(p.itemsInSyncTotal));
                        int[][] ranges = p.ranges;
                        databaseValues.put("serverAdded", Integer.valueOf(ranges[0][0]));
                        databaseValues.put("serverUpdated", Integer.valueOf(ranges[0][2]));
                        databaseValues.put("serverDeleted", Integer.valueOf(ranges[0][1]));
                        databaseValues.put("serverAddedTotal", Integer.valueOf(ranges[1][0]));
                        databaseValues.put("serverUpdatedTotal", Integer.valueOf(ranges[1][2]));
                        databaseValues.put("serverDeletedTotal", Integer.valueOf(ranges[1][1]));
                        databaseValues.put("clientAdded", Integer.valueOf(ranges[2][0]));
                        databaseValues.put("clientUpdated", Integer.valueOf(ranges[2][2]));
                        databaseValues.put("clientDeleted", Integer.valueOf(ranges[2][1]));
                        databaseValues.put("clientAddedTotal", Integer.valueOf(ranges[3][0]));
                        databaseValues.put("clientUpdatedTotal", Integer.valueOf(ranges[3][2]));
                        databaseValues.put("clientDeletedTotal", Integer.valueOf(ranges[3][1]));
                        collector.addInsertOperation(ContentProviderOperation.newInsert(Sync.DatabaseHistory.CONTENT_URI)
                                .withValueBackReference("syncId", historyPosition).withValues(databaseValues).build());

                        if (p.accountItemCounts != null) {
                            ((LogImpl) collector.log).d("NabCoreServices", "BatchModeCollector - getNextOperationPosition", new Object[0]);
                            // position of the database history insert just added
                            int databasePosition = collector.operations.size() - 1;
                            LinkedHashMap accounts = p.accountItemCounts;
                            ContentValues accountValues = new ContentValues(2);
                            if (accounts != null) {
                                // Each account of this database gets one Sync.SyncAccountHistory
                                // row that points back to both the database row and the history
                                // row. Keys must be Long and values Integer, or the casts below
                                // throw.
                                for (Map.Entry entry : (Set<Map.Entry>) accounts.entrySet()) {
                                    accountValues.clear();
                                    // Skips null entries without writing a row.
                                    if (entry != null) {
                                        Long accountId = (Long) entry.getKey();
                                        Integer itemCount = (Integer) entry.getValue();
                                        accountValues.put("accountId", accountId);
                                        accountValues.put("numberItemsInSource", itemCount);
                                        collector.addInsertOperation(ContentProviderOperation.newInsert(Sync.SyncAccountHistory.CONTENT_URI)
                                                .withValueBackReference("databaseHistoryId", databasePosition)
                                                .withValueBackReference("syncId", historyPosition).withValues(accountValues).build());
                                    }
                                }
                            }
                        }
                    }
                }
                // Sends the batch only after every row has been queued, because the back
                // references need the history insert in the same batch.
                collector.flushOps();
                collector.commit();
            }
        }
    }
}
