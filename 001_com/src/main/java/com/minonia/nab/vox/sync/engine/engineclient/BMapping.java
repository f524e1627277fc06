/*
 * Tracks how the client item ids of one database, dbId, map to TSyncId entries. When persistent is
 * true, each add, remove and update is mirrored to Sync.Ids rows, either at once through the
 * ContentResolver or queued in a lazily created BatchModeCollector when batchMode is set.
 * loadMapping reads the stored rows into loadedIds, while ids is the in-memory map that
 * addSyncInf, removeSyncInf and updateSyncInf change. lastStartSync and lastEndSync are kept per
 * database in Sync.LastSyncInf through loadMapping, saveLastSyncInf and removeAll.
 */
package com.minonia.nab.vox.sync.engine.engineclient;


import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.provider.Sync;
import com.minonia.nab.vox.sync.provider.SyncProvider;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.util.HashMap;

public class BMapping {
    
    /**
     * Holds pending entries by client id, filled only by bufferInsert and bufferUpdate; a later
     * call for the same client id replaces the earlier entry.
     */
    public final HashMap buffered;
    
    // true while no mapping has been loaded from the database
    public boolean empty;

    // if false the mappings are only kept in memory
    // and nothing is written to the database
    public final boolean persistent;
    
    // mappings known in memory, keyed by client id
    public HashMap ids;

    // contains all mappings loaded from the database
    public HashMap loadedIds;
 
    /**
     * Hold the start and end of the last sync of this database. loadMapping reads them,
     * saveLastSyncInf stores them, and removeAll resets both to 0.
     */
    public long lastStartSync;
    public long lastEndSync;
    
    /**
     * Created on the first batch-mode write and reused after that; this class only queues
     * operations into it and never flushes or commits them.
     */
    public BatchModeCollector batchCollector;

    public final void bufferInsert(TSyncId syncId) {
        buffered.put(syncId.clientId, syncId);
        ((LogImpl) log).d("NabCoreServices", "SYNC- BMapping - SYNC - addSyncInf() - Buffered, Add Id = " + syncId.clientId + " Hash code = " + syncId.hash, new Object[0]);
    }
    
    public final void bufferUpdate(TSyncId syncId) {
        buffered.put(syncId.clientId, syncId);
        ((LogImpl) log).d("NabCoreServices", "SYNC - BMapping - update() - Buffered, Update Id = " + syncId.clientId + " Hash code = " + syncId.hash, new Object[0]);
    }
    
    // save TSyncId object in ids
    public final void addSyncInf(TSyncId syncId, boolean batchMode) {
        // A mapping that is not persistent skips the database and only changes ids.
        if (persistent) {
            ContentValues values = new ContentValues();
            values.put("dbId", dbId);
            values.put("itemId", syncId.clientId);
            values.put("hashcode", syncId.hash);
            values.put("status", syncId.status);
            values.put("syncId", syncId.serverId);
            // The account id is stored in extraLParam, the column that loadMapping reads back as
            // accountId.
            values.put("extraLParam", syncId.accountId);
            values.putNull("extraSParam");
            // A timestamp of 0 or less leaves syncDate out of the insert.
            if (syncId.timestamp > 0) {
                values.put("syncDate", syncId.timestamp);
            }
            if (batchMode) {
                if (batchCollector == null) {
                    batchCollector = new BatchModeCollector(context, SyncProvider.authority, log);
                }
                batchCollector.addInsertOperation(ContentProviderOperation.newInsert(Sync.Ids.CONTENT_URI).withValues(values).build());
            } else {
                context.getContentResolver().insert(Sync.Ids.CONTENT_URI, values);
            }
        }
    
        // An existing entry for the client id is kept and not replaced, so the first TSyncId added
        // stays in ids.
        if (!ids.containsKey(syncId.clientId)) {
            ids.put(syncId.clientId, syncId);
        }

        ((LogImpl) log).d("NabCoreServices", "SYNC - addSyncInf() - Add Id = " + syncId.clientId + " Hash code = " + syncId.hash, new Object[0]);
    } 
    
    public final void removeSyncInf(String clientId, boolean batchMode) {
        if (persistent) {
            if (batchMode) {
                if (batchCollector == null) {
                    batchCollector = new BatchModeCollector(context, SyncProvider.authority, log);
                }
                // The delete matches both the client id and dbId, so mappings of other databases
                // with the same item id remain.
                batchCollector.deleteOperation(ContentProviderOperation.newDelete(Sync.Ids.CONTENT_URI)
                        .withSelection("itemId=? and dbId=?", new String[] {clientId, dbId}).build());
            } else {
                context.getContentResolver().delete(Sync.Ids.CONTENT_URI, "itemId=? and dbId=?", new String[] {clientId, dbId});
            }
        }
        
        // Removes the entry from ids even when the mapping is not persistent; loadedIds is left
        // unchanged.
        ids.remove(clientId);
    }
    
