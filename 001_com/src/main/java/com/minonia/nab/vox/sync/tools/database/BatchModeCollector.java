/*
 * Queues ContentProviderOperations for one authority and applies them with
 * ContentResolver.applyBatch. Operations are grouped into sets opened by startSet or
 * startSetWithId and closed by endSet; setIds maps the index of each set's first operation to its
 * set id. An id-less set whose first operation is an insert gets a negative temporary id; after a
 * fully successful batch, result.newIds maps that id to the last path segment of the inserted
 * row's URI. A failed batch marks every set id with status 500. commit bulk-inserts the bulks map
 * per URI, flushes the operations, and then sets both to null.
 */
package com.minonia.nab.vox.sync.tools.database;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.engineclient.IBatchModeCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchModeCollector {
	
	public enum OpType {
        TYPE_INSERT, TYPE_UPDATE, TYPE_DELETE
    }
	
    public final Context context;
    /**
     * Pending operations; an operation's position here is its index in the applyBatch results and
     * the key used in setIds.
     */
    public ArrayList operations;
    /**
     * Maps each Uri to a List of ContentValues, sent with one bulkInsert per key on commit.
     */
    public HashMap bulks;
    public final String authority;
    public final Log log;
    /**
     * Shared by every flush, so newIds and statusCodes accumulate across batches until commit
     * returns it.
     */
    public final IBatchModeCollector.BatchModeResult result;
    /**
     * Decremented before use, so the first temporary id is -2, the next -3, and so on.
     */
    public int nextTempId;
    public final SparseArray setIds;
    /**
     * -1 when no set is open; otherwise the operations index where the open set starts.
     */
    public int setStart;
    
	
    public BatchModeCollector(final Context context, final String authority, final Log log) {
		this.context = context;
		this.log = log;
		this.authority = authority;
		this.operations = new ArrayList();
		this.bulks = new HashMap();
		this.result = new IBatchModeCollector.BatchModeResult();
        this.nextTempId = -1;

        this.setIds = new SparseArray();
        this.setStart = -1;
	}
    
    public final void deleteOperation(final ContentProviderOperation operation) {
        this.addOperation(operation, OpType.TYPE_DELETE);
    }
    
    /**
     * Returns the new temporary id only when this insert is the first operation of a set opened
     * without an id; otherwise -1.
     */
    public final int addInsertOperation(final ContentProviderOperation operation) {
        return this.addOperation(operation, OpType.TYPE_INSERT);
    }
    
    public final void addUpdateOperation(final ContentProviderOperation operation) {
        this.addOperation(operation, OpType.TYPE_UPDATE);
    }
    
    public final IBatchModeCollector.BatchModeResult commit() {
    	final LogImpl log = (LogImpl) this.log;
    	log.debug("NabCoreServices", "BatchModeCollector - commit.");
    	
        // Closes any set still open, so its operations go into the final flush.
        this.setStart = -1;
        if (this.bulks.size() > 0) {
        	log.debug("NabCoreServices", "BatchModeCollector - commit: flush bulks.");
        	final HashMap bulks = this.bulks;
        	
        	log.debug("NabCoreServices", "BatchModeCollector - flushBulks: # of bulks = " + bulks.size());
        	
            if (bulks.size() > 0) {
                for (Map.Entry bulk : (Set<Map.Entry>) bulks.entrySet()) {
                    final List bulkedValues = (List) bulk.getValue();
                    final ContentValues[] values = new ContentValues[bulkedValues.size()];
                    bulkedValues.toArray(values);
                    bulkedValues.clear();
                    log.debug("NabCoreServices",
                            "BatchModeCollector - flushOps: bulk size = " + values.length
                                    + " for URI " + bulk.getKey());
                    // The inserted count is only logged and is not recorded in result.
                    final int successNumber = context.getContentResolver().bulkInsert(
                            (Uri) bulk.getKey(), values);
                    log.debug("NabCoreServices",
                            "BatchModeCollector - flushOps: # of successfully inserted = " + successNumber);
                }
                bulks.clear();
            }
        }

        if (this.operations.size() > 0) {
        	log.debug("NabCoreServices", "BatchModeCollector - commit: flush ops.");
        	this.flushOps();
        }
        
        // After commit, any further add, endSet or commit call dereferences these nulls, so a
        // collector serves a single commit.
        this.bulks = null;
        this.operations = null;
        
        return this.result;
    }
    
    public final void endSet() {
    	final LogImpl log = (LogImpl) this.log;
    	log.debug("NabCoreServices", "BatchModeCollector - endSet");
    	
        // No operation was added since startSet. Dropping the id at that index keeps the next set,
        // which starts at the same index, from reusing it.
        if (this.setStart == this.operations.size()) {
        	log.debug("NabCoreServices", "BatchModeCollector - endSet: empty set detected.");
            this.setIds.delete(this.setStart);
        }

        this.setStart = -1;
        // Flushes at 401 or more queued operations, between sets, so a set is never split across
        // two batches.
        if (this.operations.size() > 400) {
        	log.debug("NabCoreServices", "BatchModeCollector - endSet: flush batch list");
            this.flushOps();
        }
    }
    
    public final int addOperation(final ContentProviderOperation operation, final OpType opType) {
    	int returnTempId = -1;
        
    	// Checked before adding and only outside a set. For example, with 401 operations queued
    	// and no open set, the batch is applied before this operation is appended.
    	if (this.setStart == -1 && this.operations.size() > 400) {
    		((LogImpl) this.log).debug("NabCoreServices", "BatchModeCollector - add: flush batch list");
            this.flushOps();
        }

        // The set id is fixed by the set's first operation. If the open set already holds
        // operations but has no id, IllegalAccessError is thrown.
        if (this.setStart != -1 && this.setIds.get(this.setStart) == null) {
            if (this.setStart != this.operations.size()) {
            	((LogImpl) this.log).warn("NabCoreServices", "BatchModeCollector - add: set doesn't have id.");
                throw new IllegalAccessError("BatchModeCollector - add: set doesn't have id.");
            }

            final String setId;
            if (opType == OpType.TYPE_INSERT) {
                // Generate tempId if new insert
                final int tempId = --nextTempId;
                setId = String.valueOf(tempId);
                returnTempId = tempId;

                if (this.result.newIds == null) {
                    // Created on first use; "empty" stays as the value until a successful batch
                    // replaces it with the real row id.
                    this.result.newIds = new HashMap(200 * 2);
                }
                this.result.newIds.put(setId, "empty");
            } else {
                // For an update or delete, the id is the URI's last segment, for example "42" from
                // .../raw_contacts/42; it is not put in newIds, so it is never remapped.
                setId = operation.getUri().getLastPathSegment();
            }

            this.setIds.put(this.setStart, setId);
        }
        
        this.operations.add(operation);

        return returnTempId;
    }
    
    public final int startSet() {
    	((LogImpl) this.log).debug("NabCoreServices", "BatchModeCollector - startSet");
    	this.setStart = this.operations.size();
        return this.setStart;
    }
    
    public final int startSetWithId(final String setId) {
    	((LogImpl) this.log).debug("NabCoreServices", "BatchModeCollector - startSet, with setId=" + setId);
        final int setStartIndex = this.startSet();
        // The given id takes the set's index, so addOperation will not generate a temporary id for
        // this set.
        this.setIds.put(this.setStart, setId);
        return setStartIndex;
    }
    
    public final void flushOps() {
        final SparseArray setIds = this.setIds;
        final IBatchModeCollector.BatchModeResult result = this.result;
        final ArrayList ops = this.operations;
        final String au = this.authority;
        final LogImpl log = (LogImpl) this.log;

        log.debug("NabCoreServices", "BatchModeCollector - flushOps: # of ops = " + ops.size() + " for authority " + au);

        try {
            final ContentProviderResult[] results =
            		this.context.getContentResolver().applyBatch(au, ops);
            // Ids are mapped only when the batch returns one result per operation.
            if (results != null && results.length == ops.size()) {
            	log.debug("NabCoreServices", "BatchModeCollector - flushOps: flush entirely succeeded.");

                if (result.newIds != null && setIds != null) {
                    for (int i = 0; i < setIds.size(); i++) {
                        // The key is the index of the set's first operation, whose result URI ends
                        // with the new row's id. Only ids already present in newIds are replaced.
                        final int resultIndex = setIds.keyAt(i);
                        final String setId = (String) setIds.valueAt(i);
                        if (result.newIds.containsKey(setId)) {
                            final String uid =
                                    results[resultIndex].uri.getLastPathSegment();
                            result.newIds.put(setId, uid);
                        }
                    }
                }
            }
        } catch (final Exception e) {
        	log.error("NabCoreServices", "BatchModeCollector - flushOps: Exception while applying batch.", e);
            // Set all failed setId with an error code
            if (result.statusCodes == null) { 
            	result.statusCodes = new HashMap(ops.size()); 
            }
            String lastInsertedSetId = null;
            for (int i = 0; i < ops.size(); i++) {
                // Operations with no entry take the previous set's id. For example, with setIds
                // {0:"-2", 3:"17"} and five operations, indices 0 to 2 are counted under "-2" and
                // 3 to 4 under "17"; an existing code is never overwritten.
                final String setId = (String) setIds.get(i, lastInsertedSetId);
                lastInsertedSetId = setId;
                if (!result.statusCodes.containsKey(setId)) {
                    result.statusCodes.put(setId, 500);
                }
            }
        }
        // Clearing both together restarts indices at 0 for the next batch, matching the emptied
        // operation list.
        setIds.clear();
        ops.clear();
    }
    
}
