/*
 * Runs one sync for a set of databases, either on the caller's thread or on a new minimum-priority
 * thread, and reports its progress and result through numbered events on the sync event handler.
 * start stores the connector factory, event handler and option bits in fields, marks the launcher
 * running and counts it as active; runSync then reads those fields. runSync builds a BSyncManager
 * and its engines, either fresh or rebuilt from saved suspend infos, counts each database's
 * changes and may end early before calling the manager's sync. It repeats while the server asks to
 * stop, resuming each time. The fields state, syncManager, running and activeCount are shared by
 * start, runSync and the final event.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.BConnectorFactory;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Creates a processing Thread for the sync.
 *
 */
public class ASyncLauncher implements Runnable {

    /** Thread from this class */
    public Thread thread;

    /** Sync manager*/
    public BSyncManager syncManager;

    /** Sync context */
    public final BSyncInfos syncInfos;

    /** Device configuration */
    public final DeviceTools deviceTools;

    /** Sync events handler */
    public ISyncEvent syncEvent;

    /** Connector factory */
    public BConnectorFactory connectorFactory;

    /** Sync state: -1 when idle, otherwise the number of changes found */
    public int state;

    /** Sync parameters */
    public int options;

    /** Is the sync running ? */
    public boolean running;

    /** Does an engine have anything to sync ? */
    public boolean pendingChanges;

    /** Number of active instances */
    public int activeCount;

    /** Logger */
    public final Log log;

    /** Mobile Network Manager */
    public final NetworkManager networkManager;

    /**
     * Creates a sync launcher.
     *
     * @param atNetworkManager
     *            Network manager
     * @param atSyncInfos
     *            Sync context
     * @param atLogger
     *            Logger
     * @param atDeviceTools
     *            Device configuration
     */
    public ASyncLauncher (
            final NetworkManager atNetworkManager,
            final BSyncInfos atSyncInfos,
            final Log atLogger,
            final DeviceTools atDeviceTools) {
        log = atLogger;
        networkManager = atNetworkManager;
        deviceTools = atDeviceTools;
        syncInfos = atSyncInfos;
        thread = null;
        // -1 marks the launcher as idle; runSync's first test relies on this value to decide
        // whether to prepare a new manager.
        state = -1;
    }

