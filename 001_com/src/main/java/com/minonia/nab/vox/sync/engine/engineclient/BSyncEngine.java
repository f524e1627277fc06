/*
 * Runs one database's part of a sync session on the client. The constructor builds a BDataManager;
 * when given a saved stream, it first restores a resumed state and the server-to-client id map,
 * then hands the same stream on to that data manager. buildAlert opens the exchange and moves
 * state to 1. handleStatus and handleItemStatus then react to the server's per-command statuses:
 * they record results in dbParameters.uidMap through addSyncResult and updateSyncResult, and queue
 * map items. A Map status in state 3 calls onSyncFinished, which stores counts in the last-sync
 * infos and closes the data manager. saveSuspendState writes the layout the constructor reads, so
 * the two must change together.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.parser.PARSERENUM;
import com.minonia.nab.vox.sync.engine.parser.PARSERENUM.SyncMode;
import com.minonia.nab.vox.sync.engine.parser.TAlert;
import com.minonia.nab.vox.sync.engine.parser.TCmd;
import com.minonia.nab.vox.sync.engine.parser.TItem;
import com.minonia.nab.vox.sync.engine.parser.TMapItem;
import com.minonia.nab.vox.sync.engine.parser.TSourceTarget;
import com.minonia.nab.vox.sync.engine.parser.TStatus;
import com.minonia.nab.vox.sync.engine.parser.TSyncCmd;
import com.minonia.nab.vox.sync.tools.DateTools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BSyncEngine {
    public boolean active;
    /**
     * -1 means the changes are not counted yet; the constructor starts here, and
     * checkNumberOfChanges counts only in that case.
     */
    public int changeCount;
    /**
     * Progress record passed with event 5 by notifyItemSync; it is reset after each item that is
     * not marked modified.
     */
    public final TSyncInf syncInfo;
    /**
     * Engine phase: 0 waiting for sync, 1 after an alert is built, 4 finished, 5 failed, 6 resumed
     * from saved info. isTerminated treats 4 and 5 as terminal, and handleStatus finishes the sync
     * on a Map status only in state 3.
     */
    public int state;

    public final BSyncManager syncManager;
    public final TDataBaseParameters dbParameters;
    /**
     * One TItemRef per alert built, pairing its command id with the message id current at that
     * time.
     */
    public final ArrayList itemRefs;
    /**
     * Map entries queued by handleItemStatus for added items, with the item name as target and the
     * server id as source; saveSuspendState writes them out.
     */
    public final ArrayList mapItems;
    public final ISyncEvent syncEvent;
    public final BDataManager dataManager;
    public BBatchModeManager batchManager;
    public boolean opened;
    /**
     * saveSuspendState keeps resume info only once a StartSync status has set
     * SENT_AND_ACKNOWLEDGED.
     */
    public FirstSendSyncState firstSendState;
    /**
     * True for a fresh sync and after a refresh or a 508 status; false only when a resume goes
     * ahead.
     */
    public boolean slowSync;
    public boolean initialized;
    /**
     * When set, the next checkNumberOfChanges drops the cached count and recounts once.
     */
    public boolean checkNumberOfChangesRequired = false;
    /**
     * Command whose remaining data splitCommand left to send.
     */
    public TCmd pendingCmd;
    public boolean enabled;
    public TSyncItem pendingItem;
    public ArrayList pendingItems;
    public boolean hasPendingItems;
    public boolean receiving;
    public boolean completed;
    /**
     * Server id to client id pairs read back on resume; null when nothing was saved or when the
     * resume turned into a refresh.
     */
    public HashMap resumeMap;
    /**
     * Keyed by target ref: a delete status without a source ref takes its client id from here and
     * removes the entry.
     */
    public final HashMap clientIdMap;
    public boolean mapSent;
    public boolean ready;
    public final Log log;
    /**
     * Item index reported in syncInfo; notifyItemSync advances it when an item's last chunk
     * arrives.
     */
    public int itemCounter;
    public boolean ignoreErrors;
    public ArrayList<TGetItem> getItems = new ArrayList<>();
    // Gets frozen from getItems once the engine starts answering them; itemCounter indexes it.
    public TGetItem[] pendingGetItems;
    // Items of the database the engine counts to send, and the offset written so far of the
    // large item (pendingItem) being received in chunks.
    public int totalItems;
    public int largeItemOffset;
    public boolean largeItemReplaced;
    public boolean suspending;
    public boolean forceStop;
    public boolean commandReceived;
    public boolean syncReceived;
    public boolean waitingNumberOfChanges;
    public boolean receiveOnly;
    public boolean itemComplete;
    public boolean firstResults = true;
    public final HashMap sentMappings = new HashMap();
    public TSyncId pendingDeleteId;
    public TSyncItem pendingMoveItem;

    public TSyncItem currentItem;

    public int status;

    public TSyncId syncId;

    /**
     * Built once by buildAlert and reused, with a new command id each time.
     */
    public TAlert alert;

    /**
     * A null dataInput means a fresh engine. A stream read error is only logged, and the engine
     * keeps whatever state it had reached.
     */
    public BSyncEngine(Log loggerInstance, BSyncManager syncManagerInstance, TDataBaseParameters databaseParametersInstance, ISyncEvent syncEventInstance, DataInputStream dataInput) throws SyncException {
        log = loggerInstance;
        syncManager = syncManagerInstance;
        dbParameters = databaseParametersInstance;
        itemRefs = new ArrayList();
        mapItems = new ArrayList();
        pendingItems = new ArrayList();
        syncEvent = syncEventInstance;
        syncInfo = new TSyncInf();
        opened = false;
        firstSendState = FirstSendSyncState.NOT_SENT;
        initialized = true;
        enabled = true;
        changeCount = -1;
        active = true;
        clientIdMap = new HashMap();
        // Options handed to BDataManager: SYNC always, the event sink and the cookie only when
        // present.
        HashMap hashMap = new HashMap();
        hashMap.put("SYNC", Boolean.TRUE);
        if (syncEvent != null) {
            hashMap.put("SE", syncEvent);
        }
        if (dbParameters.cookie != null) {
            hashMap.put("UI", dbParameters.cookie);
        }
        state = 0;
        if (dataInput != null) {
            try {
                // 0: waiting for sync, 2: receiving items, otherwise resumed with a saved map
                int savedState = dataInput.readInt();
                if (savedState != 0) {
                    // Any nonzero saved state resumes in state 6; only a saved 2 also marks the
                    // engine as receiving.
                    state = 6;
                    if (savedState == 2) {
                        ((LogImpl) log).a("NabCoreServices", "SYNC: BSyncEngine - create, with resume info -> state = receiving items", new Object[0]);
                        receiving = true;
                    }

                    ((LogImpl) log).a("NabCoreServices", "SYNC: BSyncEngine - create, with resume info -> load map", new Object[0]);
                    resumeMap = loadMap(log, dataInput);
                } else {
                    ((LogImpl) log).a("NabCoreServices", "SYNC: BSyncEngine - create, with resume info -> state = waiting for sync", new Object[0]);
                }
            } catch (IOException e) {
                ((LogImpl) log).b("NabCoreServices", "SYNC", e, new Object[0]);
            }
        }

        // Built after the engine's own saved fields are read, with the same stream, so whatever
        // follows the map in the saved data is left for the data manager.
        dataManager = new BDataManager(log, syncManager.connectorFactory, syncEvent, dbParameters.accountId, hashMap, dataInput, syncManager.syncInfos.context, true);
        // Batch mode gets its own manager only when the data manager's capabilities say so;
        // otherwise batchManager stays null.
        if (dataManager.capabilities.batchModeSupported) {
            batchManager = new BBatchModeManager();
            batchManager.log = log;
            batchManager.pendingItems = new ArrayList<>();
        }

        // A resume can still turn into a full refresh: when open with true returns true, the
        // engine goes back to state 0 as a slow sync and drops the saved map.
        if (state == 6) {
            slowSync = false;
            if (dataManager.open(dbParameters.type, true)) {
                ((LogImpl) log).a("NabCoreServices", "SYNC: BSyncEngine - refresh requested", new Object[0]);
                state = 0;
                slowSync = true;
                receiving = false;
                if (resumeMap != null) {
                    resumeMap.clear();
                    resumeMap = null;
                }
            }
        } else {
            slowSync = true;
            dataManager.open(dbParameters.type, false);
        }

        opened = true;
        ((LogImpl) log).a("NabCoreServices", "SYNC -  BDataManager /Open", new Object[0]);
    }

    /**
     * Reads a count and then that many pairs of UTF strings, in the order saveSuspendState writes
     * them (target, then source), keyed by the second string. Returns null for an empty map; a
     * read error keeps the pairs read so far.
     */
    public static HashMap loadMap(Log log, DataInputStream dataInput) {
        HashMap hashMap = new HashMap();

        try {
            int size = dataInput.readInt();

            for (int i = 0; i < size; ++i) {
                String clientUid = dataInput.readUTF();
                String serverUid = dataInput.readUTF();
                ((LogImpl) log).a("NabCoreServices", "SYNC -  loadMap(), resume - serverId = " + serverUid + " clientId = " + clientUid, new Object[0]);
                // A repeated server id keeps the last client id read.
                hashMap.put(serverUid, clientUid);
            }
        } catch (IOException e) {
            ((LogImpl) log).b("NabCoreServices", "SYNC", e, new Object[0]);
        }

        return hashMap.size() == 0 ? null : hashMap;
    }

    /**
     * Consumes an engine's leading state int, the map (through loadMap) when that int is nonzero,
     * and then one more boolean, without building an engine; errors are only logged.
     */
    public static void skipResumeInfo(Log log, DataInputStream dataInput) {
        try {
            int size = dataInput.readInt();
            if (size != 0) {
                loadMap(log, dataInput);
            }

            dataInput.readBoolean();
        } catch (IOException e) {
            ((LogImpl) log).b("NabCoreServices", "SYNC", e, new Object[0]);
        }

    }

    /**
     * Records one result per item id in dbParameters.uidMap, created on first use. code is the
     * result type (handleItemStatus passes 1 or 5), count the status code and details the hash. A
     * null id records nothing; a repeated id replaces the earlier result but keeps its first
     * position in the LinkedHashMap.
     */
    public final void addSyncResult(int i, int position, String s, String t) {
        if (s == null) {
            return;
        }
        ((LogImpl) log).a("NabCoreServices", "SYNC -  addSyncResult() - DbId = " + dbParameters.accountId + " Type = " + i + " Id = " + s + " Error = " + position, new Object[0]);

        TSyncResult tsyncresults = new TSyncResult();
        tsyncresults.message = s;
        tsyncresults.count = position;
        tsyncresults.code = i;
        tsyncresults.details = t;
        if (dbParameters.uidMap == null) {
            dbParameters.uidMap = new LinkedHashMap();

        }
        dbParameters.uidMap.put(tsyncresults.message, tsyncresults);
    }


    /**
     * Sets totalItems to the count checkNumberOfChanges yields, which may be reused from an
     * earlier call.
     */
    public final void computeTotalItems() throws SyncException {
        checkNumberOfChanges();
        totalItems = changeCount;
    }

    /**
     * Recounts through the data manager only while changeCount is -1 (first call, or after the
     * required flag), passing whether the recount was forced; changeCount then always mirrors
     * dataManager.totalCount.
     */
    public final void checkNumberOfChanges() throws SyncException {
        boolean required = checkNumberOfChangesRequired;
        if (required) {
            ((LogImpl) log).a("NabCoreServices", "SYNC - checkNumberOfChanges = _bCheckNumberOfChangeRequired " + checkNumberOfChangesRequired, new Object[0]);
            checkNumberOfChangesRequired = false;
            changeCount = -1;
        }

        if (changeCount == -1) {
            dataManager.checkModificationsWithMapping(required);
        }
        changeCount = dataManager.totalCount;
    }

    /**
     * Ends the sync: raises event 17 and stores in the last-sync infos the number of mapped ids
     * with status 0, plus a per-account count of those ids for parameters whose accountId is 2. It
     * then closes the data manager and moves to state 4. Without last-sync infos, only the event,
     * close and state change happen.
     */
    public final void onSyncFinished() {
        TDataBaseParameters dbParams = this.dbParameters;
        ISyncEvent syncEventDispatcher = this.syncEvent;
        if (syncEventDispatcher != null) {
            ((SyncLauncher) syncEventDispatcher).event(17, dbParams.accountId, null);
        }
        BSyncInfos syncInfos = this.syncManager.syncInfos;
        BDataManager dataManager = this.dataManager;
        BLastSyncInfos lastSyncInfos = syncInfos.lastSyncInfos;
        if (lastSyncInfos != null) {
            int accountId = dbParams.accountId;
            // Example: four mapped ids, three of them with status 0, give a count of 3.
            int count = 0;
            BMapping mapping = dataManager.mapping;
            if (mapping != null) {
                HashMap<?, TSyncId> map = mapping.ids;
                if (map != null && map.size() > 0) {
                    for (Map.Entry<?, TSyncId> entry : map.entrySet()) {
                        if (entry != null) {
                            TSyncId syncIdEntry = entry.getValue();
                            if (syncIdEntry != null && syncIdEntry.status == 0) {
                                ++count;
                            }
                        }
                    }
                }
            }

            if (lastSyncInfos.databaseParameters != null) {
                TDataBaseParameters parameters = lastSyncInfos.findParameters(accountId);
                if (parameters != null) {
                    parameters.count = count;
                }
            }

            lastSyncInfos = this.syncManager.syncInfos.lastSyncInfos;
            accountId = dbParams.accountId;
            // Example: status-0 ids with account ids 7, 7 and 9 give {7=2, 9=1}. sourceMap stays
            // null when there is no mapping.
            LinkedHashMap<Long, Integer> sourceMap = null;
            mapping = dataManager.mapping;
            if (mapping != null) {
                sourceMap = new LinkedHashMap<>();
                HashMap<?, TSyncId> idsMap = mapping.ids;
                if (idsMap != null && idsMap.size() > 0) {
                    for (Map.Entry<?, TSyncId> entry : idsMap.entrySet()) {
                        if (entry != null) {
                            TSyncId syncIdEntry = entry.getValue();
                            if (syncIdEntry != null && syncIdEntry.status == 0) {
                                Integer sourceCount = sourceMap.get(syncIdEntry.accountId);
                                try {
                                    sourceMap.put(syncIdEntry.accountId, (sourceCount == null) ? 1 : (sourceCount + 1));
                                } catch (UnsupportedOperationException unsupportedException) {
                                    ((LogImpl) mapping.log).b("NabCoreServices", "SYNC - MAPPING: Bad value of source. ", unsupportedException, new Object[0]);
                                }
                            }
                        }
                    }
                }
            }
            if (lastSyncInfos.databaseParameters != null) {
                TDataBaseParameters parameters = lastSyncInfos.findParameters(accountId);
                if (parameters != null && parameters.accountId == 2) {
                    parameters.itemMap = sourceMap;
                }
            }
        }

        // With opened now false, a later saveSuspendState does nothing, and isTerminated reports
        // true for state 4.
        dataManager.close(0, null, null, null);
        opened = false;
        state = 4;
    }

    /**
     * Turns a server status for one received item into a sync result, and skips status 213
     * entirely. An item with no name takes the command's target locUri as its name; its status
     * becomes 500 unless it is 420, and it counts as an error only when the command carries a
     * source locUri. A named item with 201, when mapping is supported, queues a map entry and
     * counts as a success; any other named case counts as an error.
     */
    public final void handleItemStatus(TSyncCmd command, TStatus status, TSyncItem passedItem) {
        boolean hasError = true;

        if ((status.code) != 213) {
            if (passedItem.name == null || passedItem.name.length() == 0) {
                TSourceTarget sourceTarget;
                if (command.items[0].source != null && (sourceTarget = command.items[0].source).locUri != null && sourceTarget.locUri.length() > 0) {
                    hasError = true;
                } else {
                    hasError = false;
                }

                // Example: an unnamed item with status 404 is recorded as 500, while 420 stays
                // 420; the change is made in the caller's status object.
                if ((status.code) != 420) {
                    status.code = 500;
                }

                TItem responseItem = command.items[0];
                passedItem.name = responseItem.target.locUri;

                if (responseItem.moreData == true) {
                    itemCounter += 1;
                }
            } else if ((status.code) == 201 && dataManager.capabilities.mapSupported) {
                // Queues the local name as target and the server id as source; saveSuspendState
                // writes them in that order, and loadMap keys the server id to the name.
                TMapItem mapItem = new TMapItem();
                mapItem.target = new TSourceTarget();
                TSourceTarget target = mapItem.target;

                target.locUri = passedItem.name;

                mapItem.source = new TSourceTarget();
                TSourceTarget source$2 = mapItem.source;

                source$2.locUri = passedItem.serverId;
                mapItems.add(mapItem);
                hasError = false;
            }
        }
        // A name still null at this point makes addSyncResult record nothing.
        if ((status.code) != 213) {
            if (hasError) {
                this.addSyncResult(5, status.code, passedItem.name, passedItem.hash);
            } else {
                this.addSyncResult(1, status.code, passedItem.name, passedItem.hash);
            }
        }
    }

    // Moves the first splitIndex bytes of the command's data into splitCommand; the rest stays pending.
    public final TCmd splitCommand(TCmd command, int splitIndex, TCmd splitCommand) {
        // With splitIndex 0 or below nothing is split: the whole command becomes pending and null
        // is returned. splitIndex must not exceed the data length. Example: with 10 bytes and
        // splitIndex 4, the split carries 4 bytes with moreData set, and the command keeps the
        // other 6.
        if (splitIndex > 0) {
            splitCommand.cmdId = command.cmdId;
            splitCommand.items = new TItem[1];
            splitCommand.items[0] = new TItem();

            TItem splitItem = splitCommand.items[0];
            TItem commandItem = command.items[0];
            splitItem.target = commandItem.target;
            splitItem.targetParent = commandItem.targetParent;
            splitCommand.contentType = command.contentType;
            // size holds the full length before the split (10 in the example), not the length of
            // the part sent.
            splitCommand.size = command.items[0].data.length;
            splitItem.data = new byte[splitIndex];
            splitItem.moreData = true;
            byte[] pendingData = new byte[command.items[0].data.length - splitIndex];

            for (int i = 0; i < command.items[0].data.length; ++i) {
                if (i < splitIndex) {
                    splitCommand.items[0].data[i] = command.items[0].data[i];
                } else {
                    pendingData[i - splitIndex] = command.items[0].data[i];
                }
            }
            // The original command object, now holding only the remaining bytes, becomes
            // pendingCmd; the split item shares its target and targetParent objects.
            pendingCmd = command;
            command.items[0].data = pendingData;
        } else {
            pendingCmd = command;
            return null;
        }

        return splitCommand;
    }

    /**
     * Only state 4 (finished) and state 5 (failed) count as terminal; a waiting, sending or
     * resumed engine does not.
     */
    public final boolean isTerminated() {
        boolean terminated;
        switch (state) {
            case 4:
            case 5:
                terminated = true;
                break;
            default:
                terminated = false;
        }

        ((LogImpl) log).i("NabCoreServices", "SYNC -  BSyncEngine.isTerminated(): dbid=" + dbParameters.accountId + ", _state = " + state + ", terminated=" + terminated, new Object[0]);
        return terminated;
    }

    /**
     * Reports progress for a received item through event 5. A final chunk (moreData not set)
     * advances itemCounter and reports the new index; a chunk with more to come keeps the index
     * and calls dataManager.release.
     */
    public final void notifyItemSync(TSyncCmd command, TSyncItem item) {
        if (command.items[0].moreData != true) {
            syncInfo.itemIndex = (++itemCounter);
        } else {
            syncInfo.itemIndex = (itemCounter);
            dataManager.release();
        }

        // totalSize changes only for a positive command size, so an earlier value carries over.
        if (command.size > 0L) {
                syncInfo.totalSize = (command.size);
        }

        syncInfo.itemHash = (item.hash);
        syncInfo.serverId = (item.serverId);
        // transferredBytes starts from the item size and then grows by each chunk length. For a
        // modified item, 4- and 6-byte chunks give 4 and then 10 when the item size is 0.
        if (syncInfo.transferredBytes == 0L) {
            syncInfo.transferredBytes = (item.size);
        }

        if (command.items[0].data != null) {
            syncInfo.transferredBytes = (syncInfo.transferredBytes + command.items[0].data.length);
        }

        syncInfo.itemCount = (changeCount);
        syncInfo.result = (0);
        if (syncEvent != null) {
            ((SyncLauncher) syncEvent).event(5, dbParameters.accountId, syncInfo);
        }

        // The reset happens only after unmodified items, so a modified item keeps adding chunk
        // lengths across calls, as in the example above.
        if (!item.modified) {
            syncInfo.reset();
        }
    }

    /**
     * Builds the Alert that starts this database's sync; later calls reuse it and give it only a
     * new command id. Source and target both name the connector's local store, the target with its
     * parameters appended, and lastAnchor comes from the data manager's start time.
     */
    public final TAlert buildAlert() throws SyncException {
        TSourceTarget source$1;
        TSourceTarget target;
        if (alert == null) {
            alert = new TAlert();
            alert.alertCode = (syncManager.nextId());
            alert.source = new TSourceTarget();
            source$1 = alert.source;

            source$1.locUri = (dataManager.connector.getLocalName());
            alert.target = new TSourceTarget();
            target = alert.target;

            target.locUri = (dataManager.connector.getLocalName());
            if (dataManager.connector.getParameters() != null) {
                target = alert.target;
                target.locUri += dataManager.connector.getParameters();
            }

            alert.lastAnchor = (DateTools.formatTimestamp(dataManager.startTime, true, false));
            dataManager.connector.getClass();
            dataManager.connector.getClass();
            // The mode is chosen in order. A resumed engine sends the fixed value 225. A refresh
            // turns dbParameters.type into its response mode and sends that. Otherwise the type is
            // sent as is, and a non-response mode also gets nextAnchor from the mapping's last
            // sync start.
            if (state == 6) {
                alert.alertData = (225);
            } else if (dataManager.refresh && !PARSERENUM.SyncMode.isResponseMode(dbParameters.type)) {
                dbParameters.type=(PARSERENUM.SyncMode.toResponseMode(dbParameters.type));
                alert.alertData=(dbParameters.type);
            } else if (!PARSERENUM.SyncMode.isResponseMode(alert.alertData=(dbParameters.type))) {
                alert.nextAnchor=(DateTools.formatTimestamp(dataManager.mapping.lastStartSync, true, false));
            }
        } else {
            alert.alertCode=(syncManager.nextId());
        }

        // Every call, whether the alert is new or reused, records a reference and sets state 1.
        itemRefs.add(new TItemRef(alert.alertCode, syncManager.messageId));
        state = 1;
        ((LogImpl)log).a("NabCoreServices", "SYNC -  sendAlert() - Target.LocUri = " + alert.target.locUri + " - SyncMode = " + alert.alertData, new Object[0]);
        return alert;
    }

    /**
     * Dispatches on the command kind of a server status: 1 Alert, 2 StartSync, 3 delete and 5 Map
     * (as the logs name them), and 4, 8 and 9 for item statuses. A failing Alert, StartSync or Map
     * status sets state 5; other kinds are ignored.
     */
    public final void handleStatus(TStatus status) throws SyncException {
        switch (status.cmd) {
            case 1:
                ((LogImpl)log).a("NabCoreServices", "SYNC -  Handling status for cmd : Alert - cmdId :\t" + status.cmdId + " - retcode : " + status.code, new Object[0]);
                TDataBaseParameters databaseParams;
                // A 404 is only logged here; not being 200, it also fails the engine below.
                if ((status.code) == 404) {
                    ((LogImpl)log).c("NabCoreServices", "SYNC -  Alert cmd : the target (Database) has not been found!!!!! Please check the Device Directory for this device from the server");
                }

                // 508 switches to a slow sync in place: the saved resume map and the mapping are
                // dropped, the count is taken again from the connector, and the type moves to its
                // response mode.
                if ((status.code) == 508) {
                    ((LogImpl)log).a("NabCoreServices", "SYNC -  Alert cmd : a slow sync is required");
                    slowSync = true;
                    receiving = false;
                    resumeMap = null;
                    dataManager.refresh = true;
                    dataManager.ready = true;
                    dataManager.totalCount = 0;
                    dataManager.deletedCount = 0;
                    if (dataManager.replacedIterator != null) {
                        dataManager.replacedIterator=(null);
                    }

                    dataManager.mapping.removeAll();
                    dataManager.totalCount=(dataManager.connector.getCount());

                    databaseParams = dbParameters;
                    databaseParams.type = (PARSERENUM.SyncMode.toResponseMode(databaseParams.type));
                } else if ((status.code) != 200) {
                    state = 5;
                }
                break;

            case 2:
                ((LogImpl)log).a("NabCoreServices", "SYNC -  Handling status for cmd : StartSync - cmdId :\t" + status.cmdId + " - retcode : " + status.code, new Object[0]);
                // Any StartSync status, even a failing one, marks the first send acknowledged,
                // which saveSuspendState needs before it keeps resume info.
                firstSendState = FirstSendSyncState.SENT_AND_ACKNOWLEDGED;
                if ((status.code) != 200) {
                    state = 5;
                }
                break;

            case 8:
            case 9:
            case 4:
                // Add, results and replace statuses without a source reference are ignored.
                if (status.sourceRef != null && status.sourceRef.length() > 0) {
                    String clientId = status.sourceRef;
                    updateSyncResult(status.code, clientId);
                    dataManager.applyStatus(status);
                    if ((status.code) == 420) {
                        databaseParams = dbParameters;
                        databaseParams.errorCode = (8224);
                    }

                    dataManager.release();
                }
                break;

            // A delete status may carry only the target ref. The client id is then taken from
            // clientIdMap and removed, so a second status for the same ref finds none.
            case 3:
                if (status.sourceRef == null || status.sourceRef.length() == 0) {
                    if (status.targetRef != null && status.targetRef.length() != 0) {
                        status.sourceRef = ((String) clientIdMap.remove(status.targetRef));
                    }
                }

                if (status.sourceRef != null && status.sourceRef.length() != 0) {
                    String clientId = status.sourceRef;
                    updateSyncResult(status.code, clientId);
                    dataManager.applyStatus(status);
                } else {
                    ((LogImpl)log).a("NabCoreServices", "SYNC -  Status delete : no clientId", new Object[0]);
                }
                break;

            case 5:
                ((LogImpl)log).a("NabCoreServices", "SYNC -  Handling status for Map -  cmdId :\t" + status.cmdId + " - retcode : " + status.code, new Object[0]);
                // The error state is set before the check below, so a failing Map status never
                // reaches onSyncFinished.
                if ((status.code) != 200) {
                    ((LogImpl)log).c("NabCoreServices", "SYNC -  Map cmd : error status : " + status.code);
                    state = 5;
                }

                if (state == 3) {
                    onSyncFinished();
                }
        }

    }

    /**
     * Writes what the constructor and loadMap read back: the state int, the map count, and each
     * entry's target and source locUri; it then lets the data manager close onto the same stream.
     * Resume info is kept only when the engine has left state 0 and a StartSync was acknowledged;
     * otherwise it writes state 0 and closes with code 2. Without a stream it just closes with the
     * given reason, and an engine not opened does nothing.
     */
    public final void saveSuspendState(int reason, DataOutputStream dataOutput) {
        if (opened) {
            BDataManager manager = dataManager;
            if (dataOutput != null) {
                ((LogImpl)log).a("NabCoreServices", "SYNC: sync suspended, dbId: " + dbParameters.accountId + " state is " + state, new Object[0]);
                ((LogImpl)log).a("NabCoreServices", "SYNC -  isWaitingForSync() - State = " + state + " FirstSendSync = " + firstSendState);
                if (state != 0 && firstSendState == FirstSendSyncState.SENT_AND_ACKNOWLEDGED) {
                    try {
                        dataOutput.writeInt(state);
                    } catch (IOException e) {
                        ((LogImpl)log).b("NabCoreServices", "SYNC -  error saving sync engine suspend info", e);
                    }

                    try {
                        ((LogImpl)log).a("NabCoreServices", "SYNC -  sync engine now saves the map, # items=" + mapItems.size(), new Object[0]);
                        dataOutput.writeInt(mapItems.size());

                        for (TMapItem item : (ArrayList<TMapItem>) mapItems) {
                            if (item != null) {
                                // A null locUri is written as an empty string, keeping each entry
                                // two strings long.
                                if (item.target.locUri != null) {
                                    dataOutput.writeUTF(item.target.locUri);
                                } else {
                                    dataOutput.writeUTF("");
                                }

                                if (item.source.locUri != null) {
                                    dataOutput.writeUTF(item.source.locUri);
                                } else {
                                    dataOutput.writeUTF("");
                                }
                            }
                        }
                    } catch (IOException e) {
                        ((LogImpl)log).b("NabCoreServices", "SYNC -  error saving map", e);
                    }

                    // Only an engine still in state 1 hands its result map to close.
                    if (state == 1) {
                        ((LogImpl)log).a("NabCoreServices", "SYNC -  terminate: was sending items, save them + suspended infos.");
                        manager.close(0, dbParameters.uidMap, null, dataOutput);
                    } else {
                        ((LogImpl)log).a("NabCoreServices", "SYNC -  terminate: wasn't sending items, save suspended infos.");
                        manager.close(0, null, null, dataOutput);
                    }
                } else {
                    try {
                        dataOutput.writeInt(0);
                    } catch (IOException e) {
                        ((LogImpl)log).b("NabCoreServices", "SYNC", e);
                    }

                    manager.close(2, null, null, dataOutput);
                }
            } else {
                ((LogImpl)log).a("NabCoreServices", "SYNC -  terminate without suspended infos.", new Object[0]);
                manager.close(reason, null, null, null);
            }

            opened = false;
        } else {
            ((LogImpl)log).a("NabCoreServices", "SYNC -  terminate: does nothing since was not opened.", new Object[0]);
        }

    }

    /**
     * Overwrites the status code of a result added by addSyncResult. Null and unknown ids are
     * ignored.
     */
    public final void updateSyncResult(int i, String s) {
        if (s == null) {
            return;
        }

        ((LogImpl)log).a("NabCoreServices", "SYNC -  updateSyncResult() - DbId = " + dbParameters.accountId + " Id = " + s + " Error = " + i, new Object[0]);

        TSyncResult result = null;
        if (dbParameters.uidMap != null) {
            result = (TSyncResult)dbParameters.uidMap.get(s);
        }
        if (result != null) {
            // count holds the status code, as in addSyncResult; the result type stays as first
            // recorded.
            result.count = i;
        }
    }

    /**
     * The constructor starts at NOT_SENT, and a StartSync status moves it to
     * SENT_AND_ACKNOWLEDGED.
     */
    public enum FirstSendSyncState {
        NOT_SENT,
        SENT_NOT_ACKNOWLEDGED,
        SENT_AND_ACKNOWLEDGED;

        FirstSendSyncState() {
        }
    }

    /**
     * A command the engine sent, by its command id and the id of the message that carried it.
     */
    public static class TItemRef {

        public final int cmdId;
        public final int msgId;

        public TItemRef(int cmdId, int msgId) {
            this.cmdId = cmdId;
            this.msgId = msgId;
        }
    }
}
