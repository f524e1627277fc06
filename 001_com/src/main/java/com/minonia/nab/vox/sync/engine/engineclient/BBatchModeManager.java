package com.minonia.nab.vox.sync.engine.engineclient;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.parser.TStatus;
import com.minonia.nab.vox.sync.engine.parser.TSyncCmd;

import java.util.ArrayList;

/**
 *
 * It handles the batch mode.<br>
 *
 */
public class BBatchModeManager {

    /**
     * Pending operations
     */
    public ArrayList pendingItems;

    /**
     * Batch contexts.
     * @see  TBatchContext
     */
    public ArrayList batchContexts;

    /**
     * Client ids of the replaced items of the batch being applied.
     */
    public ArrayList<String> replacedIds;

    /**
     * Logger
     */
    public Log log;

    /**
     * Replaces sync entry if exists, otherwise in inserts it.
     * @param syncCmd
     * @param syncItem
     * @param status
     * @param dataManager
     */
    public final void replaceEntry(
            final TSyncCmd syncCmd,
            final TSyncItem syncItem,
            final TStatus status,
            final BDataManager dataManager) {

        // A null item is ignored: nothing is queued and the status is left unchanged.
        if (syncItem == null) {
            return;
        }
        // Check if item name exists in the Database
        boolean entryExists = dataManager.exist(syncItem.name);

        // A null name that exist reports as present is rejected. A null name reported as absent
        // is queued as an insert.
        if(entryExists && syncItem.name== null) {
            Object[] args = new Object[0];
            ((LogImpl) log).error("NabCoreServices", "SYNC -  replaceEntry: sync item not defined.", args);
            return;
        }
        // Add the replace command into the batch list
        TBatchContext batchContext = new TBatchContext();
        batchContext.syncCmd = syncCmd;
        batchContext.status = status;
        // Command 2 replaces an existing entry; 1 inserts a new one.
        int command = (entryExists ?
                2 : 1);
        batchContext.batchCmd = new TBatchCmd(command, null, syncItem);
        // Status 200 is set when the command is queued, before the batch runs.
        status.code = 200;
        pendingItems.add(batchContext);
    }
}