    /**
     * Runs the sync synchronously. The engines are reused if the sync was
     * already run but suspended before.
     *
     * @return return code of the sync.
     */
    public final int runSync() {
        // result carries the return code out of the loop; serverStopRequested decides whether the
        // loop runs again.
        int result;
        boolean serverStopRequested;

        do {
            // A non-idle state with a manager still present skips all preparation and goes
            // straight to running that manager; the preset 8197 is returned only if the manager
            // turns out to be stopped.
            if (state != -1 && syncManager != null) {
                result = 8197;
            } else {
                if (syncEvent != null) {

                    ((SyncLauncher)syncEvent).event(0, 0, null);

                    // Reset to 0 here so that the change counting further down starts from zero.
                    state = 0;
                    ArrayList<Integer> accountIdList = new ArrayList<Integer>();
                    Iterator<TDataBaseParameters> paramIter = null;
                    ArrayList<TDataBaseParameters> dbParams = syncInfos.lastSyncInfos.databaseParameters;
                    if (dbParams != null) { paramIter = dbParams.iterator(); }
                    int[] datasetList = null;
                    if (paramIter != null && paramIter.hasNext()) {
                        while (paramIter.hasNext()) {
                            TDataBaseParameters dbParam = paramIter.next();
                            int type = dbParam.type;
                            // Databases of types 2001 and 2002 are left out of the count sent with
                            // event 18; for example parameters of types 2001, 3 and 5 give two
                            // account ids, so the event reports 2.
                            if (type != 2001
                                    && type != 2002) {
                                accountIdList.add(dbParam.accountId);
                            }
                        }
                        if (accountIdList.size()>0) {
                            datasetList = new int[accountIdList.size()];
                            Iterator<Integer> i = accountIdList.iterator();
                            int dsIndex = 0;
                            while (i.hasNext()) { datasetList[dsIndex] = i.next(); dsIndex++;}
                        }
                    }
                    // The count equals datasetList.length, and stays 0 when there are no
                    // parameters or every database was excluded.
                    int nbDatasets = 0;
                    if (datasetList != null) {
                        for (int j=0; j < datasetList.length; j++) { nbDatasets++; }
                    }
                    ((SyncLauncher)syncEvent).event(18, nbDatasets, null);
                }
                // A new manager is created for each pass through this branch, including the resume
                // passes triggered by a server stop.
                syncManager = new BSyncManager(networkManager, connectorFactory, syncEvent, syncInfos, log, deviceTools);
                // Option bit 8 turns off the saving of suspend infos; bit 1 asks to resume a
                // stopped sync instead of starting afresh.
                if ((options & 8) > 0) {
                    syncManager.saveSuspendInfos = false;
                }
                boolean resuming = (options & 1) > 0;
                if (resuming) {
                    Object[] resumeArgs = new Object[0];
                    ((LogImpl) log).debug("NabCoreServices", "SYNC - previous sync was stopped, so resume the sync", resumeArgs);
                    // Keep the cookies of the known databases before clearing them
                    ArrayList knownParams = syncInfos.lastSyncInfos.databaseParameters;
                    // Cookies are taken by account id before the parameter list is cleared, so
                    // that updateParameters can attach them again to the rebuilt entries; entries
                    // that are null or have no cookie are skipped.
                    Iterator knownIter = knownParams == null ? null : knownParams.iterator();
                    ArrayList sizedParams = syncInfos.lastSyncInfos.databaseParameters;
                    Hashtable cookies = new Hashtable(sizedParams == null ? 0 : sizedParams.size());
                    while (knownIter != null && knownIter.hasNext()) {
                        TDataBaseParameters dbParam = (TDataBaseParameters) knownIter.next();
                        if (dbParam != null && dbParam.cookie != null) {
                            cookies.put(dbParam.accountId, dbParam.cookie);
                        }
                    }
                    // After clearing, the list holds only the databases re-added from the
                    // suspended entries below.
                    ArrayList clearedParams = syncInfos.lastSyncInfos.databaseParameters;
                    if (clearedParams != null) {
                        clearedParams.clear();
                    }

                    BSyncManager resumeManager = syncManager;
                    BSyncInfos resumeInfos = resumeManager.syncInfos;
                    ArrayList<BSyncEngine> engines = new ArrayList<BSyncEngine>();
                    Object[] managerArgs = new Object[0];
                    Log resumeLog = resumeManager.logger;
                    LogImpl resumeLogImpl = (LogImpl) resumeLog;
                    resumeLogImpl.debug("NabCoreServices", "SYNC: BSyncManager: resume sync.", managerArgs);
                    // If the manager is already stopped, nothing is loaded and 8197 stops the sync
                    // at the result check.
                    if (resumeManager.syncStopped) {
                        resumeLogImpl.debug("NabCoreServices", "SYNC: BSyncManager: resume sync is suspended.");
                        result = 8197;
                    } else {
                        // result is preset to 8201 and stays so when no suspend info is found,
                        // which makes the result check end the sync after fresh engines were
                        // created.
                        resumeManager.initSession();
                        result = 8201;
                        boolean suspendInfoFound = true;
                        try {
                            resumeManager.resuming = true;
                            // The loaded infos are also stored in the manager, where exists() is
                            // checked after the loop to choose between events 7 and 8.
                            ArrayList suspendedEntries =
                                    (resumeManager.suspendInfos = BSuspendInfos.load(resumeInfos.context, resumeLog)).items;
                            if (suspendedEntries == null) {
                                Object[] noInfoArgs = new Object[0];
                                ((LogImpl) resumeLog).debug("NabCoreServices",
                                        "SYNC: BSyncManager: resume sync, but no suspended info found.", noInfoArgs);
                                resumeManager.createEngines();
                                suspendInfoFound = false;
                            } else {
                                // Rebuild one engine per suspended database
                                for (byte[] entry : (ArrayList<byte[]>) suspendedEntries) {
                                    // Each entry is read in a fixed order: database id, database
                                    // type, a UTF string that is skipped, then the rest of the
                                    // stream, which BSyncEngine's constructor consumes before the
                                    // stream is closed.
                                    ByteArrayInputStream byteInput = new ByteArrayInputStream(entry);
                                    DataInputStream input = new DataInputStream(byteInput);
                                    int dbId = input.readInt();
                                    int dbType = input.readInt();
                                    input.readUTF();
                                    Object cookie = cookies.get(dbId);
                                    // Re-adds the database to the last sync infos with its saved
                                    // cookie, or null when none was kept, before the engine is
                                    // built from it.
                                    TDataBaseParameters dbParam = resumeInfos.lastSyncInfos.updateParameters(dbId, dbType, cookie, null);
                                    Log engineLog = resumeManager.logger;
                                    ISyncEvent engineEvent = resumeManager.syncEvent;
                                    resumeInfos.refresh();
                                    engines.add(new BSyncEngine(engineLog, resumeManager, dbParam, engineEvent, input));
                                    input.close();
                                }
                                result = 0;
                            }
                        } catch (SyncException e) {
                            // SyncException codes 23 and 24 map to 8236 and 8237 and any other
                            // code to 8194; other exceptions give 8194 and running out of memory
                            // gives 8195.
                            int errorCode = e.errorCode;
                            if (errorCode == 23) {
                                result = 8236;
                            } else if (errorCode == 24) {
                                result = 8237;
                            } else {
                                result = 8194;
                            }
                            resumeLogImpl.logException("NabCoreServices", "SYNC - Error returned " + result, e);
                        } catch (Exception e) {
                            resumeLogImpl.logException("NabCoreServices", "SYNC - Error returned 8194", e);
                            result = 8194;
                        } catch (OutOfMemoryError e) {
                            resumeLogImpl.logException("NabCoreServices", "SYNC - Error returned 8195", e);
                            result = 8195;
                        }
                        // Engines rebuilt before a failure are still installed, but the error
                        // result stops the sync below. An empty entry list with no error creates
                        // fresh engines and yields 8201.
                        if (suspendInfoFound) {
                            if (engines.size() > 0) {
                                resumeManager.resuming = true;
                                // toArray fills the newly assigned array in place because its size
                                // equals the list size, so the manager receives the rebuilt
                                // engines in entry order.
                                engines.toArray(resumeManager.engines = new BSyncEngine[engines.size()]);
                            } else if (result == 0) {
                                resumeLogImpl.debug("NabCoreServices",
                                        "SYNC: BSyncManager: resume sync, but no sync engine found.");
                                resumeManager.createEngines();
                                result = 8201;
                            }
                        }
                    }
                } else {
                    // A fresh start creates the engines directly and returns their status.
                    result = syncManager.createEngines();
                }
                // Any nonzero code, such as 8201 from a resume with no suspend info, leaves the
                // loop and goes to the final reporting.
                if (result != 0) {
                    // Initialization error, interrupt the sync
                    String message = "SYNC - interrupting sync due to incorrect initialization: " + result;
                    Object[] args = new Object[0];
                    ((LogImpl) log).debug("NabCoreServices", message, args);
                    break;
                }

                Object[] args = new Object[0];
                LogImpl logImpl = (LogImpl) log;
                logImpl.debug("NabCoreServices", "SYNC - SyncLauncher.checkNumberOfChanges", args);
                // state becomes the sum of each database's change count, and a database with no
                // matching engine adds -1; for example counts of 3 and -1 give 2.
                state = 0;
                int[] dbIds = syncManager.getDatabaseIds();
                if (dbIds != null) {
                    TSyncInf syncInf = new TSyncInf();
                    String logMsg = "";
                    // The same TSyncInf object is passed with every event 11, holding the count of
                    // the database just handled.
                    for (int i=0; i<dbIds.length; i++) {
                        int currentDatabase = 0;
                        // Number of changes of the engine handling this database, -1 if unknown
                        int nbChanges = -1;
                        // A SyncException from one engine is logged and that database counts as
                        // -1, so the other databases are still checked.
                        try {
                            if (syncManager.engines != null) {
                                for (int k = 0; k < syncManager.engines.length; k++) {
                                    BSyncEngine engine = syncManager.engines[k];
                                    if (engine.dbParameters.accountId == dbIds[i]) {
                                        engine.checkNumberOfChanges();
                                        nbChanges = engine.changeCount;
                                        break;
                                    }
                                }
                            }
                        } catch (SyncException e) {
                            Object[] errorArgs = new Object[0];
                            ((LogImpl) syncManager.logger).logException("NabCoreServices", "SYNC", e, errorArgs);
                        }
                        syncInf.nbChanges = nbChanges;
                        state += nbChanges;
                        // Messages accumulate across databases and are logged once after the loop,
                        // each showing the running total rather than that database's own count.
                        logMsg = new StringBuilder().append(logMsg).append("SYNC - SyncLauncher.checkNumberOfChanges: dbId=")
                            .append(dbIds[i]).append(", # = ").append(state).toString();
                        if (syncEvent != null) {
                            currentDatabase = dbIds[i];
                            ((SyncLauncher)syncEvent).event(11, currentDatabase, syncInf);
                        }
                    }
                    logImpl.debug("NabCoreServices", logMsg);
                }

                // pendingChanges becomes true as soon as one database's engine has mappingReady
                // set; databases without a matching engine count as not ready.
                pendingChanges = false;
                dbIds = syncManager.getDatabaseIds();
                if (dbIds != null) {
                    for (int i=0; i<dbIds.length; i++) {
                        boolean mappingReady = false;
                        if (syncManager.engines != null) {
                            for (int k = 0; k < syncManager.engines.length; k++) {
                                BSyncEngine engine = syncManager.engines[k];
                                if (engine.dbParameters.accountId == dbIds[i]) {
                                    mappingReady = engine.dataManager.mappingReady;
                                    break;
                                }
                            }
                        }
                        if (mappingReady) {
                            pendingChanges = mappingReady;
                            break;
                        }
                    }
                }

                // A stopped manager ends the run here: the status is set to 8197 and marked dirty
                // only if it changed, event 7 is sent, and the active count is decremented, since
                // this return bypasses the end of the method.
                if (syncManager.syncStopped) {
                    // Update the sync status
                    BLastSyncInfos lastSyncInfos = syncInfos.lastSyncInfos;
                    if (lastSyncInfos.status != 8197) {
                        lastSyncInfos.status = 8197;
                        lastSyncInfos.dirty = true;
                    }
                    if (syncEvent != null) {
                        ((SyncLauncher)syncEvent).event(7, 8197, null);
                    }
                    running = false;
                    syncManager.terminateSync(2);
                    syncManager = null;
                    state = -1;
                    addActiveCount(-1);
                    return 8197;
                }
                // Preset so that a stopped manager below leaves 8197 as the result.
                result = 8197;
                // Ends early only with option bit 2, no ready mapping and a summed count of 0;
                // counts of 1 and -1 also sum to 0 and end the sync here.
                if (!pendingChanges && state == 0
                        && (options & 2) > 0)  {
                    // State == 0 : there are really no changes found
                    syncManager.terminateSync(2);
                    syncManager = null;
                    state = -1;
                    if (syncEvent != null) {
                        ((SyncLauncher)syncEvent).event(8, 8214, null);
                    }
                    running = false;
                    addActiveCount(-1);
                    return 8214;
                }
                // Event 16 carries the option bits just before the sync runs.
                if (syncEvent != null) {
                    ((SyncLauncher)syncEvent).event(16, options, null);
                }
            }

            // Run the sync itself
            BSyncManager activeManager = syncManager;
            Log managerLog = activeManager.logger;
            BSyncInfos managerInfos = activeManager.syncInfos;
            // The start time is passed to saveLastSyncInfos once the sync ends.
            long startTime = System.currentTimeMillis();
            // A stopped manager skips the run, and result keeps its earlier value.
            if (!activeManager.syncStopped) {
                // Engines are created again only when the manager has no session (its connection,
                // which createEngines opens); otherwise the engines prepared above are reused.
                if (activeManager.connection == null) {
                    result = activeManager.createEngines();
                } else {
                    result = 0;
                }
                if (result == 0) {
                    try {
                        result = activeManager.sync();
                    } catch (OutOfMemoryError e) {
                        result = 8195;
                        Object[] errorArgs = new Object[0];
                        ((LogImpl) managerLog).logException("NabCoreServices", "SYNC - Error returned 8195", e, errorArgs);
                    } catch (Exception e) {
                        result = 8194;
                        Object[] errorArgs = new Object[0];
                        ((LogImpl) managerLog).logException("NabCoreServices", "SYNC - Error returned 8194", e, errorArgs);
                    } finally {
                        // This runs even after a caught error; the code returned by
                        // saveLastSyncInfos replaces result, and only codes 0, 8225, 8212, 8224,
                        // 8200 and 8222 end a first sync.
                        result = activeManager.saveLastSyncInfos(result, startTime);
                        if ((result == 0 || result == 8225 || result == 8212 || result == 8224 || result == 8200
                                || result == 8222) && managerInfos.firstSync) {
                            managerInfos.firstSync = false;
                            managerInfos.firstSyncDone = true;
                        }
                        // The sync infos are saved on every run that reaches this point, whatever
                        // the result.
                        managerInfos.saveSyncInfos();
                    }
                }
            }

            // When the server asks to stop, the resume bit is set and state goes back to idle, so
            // the next pass builds a new manager and loads the suspend infos.
            serverStopRequested = syncManager.serverStopRequested;
            if (serverStopRequested) {
                // Run again, resuming the stopped sync
                options |= 1;
                state = -1;
            }
        } while (serverStopRequested);
        // Reached after the loop or from the early break at the initialization check; the launcher
        // is marked idle and inactive before the final event is sent.
        running = false;
        state = -1;
        addActiveCount(-1);
        TSyncInf syncInf = null;

        // A positive error detail is attached to the final event; otherwise the event carries
        // null.
        int errorDetail = syncManager.errorDetail;
        if (errorDetail > 0) {
            syncInf = new TSyncInf(0);
            syncInf.errorDetail = errorDetail;
        }
        // Event 7 means the sync can be resumed from the saved suspend infos, and event 8 means it
        // ended; the manager is released before either event is sent.
        if (syncManager.suspendInfos.exists()) {
            // sync can be resumed
            syncManager = null;
            if (syncEvent != null) {
                ((SyncLauncher)syncEvent).event(7, result, syncInf);
            }
        } else {
            syncManager = null;
            if (syncEvent != null) {
                ((SyncLauncher)syncEvent).event(8, result, syncInf);
            }
        }
        return result;
    }

