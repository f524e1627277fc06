package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.BConnectorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * BCmdsEngine.
 */
public class BCmdsEngine {

    /** Last error */
    public int lastError;

    /** Error count */
    public int errorCount;

    /** Database parameters */
    public final TDataBaseParameters dbParameters;

    /** Sync event handler */
    public final ISyncEvent syncEvent;

    /** Sync context */
    public final TSyncInf syncInfo;

    /** Terminated */
    public boolean terminated;

    /** Contact or other data set manager ... */
    public BDataManager dataManager;

    /** Engine parameters */
    public Hashtable engineParams;

    /** Sync manager */
    public final BSyncManager syncManager;

    /** Suspended */
    public boolean suspended;

    /** Number of retries */
    public int retryCount;

    /** Pending commands */
    public ArrayList pendingCmds;

    /** Logger */
    public final Log log;

    // The command last sent for the database (command and message id) and whether the server's
    // final answer to it came in; items received so far, their map items, and the client ids
    // still awaited for server ids.
    public int cmdId;
    public int msgId;
    public boolean finalReceived;
    public boolean started;
    public int itemCounter;
    public final ArrayList mapItems = new ArrayList();
    public HashMap pendingTargets;

    /**
     * Creates a commands engine for the database specified in parameters.
     * A data manager is created for databases of type 2001.
     *
     * @param atLog
     *            Logger
     * @param atSyncManager
     *            Sync manager
     * @param atDbParams
     *            Database parameters
     * @param atSyncEvent
     *            Sync event handler
     *
     * @throws SyncException
     */
    public BCmdsEngine (
            final Log atLog,
            final BSyncManager atSyncManager,
            final TDataBaseParameters atDbParams,
            final ISyncEvent atSyncEvent)
    throws SyncException {
        log = atLog;
        syncManager = atSyncManager;
        dbParameters = atDbParams;
        syncEvent = atSyncEvent;
        syncInfo = new TSyncInf();

        // Only databases of type 2001 get pending commands and a data manager; for other types
        // both stay null.
        int databaseType = atDbParams.type;
        if (databaseType == 2001) {
            pendingCmds = new ArrayList();

            HashMap dataParams = new HashMap();
            // "SE" always carries the sync event; "UI" is added only when the database has a
            // cookie.
            dataParams.put("SE", atSyncEvent);
            Object cookie = atDbParams.cookie;
            if (cookie != null) {
                dataParams.put("UI", cookie);
            }
            BConnectorFactory connectorFactory = syncManager.connectorFactory;
            // For type 2001 the sync manager and its sync infos must be non-null, because the
            // connector factory and context are read from them.
            Context context = syncManager.syncInfos.context;
            dataManager = new BDataManager (log,
                    connectorFactory,
                    syncEvent,
                    atDbParams.accountId,
                    dataParams,
                    null,
                    context,
                    true);
        }
    }

    /**
     * Indicates whether this engine has been terminated (sync was interrupted).
     *
     * @return true if the engine has been terminated, FALSE otherwise
     */
    public final boolean isTerminated() {
        // This logs at verbose level on every call.
        String message = "SYNC - BCmdsEngine.isTerminated(): dbid=" + dbParameters.accountId
                + ", _terminated=" + terminated;
        Object[] args = new Object[0];
        ((LogImpl) log).verbose("NabCoreServices", message, args);
        return terminated;
    }
}