    /**
     * The database row gets the hash, status, server id and any positive timestamp. The entry in
     * ids only gets the new status, and a client id not in ids is not added.
     */
    public final void updateSyncInf(String clientId, String serverId, long hash, int status, long timestamp, boolean batchMode) {
        if (persistent) {
            ContentValues values = new ContentValues();
            values.put("hashcode", hash);
            values.put("status", status);
            values.put("syncId", serverId);
            values.putNull("extraSParam");
            if (timestamp > 0) {
                values.put("syncDate", timestamp);
            }

            String _dbId = dbId;
            if (batchMode) {
                if (batchCollector == null) {
                    batchCollector = new BatchModeCollector(context, SyncProvider.authority, log);
                }
                batchCollector.addUpdateOperation(ContentProviderOperation.newUpdate(Sync.Ids.CONTENT_URI)
                        .withValues(values)
                        .withSelection("itemId=? and dbId=?", new String[] {clientId, _dbId}).build());
            } else {
                context.getContentResolver().update(Sync.Ids.CONTENT_URI,
                                                    values,
                                                    "itemId=? and dbId=?",
                                                    new String[] {clientId, _dbId});
            }
        }
        if (ids.containsKey(clientId)) {
            TSyncId syncInf = (TSyncId)ids.get(clientId);
            syncInf.status = status;
            ids.put(clientId, syncInf);
        }
    } 
    
    // load only the TSyncId entries of this database
    public final void loadMapping() {
        ContentResolver cr = context.getContentResolver();
        // Reads the id rows only when a Sync.LastSyncInf row exists for this database; without
        // that row, loadedIds and empty keep their values.
        Cursor cursor = cr.query(Sync.LastSyncInf.CONTENT_URI,
                                            new String[] {"lastStartSync", "lastEndSync"},
                                            "dbId=?",
                                            new String[] {dbId},
                                            null);
        
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                lastStartSync = cursor.getLong(0);
                lastEndSync   = cursor.getLong(1);
                cursor.close();
            
                // The reads below use the column positions of COLUMNS, from 0 for itemId to 4 for
                // extraLParam.
                cursor = context.getContentResolver().query(Sync.Ids.CONTENT_URI, COLUMNS, "dbId=?", new String[] {dbId}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        if (cursor.getCount() == 0) {
                            cursor.close();
                            return;
                        }
                        
                        empty = false;
                        // A new map replaces any earlier loadedIds, and ids is not filled from it.
                        loadedIds = new HashMap(cursor.getCount());

                        do {
                            String clientId = cursor.getString(0);
                            long hashcode = cursor.getLong(1);
                            int status = cursor.getInt(2);
                            String serverId = cursor.getString(3);
                            long accountId = cursor.getLong(4);
                            ((LogImpl) log).d("NabCoreServices", new StringBuilder("SYNC - loadSyncInf() - Read Id = ").append(clientId).append(" syncId = ").append(serverId)
                                    .append(" Hash code = ").append(hashcode).append(" status = ").append(status).toString(), new Object[0]);
                            
                            TSyncId syncInf = new TSyncId(status, hashcode, clientId, serverId);
                            syncInf.accountId = accountId;
                            loadedIds.put(clientId, syncInf);
                        } while(cursor.moveToNext());
                    }
                    cursor.close();
                }
            } else {
                cursor.close();
            }
        }
    }

    /**
     * When persistent, deletes the timestamp row and all mappings of this database. ids, loadedIds
     * and buffered stay in memory.
     */
    public final void removeAll() {
        if (persistent) {
            context.getContentResolver().delete(Sync.LastSyncInf.CONTENT_URI, "dbId=?", new String[] {dbId});
            context.getContentResolver().delete(Sync.Ids.CONTENT_URI, "dbId=?", new String[] {dbId});
        }
        
        lastStartSync = 0;
        lastEndSync   = 0;
        empty = true;

        ((LogImpl) log).d("NabCoreServices", "SYNC - BMapping, removeAll()", new Object[0]);
    }

    /**
     * This order fixes the column indexes used in loadMapping.
     */
    public final static String[] COLUMNS =  new String[] {"itemId",
                                                   "hashcode",
                                                   "status",
                                                   "syncId",
                                                   "extraLParam"} ;

    /**
     * Works as an upsert: it updates the row for dbId and inserts a row with dbId only when the
     * update matched no row. Does nothing when not persistent.
     */
    public final void saveLastSyncInf() {
        if (persistent) {
            ContentValues values = new ContentValues();
            values.put("lastStartSync", lastStartSync);
            values.put("lastEndSync", lastEndSync);
            if (context.getContentResolver().update(Sync.LastSyncInf.CONTENT_URI, values, "dbId=?", new String[] {dbId}) == 0) {
                values.put("dbId", dbId);
                context.getContentResolver().insert(Sync.LastSyncInf.CONTENT_URI, values);
            }
        }
    }

    /**
     * Stores the decimal string of the int id for selection arguments, so 7 becomes "7".
     */
    public final String dbId;

    public final Log log;  
    public final Context  context;
    
    /**
     * Starts empty with fresh ids and buffered maps. loadedIds and batchCollector stay null until
     * loadMapping finds rows or a batch write happens.
     */
    public BMapping(Context context, Log log, int dbId, boolean persistent) {
        super();

        this.log    = log;
        this.empty  = true;
        buffered = new HashMap();
        this.dbId   = Integer.toString(dbId);
        this.context = context;
        ids = new HashMap();
        this.persistent = persistent;
    }
}