    /**
     * Runs the sync in the calling thread if bit 4 of the options is set,
     * otherwise launches it in a new thread.
     *
     * @param atConnectorFactory
     * @param atSyncEvent
     * @param atOptions
     * @return return code
     */
    public final int start(BConnectorFactory atConnectorFactory, ISyncEvent atSyncEvent, int atOptions) {
        int ret = 0;
        // Option bit 4 runs the sync synchronously and returns its code; this path does not check
        // how many launches are already active.
        if ((atOptions & 4) > 0) {
            syncEvent = atSyncEvent;
            connectorFactory = atConnectorFactory;
            options = atOptions;
            running = true;
            addActiveCount(1);
            ret = runSync();
        } else {
            // The background path refuses with 8219 when more than one launch is already active,
            // and returns 0 right after starting the thread otherwise.
            if (activeCount > 1) {
                ret = 8219;
            } else {
                addActiveCount(1);
                // Joining waits for a previous thread to finish before the fields it reads are
                // overwritten with the new handler, factory and options.
                if (thread != null) {
                    try {
                        thread.join();
                    } catch (Exception e) {
                        Object[] args = new Object[0];
                        ((LogImpl) log).logException("NabCoreServices", "SYNC", e, args);
                    }
                    thread = null;
                }
                syncEvent = atSyncEvent;
                connectorFactory = atConnectorFactory;
                options = atOptions;
                running = true;
                // The thread runs run(), which discards runSync's return code, so a background
                // caller learns the result only through events 7 and 8.
                thread = new Thread(this);
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            }
        }
        return ret;
    }

    /**
     * Implementation of the Runnable interface.
     */
    @Override
    public final void run() {
        runSync();
    }

    /** Adds delta to the number of active instances. */
    private synchronized void addActiveCount(int delta) {
        // The method is synchronized, so updates from start and from the sync thread take turns on
        // this launcher's monitor.
        activeCount += delta;
    }
}
