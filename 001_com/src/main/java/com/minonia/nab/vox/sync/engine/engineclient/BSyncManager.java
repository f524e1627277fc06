/*
 * Runs one SyncML client session over HTTP. It builds each outgoing WBXML message, posts it,
 * parses the server's reply, and loops until no more bytes need to go out. createEngines, which
 * calls initSession, must run before sync. sync writes the first message, then repeats: send,
 * parse, and, while waitingForServer holds, writeHeader, sendStatuses, sendMap, optional
 * device-info results and sendEngineCommands before endMessage. The handlers that take parsed
 * commands (startMessage, startSync, handleAlert, handleGet, handleCommand, flushEngines) queue
 * replies in statusQueue, which the next message drains. The engine arrays, connection, serverUrl
 * and the id counters are shared session state that terminateSync and suspendSync release.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.wrapper.okhttp.OkHttpCall;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.BConnectorFactory;
import com.minonia.nab.vox.sync.engine.parser.BSyncMLReader;
import com.minonia.nab.vox.sync.engine.parser.BSyncMLWriter;
import com.minonia.nab.vox.sync.engine.parser.PARSERENUM;
import com.minonia.nab.vox.sync.engine.parser.SYNCMLENUM;
import com.minonia.nab.vox.sync.engine.parser.SyncParserException;
import com.minonia.nab.vox.sync.engine.parser.TAlert;
import com.minonia.nab.vox.sync.engine.parser.TCmd;
import com.minonia.nab.vox.sync.engine.parser.TCredential;
import com.minonia.nab.vox.sync.engine.parser.TDataStore;
import com.minonia.nab.vox.sync.engine.parser.TDevInf;
import com.minonia.nab.vox.sync.engine.parser.TGet;
import com.minonia.nab.vox.sync.engine.parser.TItem;
import com.minonia.nab.vox.sync.engine.parser.TMap;
import com.minonia.nab.vox.sync.engine.parser.TMapItem;
import com.minonia.nab.vox.sync.engine.parser.TMetaInf;
import com.minonia.nab.vox.sync.engine.parser.TPut;
import com.minonia.nab.vox.sync.engine.parser.TResults;
import com.minonia.nab.vox.sync.engine.parser.TSourceTarget;
import com.minonia.nab.vox.sync.engine.parser.TStartSync;
import com.minonia.nab.vox.sync.engine.parser.TStatus;
import com.minonia.nab.vox.sync.engine.parser.TSyncCmd;
import com.minonia.nab.vox.sync.engine.parser.TSyncHeader;
import com.minonia.nab.vox.sync.engine.parser.WbXmlParser;
import com.minonia.nab.vox.sync.engine.parser.WbXmlWriter;
import com.minonia.nab.vox.sync.http.BHttpException;
import com.minonia.nab.vox.sync.http.okHttp.OkHttpConnection;
import com.minonia.nab.vox.sync.provider.Sync;
import com.minonia.nab.vox.sync.provider.SyncProvider;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Holds the session state for one synchronisation. The public fields are read and written directly
 * by the engines and by the reader, which is given this instance as its manager in the
 * constructor.
 */
public class BSyncManager {
    /**
     * In this class it is set to true only by sendFirstMessage and reset by initSession. sync
     * builds a further message only while it is true. writeHeader adds the locName key only while
     * it is false. terminateSync(0) maps true to suspend mode 0 and false to mode 2.
     */
    public boolean waitingForServer;

    /**
     * Replies waiting for the next message, in arrival order. sendStatuses gives each one a
     * command id and empties the list. isTerminated tolerates one leftover entry in normal mode,
     * where startMessage queues a header status for every server message, but none in long mode.
     */
    public final ArrayList<TStatus> statusQueue;
    /**
     * Keeps the HTTP status carried by a BHttpException of type 16, 23 or 30. initSession resets
     * it to 0.
     */
    public int errorDetail;
    // Set by the reader once the server accepted the credentials, and once the status of the
    // server's header went out in this package.
    public boolean authenticated;
    public boolean headerStatusSent;

    /**
     * All message building goes through writer.writer, the WbXmlWriter. The do-while in sync keeps
     * running only while that writer still holds bytes, so resetting it ends the session loop.
     */
    public final BSyncMLWriter writer;
    public final BSyncMLReader reader;
    /**
     * Created fresh in initSession around responseBuffer. Its totalBytesRead is recorded as the
     * last sync size when the session terminates or suspends, and it is then set to null.
     */
    public OkHttpConnection connection;
    /**
     * Sized in initSession to the maximum message size plus 1000 bytes. The connection fills it,
     * and sync hands it to the reader together with the byte count returned by send.
     */
    public byte[] responseBuffer;
    /**
     * One engine per database whose type is not 2001, 2002 or 2003, in the order of
     * lastSyncInfos.databaseParameters. That order matters: flushEngines reads the next engine's
     * syncReceived flag to tell whether the current database ended. sendFirstMessage compacts the
     * array when an alert cannot be built.
     */
    public BSyncEngine[] engines;
    /**
     * Engines for the database types 2001, 2002 and 2003. They only take part in the first
     * message, in sendMap, in isTerminated and in the final flag set by flushEngines.
     */
    public BCmdsEngine[] cmdsEngines;

    /**
     * Whether the message being finished carries the Final element. sync stores the return value
     * of sendEngineCommands here, which is true when all engine output fit. flushEngines only
     * updates responseExpected when this flag or the server's final flag is set.
     */
    public boolean sendFinal;
    /**
     * When true, the next message carries engine commands and their completion decides Final. When
     * false, sync ends the message without Final and sets sendFinal back to true.
     */
    public boolean responseExpected;
    /**
     * Set by stopFromClient and terminateSync. It halts the engine loop in sendEngineCommands. If
     * work remains when sync sees it, sync sends a suspend alert. stopFromClient returns early
     * when it is already set, so the stop is handled once.
     */
    public boolean syncStopped;
    /**
     * Set when a server alert with data 224 arrives. sync then empties the writer, so the do-while
     * sees no bytes and the session ends.
     */
    public boolean serverStopRequested;
    /**
     * 0 means no error. Any other value makes isTerminated return true and stops the loop in sync,
     * which returns it.
     */
    public int errorCode;
    /**
     * Starts at 1 in initSession and grows by one for each message after the first. It is copied
     * into status msgRef values and into the TItemRef entries that takeEngineForItem matches
     * against.
     */
    public int messageId;
    /**
     * Command ids within one message. It restarts at 1 for each message, and nextId
     * post-increments it.
     */
    public int idCounter;
    /**
     * Set by sync to the start time in milliseconds as text, and written into the session id of
     * full headers.
     */
    public String sessionId;
    /**
     * Reset to 0 by initSession and only read by sync when the session ends without
     * waitingForServer.
     */
    public int pendingCount;
    /**
     * In long mode, the maximum message size last announced in a header. Short headers omit
     * MaxMsgSize while the size stays equal to it.
     */
    public int lastSentId;
    /**
     * The engine chosen by the last startSync. handleCommand applies item commands to it. When it
     * is null, every command gets a 500 status.
     */
    public BSyncEngine currentEngine;
    /**
     * A Get for the server's device information, parked until sync calls sendDeviceInfoResults.
     * That method answers it and sets it back to null.
     */
    public TGet pendingGet;
    // The url has changed, in this case all SyncML database parameters
    // are replaced by the SyncML client one
    public boolean urlChanged;
    // long mode sync
    public boolean longSyncMode;
    // synclistener
    public final ISyncEvent syncEvent;
    // synclogger
    public final Log logger;
    /**
     * Account settings and persisted sync data. It supplies the server URLs, size limits, device
     * identity, the session cookie and lastSyncInfos, which records the outcome.
     */
    public final BSyncInfos syncInfos;
    // was the device info already sent in this session?
    public boolean deviceInfoSent;

    // is the sync suspended?
    public boolean suspended;
    /**
     * Suspend data loaded with the context and logger. Its context is used to delete the stored
     * "suspend" file when a session starts or resumes.
     */
    public BSuspendInfos suspendInfos;
    /**
     * Cleared by createEngines. While set, sync deletes the "suspend" file after building the next
     * message.
     */
    public boolean suspendPending;
    // do we really save the suspend infos at the next suspend ?
    public boolean saveSuspendInfos;
    // set while a suspended sync is resumed: its engines are rebuilt from the suspend infos
    public boolean resuming;
    /**
     * The URL messages are posted to. initSession fills it from syncInfos, appending
     * ";jsessionid=" when a recent session id exists. startMessage replaces it with the server's
     * RespURI when one is given.
     */
    public String serverUrl;
    public final NetworkManager networkManager;
    public final DeviceTools deviceTools;
    public final BConnectorFactory connectorFactory;

    /**
     * Builds the session objects that live across sessions: a writer bounded by the configured
     * maximum message size, a reader pointing back at this manager, the status queue and the
     * suspend data. Per-session state such as the connection, the engines and the counters is
     * created later by createEngines and initSession.
     */
    public BSyncManager(
            NetworkManager network,
            BConnectorFactory connectorFactory,
            ISyncEvent syncEvent,
            BSyncInfos syncInfos,
            Log logger,
            DeviceTools deviceTools) {
        this.logger = logger;
        this.networkManager = network;
        this.deviceTools = deviceTools;
        this.connectorFactory = connectorFactory;
        // assigns variables
        this.syncInfos = syncInfos;
        this.syncEvent = syncEvent;

        int maxMsgSize = syncInfos.getMaxMsgSize();
        BSyncMLWriter syncmlWriter = new BSyncMLWriter();
        syncmlWriter.log = logger;
        // The WBXML writer gets the maximum message size as its limit. writeHeader and initSession
        // overwrite writer.maxSize per session and per message.
        syncmlWriter.writer = new WbXmlWriter(logger, maxMsgSize);
        writer = syncmlWriter;
        BSyncMLReader syncmlReader = new BSyncMLReader(logger);
        // The reader keeps this manager as its back-reference so that the parsing done in sync can
        // reach the handler methods and fields.
        syncmlReader.manager = this;
        reader = syncmlReader;
        statusQueue = new ArrayList<>();
        urlChanged = false;
        // long mode sync

        longSyncMode = syncInfos.appSyncConfig.enabled;
        syncInfos.appSyncConfig.getClass();

        // Initialise suspendInfos
        suspendInfos = new BSuspendInfos(syncInfos.context, logger);
        // With this true, suspendSync writes resume records unless it is called with closeOnly.
        saveSuspendInfos = true;

    }

    /**
     * Ends the session and releases the per-session objects. Each engine saves its suspend state
     * first. After this, isTerminated no longer checks any engine, and writeHeader falls back to
     * syncInfos.getServerUrl() because serverUrl is null. Unless the argument is 2, the
     * connection's byte count becomes the last sync size.
     */
    public final void terminateSync(int suspend) {
        // Set first, so that a stopFromClient call arriving during the teardown returns at once.
        syncStopped = true;

        int count;

        if (engines != null) {
            count = engines.length;
            for (int i = 0; i < count; i++) {
                // The argument picks each engine's suspend mode. 0 gives mode 0 while the server
                // is still awaited and mode 2 otherwise. 1 gives 1, and any other value gives 2.
                // Example: terminateSync(0) with waitingForServer false calls saveSuspendState(2,
                // null) on every engine.
                int suspendMode =
                        suspend == 0 ? waitingForServer ? 0 : 2 : suspend == 1 ? 1 : 2;
                engines[i].saveSuspendState(suspendMode, null);
            }
        }

        if (cmdsEngines != null) {
            count = cmdsEngines.length;
            for (int i = 0; i < count; i++) {
                cmdsEngines[i].getClass();
            }
        }

        // With argument 2 the byte count is not recorded.
        if (connection != null && suspend != 2) {
            syncInfos.lastSyncInfos.setSize(connection.totalBytesRead);
        }
        engines = null;
        cmdsEngines = null;
        connection = null;
        serverUrl = null;
        responseBuffer = null;


    }

    /**
     * Handles one Alert from the server. Alert data 224, which the log reports as a server request
     * to stop, sets serverStopRequested and calls stopFromClient with a forced connection close
     * and a forced stop. No status is queued for that alert. Any other alert is answered with a
     * 200 status whose cmdRef comes from the alert's alertCode field.
     */
    public final void handleAlert(TAlert alert) {

            if (alert.alertData == 224) {
                ((LogImpl) logger).debug("NabCoreServices", "SYNC - alert, server ask to stop the sync");
                serverStopRequested = true;
                stopFromClient(true, true);
            } else {
                TStatus status = new TStatus();
                status.cmd = 1;
                status.msgRef = messageId;
                status.cmdRef = alert.alertCode;
                status.code = 200;

                // The refs come from the first item only. Its target and source are read without a
                // null check.
                if ((alert.items != null) && (alert.items.length > 0)) {
                    TItem item = alert.items[0];
                    status.targetRef = item.target.locUri;
                    status.sourceRef = item.source.locUri;

                    // When that item's meta carries a size, it is reported to the listener as
                    // event 24 in a fresh TSyncInf.
                    if ((item.meta != null) && (item.meta.size != null)) {
                        if (syncEvent != null) {
                            TSyncInf info = new TSyncInf();
                            // meta.size is a decimal string read with Long.parseLong, so a
                            // non-numeric value throws NumberFormatException out of this method.
                            info.itemSize = Long.parseLong(alert.items[0].meta.size);
                            ((SyncLauncher) syncEvent).event(24, 0, info);
                        }
                    }

                }

                statusQueue.add(status);
            }

    }

    /**
     * Finishes the processing of a received message. The flag tells whether it was the server's
     * final one. For each running engine it commits the items queued in batch mode, cancels a
     * suspend that no longer makes sense, and settles the engine state: 7 to answer server Gets, 3
     * to send the remaining map, finished, or 5 when no command came. Command engines get the
     * flag, and responseExpected may change.
     */
    public final void flushEngines(boolean lastEngine) {
        int count;

        if (engines != null) {
            for (int i1 = 0; i1 < engines.length; i1++) {
                if (engines[i1].isTerminated()) {
                    continue;
                }
                // the next database already received its Sync command in this message
                boolean nextSyncReceived = false;
                // A database counts as ended when the whole message was final. In a non-final
                // message it ends when the next engine already received its Sync, meaning the
                // server moved on. Example: with three engines, lastEngine false and
                // engines[1].syncReceived true, engine 0 ends but engine 2 does not. The last
                // engine never ends in a non-final message.
                boolean endOfDatabase = lastEngine;
                if (!lastEngine && i1 + 1 < engines.length) {
                    nextSyncReceived = engines[i1 + 1].syncReceived;
                    endOfDatabase = nextSyncReceived;
                }

                BSyncEngine engine = engines[i1];
                boolean suspendedSync = this.suspended;
                // Cleared for the next message. The look-ahead above has already read the
                // following engine's flag before that engine's turn clears it.
                engine.syncReceived = false;
                BDataManager dataManager = engine.dataManager;
                BSyncManager syncManager = engine.syncManager;
                TDataBaseParameters dbParams = engine.dbParameters;
                BBatchModeManager batchManager = engine.batchManager;
                // Batch mode. handleCommand only queued TBatchContext entries. Here they are
                // applied to the connector in one batch, and their statuses reach statusQueue only
                // after the connector reports the batch result.
                if (batchManager != null) {
                    int totalItems = engine.totalItems;
                    ArrayList<TBatchContext> contexts = batchManager.pendingItems;
                    LogImpl batchLog = (LogImpl) batchManager.log;
                    batchLog.debug("NabCoreServices", "SYNC - : flushCommands, # contexts " + contexts.size());
                    if (contexts.size() > 0) {
                        if (dataManager.syncInfo == null) {
                            dataManager.syncInfo = new TSyncInf();
                        }
                        // Replace commands (batch type 2) are counted first so replacedIds can be
                        // sized, and then their client ids are collected.
                        int replaceCount = 0;
                        for (TBatchContext context : contexts) {
                            TBatchCmd batchCmd = context.batchCmd;
                            if (batchCmd != null && batchCmd.type == 2) {
                                replaceCount++;
                            }
                        }
                        batchLog.debug("NabCoreServices", "SYNC - : # deletes = 0, # replaces = " + replaceCount);
                        batchManager.replacedIds = new ArrayList<>(replaceCount);
                        for (TBatchContext context : contexts) {
                            TBatchCmd batchCmd = context.batchCmd;
                            if (batchCmd != null && batchCmd.type == 2) {
                                batchManager.replacedIds.add(batchCmd.item.clientId);
                            }
                        }
                        // startBatchMode opens the connector batch. Every delete (type 3), add
                        // (type 1) and replace (type 2) below goes into it until
                        // getBatchModeResult returns the outcome.
                        dataManager.connector.startBatchMode();
                        dataManager.syncInfo.totalItems = totalItems;
                        LogImpl dataLog = (LogImpl) dataManager.log;
                        dataLog.debug("NabCoreServices", "SYNC -  Commiting commands in batch mode");
                        BMapping mapping = dataManager.mapping;
                        for (TBatchContext context : contexts) {
                            TBatchCmd batchCmd = context.batchCmd;
                            if (batchCmd == null) {
                                continue;
                            }
                            int type = batchCmd.type;
                            String clientId;
                            // A delete needs a client id in batchCmd.name. Whether the connector
                            // succeeds or throws, the mapping entry is removed. A failure only
                            // changes the command code to 8200.
                            if (type == 3 && (clientId = batchCmd.name) != null) {
                                try {
                                    dataLog.debug("NabCoreServices", "SYNC -  batch-delete item with client id " + clientId);
                                    dataManager.connector.deleteItem(clientId);
                                    batchCmd.code = 200;
                                } catch (SyncException e) {
                                    dataLog.error("NabCoreServices",
                                            "commitBatchCmds: sync exception while batch-deleting item ".concat(clientId), e);
                                    batchCmd.code = 8200;
                                } catch (IOException e) {
                                    dataLog.error("NabCoreServices",
                                            "commitBatchCmds: io exception while batch-deleting item ".concat(clientId), e);
                                    batchCmd.code = 8200;
                                }
                                mapping.removeSyncInf(clientId, true);
                            } else {
                                TSyncItem item = batchCmd.item;
                                if (item != null && (type == 1 || type == 2)) {
                                    // 8212 on the database means an earlier add or replace hit
                                    // connector error 18. From then on, every add or replace in
                                    // this database is answered 420 without calling the connector.
                                    if (dbParams.errorCode == 8212) {
                                        batchCmd.code = 420;
                                    } else {
                                        try {
                                            // 500 is preset, so a SyncException with an error type
                                            // other than 18 or 19 leaves the command at 500.
                                            batchCmd.code = 500;
                                            if (type == 1) {
                                                dataLog.debug("NabCoreServices", "SYNC -  batch-add item with server id " + item.serverId);
                                                TSyncId syncId = batchCmd.syncId = dataManager.connector.addItem(item);
                                                batchCmd.code = 201;
                                                batchCmd.newClientId = syncId.clientId;
                                            } else if (type == 2) {
                                                dataLog.debug("NabCoreServices", "SYNC -  batch-replace item with client id " + item.clientId);
                                                // A replace builds a TSyncId from the item's client
                                                // and server ids with a zero hash. storeItem returns
                                                // the new hash, which is stored with the current
                                                // time for the mapping update after the batch.
                                                TSyncId syncId = new TSyncId(item.clientId, 0L);
                                                batchCmd.syncId = syncId;
                                                syncId.serverId = item.serverId;
                                                long hashCode = dataManager.connector.storeItem(syncId, item);
                                                batchCmd.syncId.hash = hashCode;
                                                batchCmd.syncId.timestamp = System.currentTimeMillis();
                                                dataLog.debug("NabCoreServices", "SYNC -  batch-replace item with client id " + item.clientId
                                                        + ", new hashcode = " + hashCode);
                                                batchCmd.code = 200;
                                            }
                                        } catch (SyncException e) {
                                            // Connector error 18 gives 420 and marks the database
                                            // with 8212, so later items take the short path above.
                                            // Error 19 gives 424.
                                            int errorType = e.errorCode;
                                            dataLog.error("NabCoreServices", "SYNC -  SyncException when "
                                                    + (type == 1 ? "add" : "replace") + " in batch mode with type " + errorType, e);
                                            if (errorType == 18) {
                                                batchCmd.code = 420;
                                                dbParams.errorCode = 8212;
                                            } else if (errorType == 19) {
                                                batchCmd.code = 424;
                                            }
                                        } catch (IOException e) {
                                            dataLog.error("NabCoreServices", "SYNC -  IOException when "
                                                    + (type == 1 ? "add" : "replace") + " in batch mode", e);
                                            batchCmd.code = 500;
                                        }
                                    }
                                    // The item's info is passed to the progress event below.
                                    dataManager.syncInfo.itemInfo = item.info;
                                }
                            }
                            // Every context that holds a command advances itemCount and raises
                            // progress event 5, whatever its outcome.
                            TSyncInf syncInf = dataManager.syncInfo;
                            syncInf.itemCount++;
                            if (dataManager.eventListener != null) {
                                ((SyncLauncher) dataManager.eventListener).event(5, dataManager.dbId, syncInf);
                            }
                        }
                        dataLog.debug("NabCoreServices", "SYNC -  BDataManager - batchModeEnd");
                        // The batch result can override each command's code through statusCodes,
                        // keyed by client id. For adds, newIds can map the temporary client id
                        // returned by addItem to a final one.
                        IBatchModeCollector.BatchModeResult result = dataManager.connector.getBatchModeResult();
                        ArrayList<TBatchCmd> addedCmds;
                        if (result.newIds != null) {
                            addedCmds = new ArrayList<>(result.newIds.size());
                        } else {
                            addedCmds = null;
                        }
                        HashMap<TSyncItem, TSyncId> replacedItems;
                        if (batchManager.replacedIds.size() > 0) {
                            replacedItems = new HashMap<>(batchManager.replacedIds.size());
                        } else {
                            replacedItems = null;
                        }
                        for (TBatchContext context : contexts) {
                            TBatchCmd batchCmd = context.batchCmd;
                            // Contexts without a command already hold their final status and are
                            // queued unchanged. These are chunks still arriving, size errors and
                            // deletes without a client id.
                            if (batchCmd == null) {
                                syncManager.statusQueue.add(context.status);
                                continue;
                            }
                            String id;
                            if (batchCmd.type == 1) {
                                id = batchCmd.newClientId;
                            } else if (batchCmd.type == 2) {
                                id = batchCmd.item.clientId;
                            } else {
                                id = batchCmd.name;
                            }
                            // A code from the connector's statusCodes wins. Otherwise a successful
                            // add (201) whose temporary id appears in newIds takes the new id on
                            // both the item and its SyncId and is kept for applyChanges. A
                            // successful replace (200) is kept with its SyncId.
                            Integer code = null;
                            if (id != null && result.statusCodes != null) {
                                code = (Integer) result.statusCodes.get(id);
                            }
                            if (code != null) {
                                batchCmd.code = code;
                            } else if (batchCmd.type == 1 && batchCmd.code == 201 && !TextUtils.isEmpty(batchCmd.newClientId)
                                    && result.newIds != null) {
                                String newId = result.newIds.get(batchCmd.newClientId);
                                if (!TextUtils.isEmpty(newId)) {
                                    batchCmd.item.clientId = newId;
                                    if (batchCmd.syncId == null) {
                                        batchLog.warn("NabCoreServices", "SYNC - endSync: added item hasn't SyncId.");
                                    } else {
                                        batchCmd.syncId.clientId = newId;
                                        addedCmds.add(batchCmd);
                                    }
                                }
                            } else if (batchCmd.type == 2 && batchCmd.code == 200) {
                                replacedItems.put(batchCmd.item, batchCmd.syncId);
                            }
                            // The command's code replaces the status code, except that a 201
                            // already in the status survives a 200 from the connector. Example:
                            // status 201 with command 200 stays 201. Status 201 with command 420
                            // becomes 420. Status 200 with command 500 becomes 500.
                            TStatus status = context.status;
                            if (status.code != 201 || batchCmd.code != 200) {
                                status.code = batchCmd.code;
                            }
                            syncManager.statusQueue.add(status);
                            TSyncItem item = batchCmd.item;
                            // Deletes carry no item, so they are recorded by target ref. Adds and
                            // replaces go through handleItemStatus.
                            if (item == null) {
                                if (status.targetRef != null) {
                                    engine.addSyncResult(3, status.code, status.targetRef, null);
                                }
                            } else {
                                engine.handleItemStatus(context.syncCmd, context.status, item);
                            }
                        }
                        // applyChanges runs only when the connector's capabilities allow id
                        // updates. The mapping is updated for added and replaced items either way,
                        // each replace with its new hash and the current time.
                        if (addedCmds != null && addedCmds.size() > 0 || replacedItems != null && replacedItems.size() > 0) {
                            if (dataManager.capabilities.supportsIdUpdate) {
                                dataManager.connector.applyChanges(addedCmds, replacedItems);
                            }
                            if (addedCmds != null) {
                                for (TBatchCmd addedCmd : addedCmds) {
                                    mapping.addSyncInf(addedCmd.syncId, true);
                                }
                            }
                            if (replacedItems != null) {
                                for (TSyncId syncId : (Collection<TSyncId>) replacedItems.values()) {
                                    dataManager.mapping.updateSyncInf(syncId.clientId, syncId.serverId, syncId.hash, 0,
                                            System.currentTimeMillis(), true);
                                }
                            }
                        }
                    }
                    // Runs even when nothing was queued. The context list and replacedIds are then
                    // emptied, so the next message starts a new batch.
                    dataManager.batchApply();
                    contexts.clear();
                    if (batchManager.replacedIds != null) {
                        batchManager.replacedIds.clear();
                        batchManager.replacedIds = null;
                    }
                }

                LogImpl engineLog = (LogImpl) engine.log;
                boolean suspendCancelled = false;
                // A pending suspend is dropped when this message ended the database in state 2,
                // the engine was not force-stopped and the session is not already suspended, since
                // the database is complete. If this happens on the last engine, syncStopped is
                // cleared below and the session goes on.
                if (engine.suspending && !engine.forceStop && endOfDatabase && !suspendedSync && engine.state == 2) {
                    engineLog.debug("NabCoreServices",
                            "SYNC -  suspend cancelled for this engine because we just received last packet for this database");
                    engine.suspending = false;
                    suspendCancelled = true;
                }
                if (!engine.suspending) {
                    boolean getItemsPending = engine.getItems != null && engine.getItems.size() > 0;
                    boolean getResultsPending = engine.pendingGetItems != null && engine.pendingGetItems.length > 0;
                    // When the database ended in state 2 with server Gets still unanswered, state
                    // 7 makes sendEngineCommands send Results next.
                    if (endOfDatabase && engine.state == 2 && (getItemsPending || getResultsPending)) {
                        engine.state = 7;
                    } else if (!getItemsPending && !getResultsPending) {
                        engineLog.debug("NabCoreServices", "SYNC -  end message, commit mapping if any.");
                        dataManager.batchApply();
                        // With no Gets pending, the engine finishes when its database ended in
                        // state 2 or 3. Otherwise, after its first Sync went out and while in
                        // state 2, it finishes in mode 202 or 203 once no sent command awaits its
                        // status. Example: mode 203, firstSendState SENT_AND_ACKNOWLEDGED, empty
                        // itemRefs finishes even in a non-final message.
                        boolean finished = endOfDatabase && (engine.state == 2 || engine.state == 3);
                        if (!finished && engine.firstSendState != BSyncEngine.FirstSendSyncState.NOT_SENT
                                && engine.state == 2) {
                            int syncMode = dbParams.type;
                            finished = (syncMode == 202 || syncMode == 203) && engine.itemRefs.size() == 0;
                        }
                        // A finished engine with no map items left ends at once. Otherwise state 3
                        // keeps it alive so sendMap can send the map. Event 14 is raised unless
                        // the next database already started.
                        if (finished) {
                            if (engine.mapItems.size() == 0) {
                                engine.onSyncFinished();
                            } else {
                                if (engine.syncEvent != null && !nextSyncReceived) {
                                    ((SyncLauncher) engine.syncEvent).event(14, dbParams.accountId, null);
                                }
                                engine.state = 3;
                            }
                        }
                    }
                }
                // An engine in state 2 that has received no item command since its last Sync goes
                // to state 5, and the session error 8213 makes isTerminated return true.
                if (engine.state == 2 && !engine.commandReceived) {
                    engineLog.warn("NabCoreServices",
                            "SYNC -  no command was received: setting state to STATE_ERROR and stopping sync");
                    engine.state = 5;
                    syncManager.errorCode = 8213;
                }
                // Only the last engine can reopen a stopped session this way.
                if (suspendCancelled && i1 + 1 >= engines.length) {
                    syncStopped = false;
                }
                // When a database ended and its data manager saw changes during the sync, every
                // later engine is told to check its number of changes.
                if (endOfDatabase) {
                    BDataManager engineDataManager = engines[i1].dataManager;
                    if (engineDataManager != null && engineDataManager.changesDuringSync) {
                        for (int i2 = i1 + 1; i2 < engines.length; i2++) {
                            BSyncEngine nextEngine = engines[i2];
                            ((LogImpl) nextEngine.log).debug("NabCoreServices",
                                    "SYNC -  SYNC setCheckNumberOfChangeRequired dbId " + nextEngine.dbParameters.accountId);
                            nextEngine.checkNumberOfChangesRequired = true;
                        }
                    }
                }
            }
        }

        // Command engines only learn whether the server's message was final.
        if (cmdsEngines != null) {
            count = cmdsEngines.length;
            for (int i1 = 0; i1 < count; i1++) {
                if (!cmdsEngines[i1].isTerminated()) {
                    cmdsEngines[i1].finalReceived = lastEngine;
                }
            }
        }

        // responseExpected only changes when the message just sent had Final or the received one
        // was final, and then it takes the received flag.
        if (sendFinal || lastEngine) {
            responseExpected = lastEngine;
        }

    }

    /**
     * Finds the engine that sent the command with this command id in this message and removes that
     * reference, so each status is matched once. Returns null when no engine holds it. The removal
     * inside the for-each is followed directly by a return, so the iterator is not used again.
     */
    public final BSyncEngine takeEngineForItem(int cmdId, int msgId) {
        if (engines != null) {
            int count = engines.length;
            for (int i1 = 0; i1 < count; i1++) {
                ArrayList<BSyncEngine.TItemRef> itemRefs = engines[i1].itemRefs;
                for (BSyncEngine.TItemRef itemRef : itemRefs) {
                    if ((itemRef.cmdId == cmdId) && (itemRef.msgId == msgId)) {
                        itemRefs.remove(itemRef);
                        return engines[i1];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches each connector's local name against the URI, ignoring case, and returns the first
     * match in array order or null. engines must not be null when this is called.
     */
    public final BSyncEngine findEngineByName(String url) {
        int count = engines.length;
        for (int i1 = 0; i1 < count; i1++) {
            String name =
                    engines[i1].dataManager.connector.getLocalName();
            if ((name != null) && (name.equalsIgnoreCase(url))) {
                return engines[i1];
            }
        }
        return null;
    }

    /**
     * Handles a server Get. A Get typed as SyncML device information is parked in pendingGet with
     * the current message id. Other Gets split the first item's target URI at its last slash: the
     * part before names the database, and the part after is the item id queued on that engine's
     * getItems. A status is queued unless noResponse is set.
     */
    public final void handleGet(TGet get) {
        String url = null;
        BSyncEngine engine = null;
        String acUrl = null;
        int error = 200;

        if ((get.metaType != null)
                && (get.metaType.equalsIgnoreCase("application/vnd.syncml-devinf+wbxml"))) {
            pendingGet = get;
            get.msgId = messageId;
        } else {
            if (get.items[0].target.locUri != null) {
                // Example: target "contacts/42" queues item "42" on the engine whose local name is
                // "contacts". A URI without a slash, a missing URI or an unknown database gives
                // 12295 and queues nothing.
                int slashIndex = get.items[0].target.locUri.lastIndexOf('/');
                if (slashIndex != -1) {
                    url = get.items[0].target.locUri.substring(0, slashIndex);
                    acUrl = get.items[0].target.locUri.substring(slashIndex + 1);

                    engine = findEngineByName(url);
                    if (engine != null) {
                        error = 200;
                        TGetItem getItem = new TGetItem();
                        getItem.locUri = get.items[0].target.locUri;
                        getItem.msgRef = messageId;
                        getItem.cmdRef = get.cmdId;
                        getItem.itemId = acUrl;
                        engine.getItems.add(getItem);
                    } else {
                        error = 12295;
                    }
                } else {
                    error = 12295;
                }
            } else {
                error = 12295;
            }
        }
        if (!get.noResponse) {
            TStatus status = new TStatus();
            status.cmd = 7;
            status.msgRef = messageId;
            status.cmdRef = get.cmdId;
            status.code = error;
            // Even for device-information Gets, the status references the first item's target.
            if (get.items[0].target != null) {
                status.targetRef = get.items[0].target.locUri;
            }
            statusQueue.add(status);
        }
    }

    /**
     * Post-increments, so after initSession, or after sync starts a new message, the first id
     * returned is 1.
     */
    public final int nextId() {
        return idCounter++;
    }

    /**
     * Returns account ids in engine order, or null when there are no engines. A null slot stays 0.
     */
    public final int[] getDatabaseIds() {
        int count;

        int[] databaseIds = null;
        if (engines != null) {
            count = engines.length;
            databaseIds = new int[count];
            for (int i1 = 0; i1 < count; i1++) {
                BSyncEngine engine = engines[i1];
                if (engine != null) {
                    databaseIds[i1] = engine.dbParameters.accountId;
                }
            }
        }
        return databaseIds;
    }

    /**
     * Resets the per-session counters and flags and opens a new connection whose response buffer
     * has 1000 bytes of room over the maximum message size. It also decides whether the server URL
     * changed since the last good sync and stamps the session start as the last sync date.
     */
    public final void initSession() {
        errorDetail = 0;
        pendingCount = 0;
        messageId = 1;
        idCounter = 1;
        waitingForServer = false;

        responseBuffer = new byte[syncInfos.getMaxMsgSize() + 1000];
        connection = new OkHttpConnection(syncInfos, syncEvent, responseBuffer, deviceTools);
        connection.networkManager = networkManager;
        serverUrl = syncInfos.getServerUrl();

        // A stored session id younger than 1,800,000 ms, that is 30 minutes, goes into the URL
        // before any query string. An older one is cleared and marked for saving. Example:
        // "base?x=1" with id "ab" becomes "base;jsessionid=ab?x=1", and "base" becomes
        // "base;jsessionid=ab".
        String sessionId = syncInfos.sessionId;
        if ((sessionId != null) && (sessionId.length() > 0)) {
            long sessionTime = syncInfos.sessionTime;
            long now = System.currentTimeMillis();
            if (now - sessionTime > 1800000) {
                syncInfos.sessionId = "";
                syncInfos.sessionTime = 0;
                syncInfos.changed = true;
            } else {
                int sidIndex2 = serverUrl.indexOf("?");
                if (sidIndex2 == -1) {
                    serverUrl = serverUrl + ";jsessionid=" + sessionId;
                } else {
                    String url1 = serverUrl.substring(0, sidIndex2);
                    String url2 = serverUrl.substring(sidIndex2);
                    serverUrl = url1 + ";jsessionid=" + sessionId + url2;
                }
            }
        }

        sendFinal = true;
        responseExpected = true;

        errorCode = 0;
        syncStopped = false;
        suspended = false;

        String newUrl = syncInfos.getServerUrl();
        String oldUrl;
        if (syncInfos.alternateMode) {
            oldUrl = syncInfos.lastAlternateUrl;
            if ((oldUrl == null) || (oldUrl.length() == 0)) {
                syncInfos.lastAlternateUrl = "http://";
            }
            oldUrl = syncInfos.lastAlternateUrl;
        } else {
            oldUrl = syncInfos.getLastServerUrl();
        }
        if (!newUrl.equals(oldUrl)) {
            urlChanged = true;
        }
        writer.maxSize = syncInfos.getMaxMsgSize();

        // The session start becomes the last sync date, and dirty marks it for saving.
        BLastSyncInfos lastSyncInfos = syncInfos.lastSyncInfos;
        long time = System.currentTimeMillis();
        if (lastSyncInfos.date != time) {
            lastSyncInfos.date = time;
            lastSyncInfos.dirty = true;
        }
        connection.getClass();

    }

    /**
     * Starts a session and builds engines from lastSyncInfos.databaseParameters. Types 2001, 2002
     * and 2003 get a BCmdsEngine, all others a BSyncEngine. The stored suspend file is deleted
     * first, and initSession runs even when there is no database. Returns 0 when all succeed or
     * nothing is listed. A failed database gives an error code while the others are still built.
     * The arrays are only replaced when non-empty.
     */
    public final int createEngines() {
        int errorCode = 0;
        ArrayList<BSyncEngine> syncEngines = new ArrayList<>();
        ArrayList<BCmdsEngine> cmdsEngines1 = new ArrayList<>();

        Iterator<TDataBaseParameters> iterator = null;
        try {
            suspendPending = false;
            suspendInfos.context.deleteFile("suspend");

            initSession();

            ArrayList<TDataBaseParameters> list = syncInfos.lastSyncInfos.databaseParameters;
            if (list != null) {
                iterator = list.iterator();
            }
            if ((iterator == null) || (!iterator.hasNext())) {
                return 0;
            }
            while (iterator.hasNext()) {
                TDataBaseParameters dbParams = iterator.next();
                try {
                    if ((dbParams.type == 2001) ||
                            (dbParams.type == 2002) || (dbParams.type == 2003)) {
                        syncInfos.getDeviceId();
                        BCmdsEngine cmdsEngine =
                                new BCmdsEngine(this.logger, this, dbParams, syncEvent);
                        cmdsEngines1.add(cmdsEngine);
                    } else {
                        // With a changed URL, each sync engine's mode is switched with
                        // SyncMode.toResponseMode before the engine is built.
                        if (urlChanged) {
                            dbParams.type = PARSERENUM.SyncMode.toResponseMode(dbParams.type);
                        }
                        syncInfos.getDeviceId();
                        BSyncEngine syncEngine = new BSyncEngine(this.logger, this, dbParams, syncEvent, null);
                        syncEngines.add(syncEngine);
                    }

                } catch (SyncException e) {
                    ((LogImpl) this.logger).error("NabCoreServices", "SYNC - Error creating engine for database: " + dbParams.accountId, e);

                    // Engine error 23 maps to 8236, 24 to 8237, and any other to 8194. With
                    // several failures the last one decides the returned code.
                    int type = e.errorCode;
                    switch (type) {
                        case 23:
                            errorCode = 8236;
                            break;
                        case 24:
                            errorCode = 8237;
                            break;
                        default:
                            errorCode = 8194;
                            break;
                    }
                }
            }
            if (cmdsEngines1.size() > 0) {
                cmdsEngines = new BCmdsEngine[cmdsEngines1.size()];
                cmdsEngines1.toArray(cmdsEngines);
            }

            if (syncEngines.size() > 0) {
                engines = new BSyncEngine[syncEngines.size()];
                syncEngines.toArray(engines);
            }

        } catch (OutOfMemoryError err) {
            ((LogImpl) this.logger).error("NabCoreServices", "SYNC - Error returned 8195", err);
            errorCode = 8195;
        } catch (Exception e) {

            ((LogImpl) this.logger).error("NabCoreServices", "SYNC - Error returned 8194", e);

            errorCode = 8194;
        }


        return errorCode;
    }

    /**
     * The session is over when errorCode is set, or when no statuses beyond the tolerated count
     * remain and every engine reports terminated. Normal mode tolerates one queued status, long
     * mode none. Example: normal mode with only the header status queued and all engines
     * terminated returns true, and with two statuses it returns false. Null engine arrays count as
     * terminated.
     */
    public final boolean isTerminated() {
        if (!waitingForServer) {
            syncInfos.appSyncConfig.getClass();
        }
        LogImpl log = (LogImpl) this.logger;
        if (errorCode != 0) {
            log.verbose("NabCoreServices", "SYNC - BSyncManager.isTerminated(): true because error code is " + errorCode);
            return true;
        }
        if ((!longSyncMode) && (statusQueue.size() > 1)) {
            log.verbose("NabCoreServices", "SYNC - BSyncManager.isTerminated(): false because some statuses are not sent: " + statusQueue.size());
            return false;
        }
        if ((longSyncMode) && (statusQueue.size() > 0)) {
            log.verbose("NabCoreServices", "SYNC - BSyncManager.isTerminated(): false because some statuses are not sent: " + statusQueue.size());
            return false;
        }
        if (engines != null) {
            for (int i1 = 0; i1 < engines.length; i1++) {
                boolean ret = engines[i1].isTerminated();
                if (!ret) {
                    log.verbose("NabCoreServices", "SYNC - BSyncManager.isTerminated(): false because sync engine " + engines[i1].dbParameters.accountId + " not terminated");
                    return false;
                }
            }
        }

        if (cmdsEngines != null) {
            for (int i1 = 0; i1 < cmdsEngines.length; i1++) {
                boolean ret = cmdsEngines[i1].isTerminated();
                if (!ret) {
                    log.verbose("NabCoreServices", "SYNC - BSyncManager.isTerminated(): false because get engine " + cmdsEngines[i1].dbParameters.accountId + " not terminated");
                    return false;
                }
            }
        }
        log.verbose("NabCoreServices", "SYNC - BSyncManager.isTerminated(): true because all is terminated.");

        return true;
    }

    /**
     * Applies one item command from the server to currentEngine and builds its status. Type 3
     * deletes, types 4 and 8 carry item data, and type 14 is a move. In direct mode the status
     * joins statusQueue at once. In batch mode it is held by the batch manager until flushEngines
     * commits. With no current engine or any other type, a 500 status is queued.
     */
    public final void handleCommand(TSyncCmd cmd) {
        TSyncItem item;
        BSyncEngine engine = currentEngine;

        if (engine != null) {
            if (cmd.type == 3) {
                // The flag tells flushEngines that this engine received a command since its Sync.
                engine.commandReceived = true;
                TSyncInf info;
                TStatus status = new TStatus();
                status.cmd = cmd.type;
                status.cmdRef = cmd.cmdId;
                BSyncManager syncManager = engine.syncManager;
                status.msgRef = syncManager.messageId;
                String locUri = cmd.items[0].target.locUri;
                status.targetRef = locUri;
                BBatchModeManager batchManager = engine.batchManager;
                if (batchManager != null) {
                    // Batched deletes get status 200 now. flushEngines replaces it with the result
                    // of the connector call. A delete without a client id is held with 500.
                    if (locUri == null) {
                        ((LogImpl) batchManager.log).warn("NabCoreServices", "SYNC -  deleteEntry: client ID not defined.");
                    }
                    // In batch mode the delete only becomes a context here.
                    TBatchContext context = new TBatchContext();
                    status.code = locUri == null ? 500 : 200;
                    context.status = status;
                    context.batchCmd = locUri == null ? null : new TBatchCmd(3, locUri, null);
                    batchManager.pendingItems.add(context);
                } else {
                    // Direct mode deletes through the connector and then drops the mapping entry.
                    // A SyncException gives 8200 and leaves the mapping as it was.
                    BDataManager dataManager = engine.dataManager;
                    int error;
                    try {
                        dataManager.connector.deleteItem(locUri);
                        dataManager.mapping.removeSyncInf(locUri, false);
                        error = 0;
                    } catch (SyncException e) {
                        ((LogImpl) dataManager.log).error("NabCoreServices", "SYNC", e);
                        error = 8200;
                    }
                    if (error == 0) {
                        status.code = 200;
                    } else {
                        String engineLog = "SYNC -  deleteEntry failed : " + error;
                        ((LogImpl) engine.log).warn("NabCoreServices", engineLog);

                        status.code = error;

                    }

                    // Progress reports the engine's current itemCounter and totalItems. Event 5
                    // goes to the listener before the status is queued.
                    info = engine.syncInfo;
                    info.itemCount = engine.itemCounter;
                    info.errors = 0;
                    info.totalItems = engine.totalItems;
                    info.totalErrors = 0;
                    if (engine.syncEvent != null) {
                        ((SyncLauncher) engine.syncEvent).event(5, engine.dbParameters.accountId, info);
                    }
                    syncManager.statusQueue.add(status);
                    if (status.targetRef != null) {
                        engine.addSyncResult(3, status.code, status.targetRef, null);
                    }

                }
                return;

            } else if ((cmd.type == 4) || (cmd.type == 8)) {

                engine.commandReceived = true;
                TStatus status = new TStatus();
                status.cmd = cmd.type;
                status.cmdRef = cmd.cmdId;
                BSyncManager syncManager = engine.syncManager;
                status.msgRef = syncManager.messageId;
                if (cmd.items[0].source != null) {
                    status.sourceRef = cmd.items[0].source.locUri;
                }
                if (cmd.items[0].target != null) {
                    status.targetRef = cmd.items[0].target.locUri;
                }

                // After a resume, resumeMap links the ids the server sent to the client ids of
                // entries from the interrupted session. An incoming item with a source but no
                // target is looked up there. A hit becomes the target, the item replaces that
                // existing entry, and a final 200 turns into 201. The entry is consumed, and the
                // map is dropped once empty.
                boolean deleteBeforeReplace = false;
                if ((engine.resumeMap != null) && (cmd.items[0].source != null) && (cmd.items[0].source.locUri != null) && ((cmd.items[0].target == null) || (cmd.items[0].target.locUri == null))) {
                    if (cmd.items[0].target == null) {
                        cmd.items[0].target = new TSourceTarget();
                    }
                    cmd.items[0].target.locUri = (String) engine.resumeMap.remove(cmd.items[0].source.locUri);
                    if (cmd.items[0].target.locUri != null) {
                        // For a chunked item, the match is remembered in largeItemReplaced, so the
                        // 201 can be applied when the last chunk completes the item.
                        if (cmd.items[0].moreData) {
                            engine.largeItemReplaced = true;
                        }
                        deleteBeforeReplace = true;
                    }
                    if (engine.resumeMap.size() == 0) {
                        engine.resumeMap = null;
                    }
                }
                BDataManager dataManager = engine.dataManager;
                dataManager.checkState();
                TDataBaseParameters dbParams = engine.dbParameters;
                BBatchModeManager batchManager = engine.batchManager;
                // Large objects. The first chunk, which has moreData set and no pendingItem,
                // allocates a buffer of cmd.size bytes, the declared total. Each chunk is copied
                // at largeItemOffset, and the item is applied when a chunk arrives without
                // moreData. A declared size below 0 or above Integer.MAX_VALUE gives 424, and a
                // failed allocation gives 413.
                if ((cmd.items[0].moreData) || (engine.pendingItem != null)) {
                    int sizeError = 0;
                    if (engine.pendingItem == null) {
                        if ((cmd.size < 0L) || (cmd.size > Integer.MAX_VALUE)) {
                            sizeError = 424;
                        } else {
                            engine.pendingItem = new TSyncItem();
                            if (cmd.items[0].target != null) {
                                engine.pendingItem.clientId = cmd.items[0].target.locUri;
                            }
                            if (cmd.items[0].source != null) {
                                engine.pendingItem.serverId = cmd.items[0].source.locUri;
                            }
                            if (cmd.items[0].targetParent != null) {
                                engine.pendingItem.parentId = cmd.items[0].targetParent.locUri;
                            }
                            engine.pendingItem.mimeType = cmd.metaType;
                            try {
                                engine.pendingItem.data = new byte[(int) cmd.size];
                            } catch (OutOfMemoryError err) {
                                ((LogImpl) engine.log).error("NabCoreServices", "SYNC -  cannot allocate large item of size " + cmd.size, err);
                                sizeError = 413;
                            }
                        }
                    }
                    byte[] chunk = cmd.items[0].data;
                    int chunkLength = (chunk != null) ? chunk.length : 0;
                    // Example: with a 1000-byte buffer and offset 900, a chunk of up to 100 bytes
                    // is accepted and a 150-byte one gives 424. A missing buffer or a negative
                    // offset also gives 424. Any size error discards the partial item and its
                    // offset, so a later chunk starts a new item.
                    if ((sizeError == 0) && (engine.pendingItem.data == null
                            || engine.largeItemOffset < 0
                            || chunkLength > engine.pendingItem.data.length - engine.largeItemOffset)) {
                        sizeError = 424;
                    }

                    if (sizeError != 0) {
                        ((LogImpl) engine.log).warn("NabCoreServices", "SYNC -  large item size mismatch, code: " + sizeError);
                        status.code = sizeError;
                        engine.largeItemOffset = 0;
                        engine.pendingItem = null;
                        engine.largeItemReplaced = false;
                        deleteBeforeReplace = false;
                        // In batch mode the failed chunk still gets a context without a command,
                        // so its status goes out in order with the batch.
                        if (batchManager != null) {
                            TBatchContext context = new TBatchContext();
                            context.syncCmd = cmd;
                            context.status = status;
                            context.batchCmd = null;
                            batchManager.pendingItems.add(context);
                        }
                        item = null;
                    } else {
                    for (int i1 = 0; i1 < chunkLength; i1++) {
                        engine.pendingItem.data[(engine.largeItemOffset + i1)] = chunk[i1];
                    }
                    engine.largeItemOffset += chunkLength;

                    if (!cmd.items[0].moreData) {
                        // The completed item takes the same 420 short path, batch path or direct
                        // path as a single-message item. The direct path also notifies the engine
                        // of the synced item.
                        if (dbParams.errorCode == 8212) {
                            status.code = 420;
                        } else if (batchManager != null) {
                            batchManager.replaceEntry(cmd, engine.pendingItem, status, dataManager);
                        } else {
                            status.code = dataManager.applyItem(engine.pendingItem);
                            if (status.code == 420) {
                                dbParams.errorCode = 8212;
                            }
                        }
                        deleteBeforeReplace = engine.largeItemReplaced;
                        item = engine.pendingItem;
                        engine.largeItemOffset = 0;
                        engine.pendingItem = null;
                        engine.largeItemReplaced = false;
                        if (batchManager == null) {
                            engine.notifyItemSync(cmd, item);
                        }
                    } else {
                        // Intermediate chunks are answered 213. In batch mode a context without a
                        // command carries that status, so it is queued in order with the other
                        // batch statuses.
                        if (batchManager != null) {
                            TBatchContext context = new TBatchContext();
                            context.syncCmd = cmd;
                            context.status = status;
                            context.batchCmd = null;
                            status.code = 213;
                            batchManager.pendingItems.add(context);
                        } else {
                            status.code = 213;
                        }
                        item = null;
                    }
                    }

                } else {

                    // A single-message item copies ids, MIME type, data, chunk flag, offset and
                    // noResponse from the first item only. Further items of the command are not
                    // read.
                    item = new TSyncItem();
                    if (cmd.items[0].target != null) {
                        item.clientId = cmd.items[0].target.locUri;
                    }
                    if (cmd.items[0].source != null) {
                        item.serverId = cmd.items[0].source.locUri;
                    }
                    if (cmd.items[0].targetParent != null) {
                        item.parentId = cmd.items[0].targetParent.locUri;
                    }
                    item.mimeType = cmd.metaType;
                    item.data = cmd.items[0].data;
                    item.moreData = cmd.items[0].moreData;
                    item.offset = cmd.offset;
                    item.noResponse = cmd.noResponse;
                    if (dbParams.errorCode == 8212) {
                        status.code = 420;
                    } else if (batchManager != null) {
                        batchManager.replaceEntry(cmd, item, status, dataManager);
                    } else {
                        // In direct mode the data manager's code becomes the status. A 420 marks
                        // the database with 8212, so later items are refused without being
                        // applied.
                        status.code = dataManager.applyItem(item);

                        if (status.code == 420) {
                            dbParams.errorCode = 8212;
                        }
                    }

                    if (batchManager == null) {
                        engine.notifyItemSync(cmd, item);
                    }

                }

                // Only logging: codes above 217 as warnings, other codes besides 200 and 201 as
                // info.
                if ((status.code != 200 && status.code != 201)) {
                    LogImpl engineLog = (LogImpl) engine.log;
                    if (status.code > 217) {
                        engineLog.warn("NabCoreServices", "SYNC -  replaceEntry failed: " + status.code);
                    } else {
                        engineLog.info("NabCoreServices", "SYNC -  replaceEntry code: " + status.code);
                    }
                }
                // A resumed entry that was replaced reports 201 instead of 200.
                if ((deleteBeforeReplace) && (status.code == 200)) {
                    status.code = 201;
                }

                // In batch mode neither step happens here; flushEngines queues the status after
                // the batch result.
                if (batchManager == null) {
                    syncManager.statusQueue.add(status);
                    engine.handleItemStatus(cmd, status, item);
                }

                reader.getClass();
                return;

            } else if (cmd.type == 14) {
                // Move is acknowledged with 200 without a connector call. It only advances
                // itemCounter, reports progress and records a result against the first item's
                // target.
                engine.commandReceived = true;
                engine.itemCounter += 1;
                TStatus status = new TStatus();
                status.cmd = cmd.type;
                status.cmdRef = cmd.cmdId;
                BSyncManager syncManager = engine.syncManager;
                status.msgRef = syncManager.messageId;

                status.targetRef = cmd.items[0].target.locUri;
                status.code = 200;

                TSyncInf info;

                info = engine.syncInfo;
                info.itemCount = engine.itemCounter;
                info.errors = 0;
                info.totalItems = engine.totalItems;
                info.totalErrors = 0;
                if (engine.syncEvent != null) {

                    ((SyncLauncher) engine.syncEvent).event(5, engine.dbParameters.accountId, info);
                }

                syncManager.statusQueue.add(status);

                if (status.targetRef != null) {
                    engine.addSyncResult(3, status.code, status.targetRef, null);
                }
                return;
            }

        }
        // Reached with no current engine or a command type not handled above. The refs come from
        // the first item when there is one.
        TStatus status = new TStatus();
        status.cmd = cmd.type;
        if ((cmd.items != null) && (cmd.items.length > 0)) {
            if (cmd.items[0].target != null) {
                status.targetRef = cmd.items[0].target.locUri;
            }
            if (cmd.items[0].source != null) {
                status.sourceRef = cmd.items[0].source.locUri;
            }
        }
        status.msgRef = messageId;
        status.cmdRef = cmd.cmdId;
        status.code = 500;
        statusQueue.add(status);
    }

    /**
     * Records the duration and the final status in lastSyncInfos and rebuilds databaseHistory with
     * one snapshot per database, carrying ids, anchors and result counters. Per-database error
     * codes derived from the results can raise the overall status. Everything is saved with
     * save(true), and the resulting status is returned, which may differ from the argument.
     */
    public final int saveLastSyncInfos(int syncErrorCode, long startTime) {
        ((LogImpl) this.logger).debug("NabCoreServices", "BSyncManager - =====> saveLastSyncInfos");

        BLastSyncInfos lastSyncInfos = syncInfos.lastSyncInfos;
        long duration = System.currentTimeMillis() - startTime;
        if (lastSyncInfos.duration != duration) {
            lastSyncInfos.duration = duration;
            lastSyncInfos.dirty = true;
        }
        if (lastSyncInfos.status != syncErrorCode) {
            lastSyncInfos.status = syncErrorCode;
            lastSyncInfos.dirty = true;
        }
        // databaseHistory is rebuilt from scratch on every call, and only when database parameters
        // exist.
        if (lastSyncInfos.databaseParameters != null) {
            if (lastSyncInfos.databaseHistory != null) {
                lastSyncInfos.databaseHistory.clear();
            }
            lastSyncInfos.databaseHistory = new ArrayList();

            // row and column carry over between results. Results with a code outside 0 to 5 are
            // skipped, so every counted result has set both first, and ranges never sees -1.
            int row = -1;
            int column = -1;
            for (int i4 = 0; i4 < lastSyncInfos.databaseParameters.size(); i4++) {

                TDataBaseParameters dbParams = (TDataBaseParameters) lastSyncInfos.databaseParameters.get(i4);

                TDataBaseParameters savedParams = new TDataBaseParameters();
                savedParams.accountId = dbParams.accountId;
                savedParams.type = dbParams.type;
                savedParams.errorCode = dbParams.errorCode;
                savedParams.lastAnchor = dbParams.lastAnchor;
                savedParams.nextAnchor = dbParams.nextAnchor;
                // Layout of ranges[row][col]: rows 0 and 2 count results by code class, rows 1
                // and 3 count every result. There are three columns, 0 to 2.
                savedParams.ranges = new int[4][3];

                // Decides for this database whether code-200 results in column 0 are counted in
                // rows 0 and 2.
                boolean slowSync = PARSERENUM.SyncMode.isResponseMode(dbParams.type);

                Context context = lastSyncInfos.context;
                LogImpl providerLog = (LogImpl) lastSyncInfos.log;
                LinkedHashMap results = dbParams.uidMap;
                if (results != null) {
                    providerLog.debug("NabCoreServices", ("SYNC - SyncProvider - saveLastOperations with limit 0a_SyncResult size = " + results.size()));
                } else {
                    providerLog.debug("NabCoreServices", ("SYNC - SyncProvider - saveLastOperations with limit 0"));
                }

                ArrayList operations = new ArrayList();

                if ((results != null) && (!results.isEmpty())) {
                    if ((operations.size() > 0) && (operations.size() > 0)) {

                        for (int i11 = operations.size() - 1; i11 > -1; i11--) {

                            SyncProvider.TSyncLastOperation operation = (SyncProvider.TSyncLastOperation) operations.get(i11);
                            operation.storageDate = System.currentTimeMillis();

                            providerLog.debug("NabCoreServices", "TSyncLastOperation - create");

                            ContentValues values = new ContentValues(9);
                            values.put("dbId", Long.valueOf(0L));
                            values.put("cmd", Long.valueOf(0L));
                            values.put("info", (String) null);
                            values.put("localID", (String) null);
                            values.put("operatorType", Long.valueOf(0L));
                            values.put("remoteID", (String) null);
                            values.put("retCmdCode", Long.valueOf(0L));
                            values.put("storageDate", Long.valueOf(operation.storageDate));
                            values.put("syncDate", Long.valueOf(0L));

                            Uri uri = context.getContentResolver().insert(Sync.SyncLastOperation.CONTENT_URI, values);
                            if (uri != null) {
                                Long.parseLong(uri.getLastPathSegment());
                            }

                        }
                    }
                    // When the database has results, the provider's stored last operations are
                    // cleaned with both flag values.
                    SyncProvider.cleanSyncLastOperations(context, lastSyncInfos.log, true);
                    SyncProvider.cleanSyncLastOperations(context, lastSyncInfos.log, false);
                } else {
                    providerLog.debug("NabCoreServices", ("SYNC - SyncProvider - saveLastOperations: Nothing to save"));
                }

                if ((dbParams.uidMap != null) &&
                        (dbParams.uidMap.size() > 0)) {
                    for (TSyncResult syncResult : (Collection<TSyncResult>) dbParams.uidMap.values()) {
                        if ((syncResult == null) ||
                                (syncResult.code < 0) ||
                                (syncResult.code >= 6)) {
                            continue;
                        }
                        // Even result codes use row 0 and odd ones row 2, and code / 2 gives the
                        // column. Example: code 3 gives row 2, column 1, and code 4 gives row 0,
                        // column 2.
                        switch (syncResult.code) {
                            case 0:
                                row = 0;
                                column = 0;
                                break;
                            case 1:
                                row = 2;
                                column = 0;
                                break;
                            case 2:
                                row = 0;
                                column = 1;
                                break;
                            case 3:
                                row = 2;
                                column = 1;
                                break;
                            case 4:
                                row = 0;
                                column = 2;
                                break;
                            case 5:
                                row = 2;
                                column = 2;
                                break;
                            default:
                                break;
                        }
                        // Code 200 counts in its own column, except column 0 during slow sync.
                        // Code 201 always counts in column 0, and 207, 208, 209 and 409 count in
                        // column 2. The row + 1 counter below uses the column after this
                        // adjustment. Example: type 2 with code 201 adds one to ranges[0][0] and
                        // to ranges[1][0].
                        int code = syncResult.count;
                        switch (code) {
                            case 200:
                                if ((column != 0) || (!slowSync)) {
                                    savedParams.ranges[row][column] += 1;
                                }
                                break;
                            case 201:
                                savedParams.ranges[row][0] += 1;
                                column = 0;
                                break;
                            case 207:
                            case 208:
                            case 209:
                            case 409:
                                savedParams.ranges[row][2] += 1;
                                column = 2;
                                break;
                            // 420 sets a quota error, 8224 from row 0 and 8212 from row 2, but
                            // only over 0 or 8222. It also becomes the overall status while that
                            // is still 0.
                            case 420: {
                                int quotaError;
                                if (row == 0) {
                                    quotaError = 8224;
                                } else {
                                    quotaError = 8212;
                                }
                                if ((savedParams.errorCode == 0) || (savedParams.errorCode == 8222)) {
                                    savedParams.errorCode = quotaError;
                                }
                                if (lastSyncInfos.status == 0) {
                                    lastSyncInfos.status = quotaError;
                                }
                                break;
                            }
                            // 500 sets 8225 only over 0 or 8222. It does not touch the overall
                            // status here.
                            case 500:
                                if ((savedParams.errorCode == 0) || (savedParams.errorCode == 8222)) {
                                    savedParams.errorCode = 8225;
                                }
                                break;
                            default:
                                break;
                        }
                        savedParams.ranges[row + 1][column] += 1;
                        // Results that ended in 420 or 500 do not become the last item action and
                        // date.
                        if ((code != 500) && (code != 420)) {
                            lastSyncInfos.itemAction = syncResult.code;
                            lastSyncInfos.lastResultDate = syncResult.date;
                        }
                    }
                }
                // A database error becomes the overall status when that status is 0 or 8222, or
                // when it is 8225 and the database error is not 8222. Example: overall 8225 with
                // database 8224 gives 8224. Overall 8224 with database 8225 stays 8224.
                if (savedParams.errorCode != 0) {
                    if ((lastSyncInfos.status == 0) || (lastSyncInfos.status == 8222) || (((savedParams.errorCode != 8222) && (lastSyncInfos.status == 8225)))) {
                        lastSyncInfos.status = savedParams.errorCode;
                    }
                }
                lastSyncInfos.databaseHistory.add(savedParams);
            }
            lastSyncInfos.dirty = true;
        }
        // Saved even when databaseParameters is null, so duration and status are still kept.
        syncInfos.lastSyncInfos.save(true);
        return syncInfos.lastSyncInfos.status;
    }

    /**
     * Writes a Put carrying this device's DevInf with one data store per engine, followed by a Get
     * for the server's DevInf, both at "./devinf12". With no engines nothing is written, but
     * deviceInfoSent is still set, so sendFirstMessage does not try again.
     */
    public final void sendDeviceInfo() {
        TGet get = new TGet();
        TPut put = new TPut();

        if (this.engines != null) {
            ((LogImpl) this.logger).debug("NabCoreServices", "BSyncManager - =====> send DeviceInf ");


            put.devInf = new TDevInf();
            put.cmdId = nextId();
            put.source = new TSourceTarget();
            put.source.locUri = "./devinf12";
            put.devInf.manufacturer = syncInfos.getDeviceInfo().manufacturer;
            put.devInf.firmwareVersion = syncInfos.getDeviceInfo().version;
            put.devInf.softwareVersion = syncInfos.getDeviceInfo().version;
            put.devInf.model = syncInfos.getDeviceInfo().model;
            put.devInf.dtdVersion = syncInfos.getDeviceInfo().dtdVersion;
            put.devInf.hardwareVersion = syncInfos.getDeviceInfo().hardwareVersion;
            put.devInf.utc = true;
            put.devInf.deviceId = syncInfos.getDeviceId();
            put.devInf.deviceType = "Phone";
            put.metaType = "application/vnd.syncml-devinf+wbxml";
            put.devInf.dataStores = new TDataStore[this.engines.length];
            put.devInf.supportsLargeObjs = true;
            put.devInf.supportsNumberOfChanges = true;
            for (int i1 = 0; i1 < this.engines.length; i1++) {
                put.devInf.dataStores[i1] = this.engines[i1].dataManager.connector.getDataStore();
            }

            BSyncMLWriter syncmlWriter = this.writer;

            WbXmlWriter wbXmlWriter = syncmlWriter.writer;
            // The Put element is written by hand: open tag, command id, a Meta with the
            // device-information type, one Item, and the close tag.
            wbXmlWriter.writeOpenTag(28);
            wbXmlWriter.writeTagWithText(8, Integer.toString(put.cmdId));
            TMetaInf metaInf = new TMetaInf();
            if (put.metaType != null) {
                metaInf.type = put.metaType;
            } else {
                metaInf = null;
            }
            syncmlWriter.writeMetaInf(metaInf);
            if (put.devInf != null) {
                TItem item = new TItem();
                item.source = put.source;
                item.devInf = put.devInf;
                syncmlWriter.writeItem(item);
            }
            wbXmlWriter.writeEndTag();

            // Both commands take ids from nextId, so the Get id directly follows the Put id.
            get.cmdId = nextId();
            get.metaType = "application/vnd.syncml-devinf+wbxml";
            get.items = new TItem[1];
            get.items[0] = new TItem();
            get.items[0].target = new TSourceTarget();
            get.items[0].target.locUri = "./devinf12";


            syncmlWriter.writeGet(get);

        }
        deviceInfoSent = true;
    }

    /**
     * Optionally writes the empty Final element, then closes the two elements that writeHeader
     * leaves open: the body and the root. It must run once per message, after writeHeader and the
     * commands.
     */
    public final void endMessage(boolean finalMessage) {
        WbXmlWriter wbXmlWriter = writer.writer;
        if (finalMessage) {
            wbXmlWriter.writeEmptyTag(15);
        }
        wbXmlWriter.writeEndTag();

        wbXmlWriter.writeEndTag();

    }

    /**
     * Writes the first package: the header, DevInf when the URL changed or a database needs it,
     * one Alert per engine, and the commands of the command engines. It then ends the message with
     * sendFinal and sets waitingForServer. An engine whose alert cannot be built gets error 8201
     * and is removed from engines.
     */
    public final void sendFirstMessage() throws SyncException {
        writeHeader();
        if (urlChanged) {
            sendDeviceInfo();
        }
        if (engines != null) {

            int errorEngineCount = 0;

            boolean deviceInfoMustBeSend = false;
            TAlert[] alerts = new TAlert[engines.length];
            for (int i1 = 0; i1 < engines.length; i1++) {
                try {
                    alerts[i1] = engines[i1].buildAlert();
                    // DevInf is needed when lastSyncInfos flags the account in devInfRequired or
                    // the connector has stored info. The check stops once one engine needs it or
                    // it was already sent.
                    if (!deviceInfoSent && !deviceInfoMustBeSend) {
                        if (syncInfos.lastSyncInfos.devInfRequired.get(engines[i1].dbParameters.accountId)) {
                            deviceInfoMustBeSend = true;
                        } else if (engines[i1].dataManager.connector.hasStoredInfo()) {
                            deviceInfoMustBeSend = true;
                        }
                    }

                } catch (SyncException e) {
                    ((LogImpl) logger).error("NabCoreServices", "SYNC", e);

                    engines[i1].dbParameters.errorCode = 8201;
                    engines[i1] = null;
                    errorEngineCount++;
                }

            }

            // Example: four engines with a failure at index 1 become an array of three, keeping
            // the order 0, 2, 3.
            if (errorEngineCount > 0) {
                BSyncEngine[] temp = new BSyncEngine[engines.length - errorEngineCount];
                int keptCount = 0;
                for (int i1 = 0; i1 < engines.length; i1++) {
                    if (engines[i1] != null) {
                        temp[keptCount] = engines[i1];
                        keptCount++;
                    }
                }
                engines = temp;
            }

            if (deviceInfoMustBeSend) {
                sendDeviceInfo();
            }

            // Alerts follow DevInf. Slots left null by failed engines are skipped.
            for (int i1 = 0; i1 < alerts.length; i1++) {
                if (alerts[i1] != null) {
                    writer.writeAlert(alerts[i1]);
                }

            }
        }
        if (cmdsEngines != null) {
            for (int i1 = 0; i1 < cmdsEngines.length; i1++) {
                BCmdsEngine cmdsEngine = cmdsEngines[i1];

                // Type 2001 opens its data manager and sends a Get with one item per stored uid to
                // the connector's local name plus its parameters. The engine keeps the command and
                // message ids to match the reply.
                if (cmdsEngine.dbParameters.type == 2001) {
                    TGet get = new TGet();
                    cmdsEngine.dataManager.open(2001, false);
                    get.cmdId = cmdsEngine.syncManager.nextId();
                    get.targetUri = cmdsEngine.dataManager.connector.getLocalName();
                    String connectorParams = cmdsEngine.dataManager.connector.getParameters();
                    if (connectorParams != null) {
                        get.targetUri += connectorParams;
                    }
                    get.items = new TItem[cmdsEngine.dbParameters.uids.length];
                    for (int i2 = 0; i2 < cmdsEngine.dbParameters.uids.length; i2++) {
                        get.items[i2] = new TItem();
                        get.items[i2].target = new TSourceTarget();
                        cmdsEngine.dbParameters.uids[i2].getClass();
                        get.items[i2].target.locUri = null;
                    }
                    writer.writeGet(get);

                    cmdsEngine.finalReceived = false;
                    cmdsEngine.cmdId = get.cmdId;
                    cmdsEngine.msgId = cmdsEngine.syncManager.messageId;

                } else if (cmdsEngine.dbParameters.type == 2002) {
                } else if (cmdsEngine.dbParameters.type == 2003) {

                    // Type 2003 sends a command of type 3 to a newly created connector's local
                    // name, with one item per stored uid. A connector IOException becomes
                    // SyncException 20, and a writer SyncParserException becomes a SyncException
                    // with the same error type, both thrown to sync.
                    TSyncCmd syncCmd = new TSyncCmd(3);
                    syncCmd.cmdId = cmdsEngine.syncManager.nextId();

                    IDataConnector connector;
                    try {
                        connector = cmdsEngine.syncManager.connectorFactory.newConnector(cmdsEngine.dbParameters.accountId, cmdsEngine.syncManager.syncInfos.context);
                    } catch (IOException e) {
                        throw new SyncException(20, e.getMessage());
                    }
                    syncCmd.targetUri = connector.getLocalName();

                    syncCmd.items = new TItem[cmdsEngine.dbParameters.uids.length];
                    for (int i2 = 0; i2 < cmdsEngine.dbParameters.uids.length; i2++) {
                        syncCmd.items[i2] = new TItem();
                        syncCmd.items[i2].target = new TSourceTarget();
                        cmdsEngine.dbParameters.uids[i2].getClass();
                        syncCmd.items[i2].target.locUri = null;
                    }
                    try {
                        writer.writeSync(syncCmd);
                    } catch (SyncParserException e) {
                        int type = e.errorCode;
                        switch (type) {
                            case 7:
                                throw new SyncException(type);
                            default:
                                throw new SyncException(type);
                        }

                    }

                    cmdsEngine.finalReceived = false;
                    cmdsEngine.cmdId = syncCmd.cmdId;
                    cmdsEngine.msgId = cmdsEngine.syncManager.messageId;
                }
            }
        }
        // The first message ends with Final because initSession set sendFinal to true.
        endMessage(sendFinal);
        waitingForServer = true;

    }

    /**
     * Writes Map commands for engines in state 2 or 3. Once per engine it sends a Map built from
     * resumeMap, then in each call a Map of the engine's mapItems. Each Map is tracked in itemRefs
     * so its status can be matched. Command engines with map items send one Map as well, without
     * tracking.
     */
    public final void sendMap() {
        ((LogImpl) this.logger).debug("NabCoreServices", "SYNC - BSyncManager: send Map");

        if (engines != null) {
            for (int i1 = 0; i1 < engines.length; i1++) {
                BSyncEngine engine = engines[i1];


                if ((engine.state == 2) ||
                        (engine.state == 3)) {

                    LogImpl engineLog = (LogImpl) engine.log;
                    engineLog.debug("NabCoreServices", "SYNC -  BSyncEngine: send Map Resume");

                    if (!engine.mapSent) {
                        if ((engine.resumeMap != null) && (engine.resumeMap.size() > 0)) {
                            engineLog.debug("NabCoreServices", "SYNC -  BSyncEngine: size of map resume=" + engine.resumeMap.size());

                            Iterator iterator = engine.resumeMap.keySet().iterator();
                            TMap map = new TMap();
                            map.cmdId = engine.syncManager.nextId();
                            map.source = new TSourceTarget();
                            map.source.locUri = engine.dataManager.connector.getLocalName();
                            map.target = new TSourceTarget();
                            map.target.locUri = engine.dataManager.connector.getLocalName();
                            map.items = new TMapItem[engine.resumeMap.size()];

                            int itemIndex = 0;
                            while (iterator.hasNext()) {
                                map.items[itemIndex] = new TMapItem();
                                // resumeMap keys go to the Map item targets and their values to
                                // the sources, the same pairing handleCommand uses when it looks
                                // up incoming items.
                                map.items[itemIndex].target.locUri = ((String) iterator.next());
                                map.items[itemIndex].source.locUri = (String) engine.resumeMap.get(map.items[itemIndex].target.locUri);

                                itemIndex++;
                            }
                            engine.itemRefs.add(new BSyncEngine.TItemRef(map.cmdId, engine.syncManager.messageId));
                            writer.writeMap(map);


                            // mapSent keeps the resume Map from being sent again in later
                            // messages. resumeMap itself stays for handleCommand.
                            engine.mapSent = true;
                        }
                    }

                    BSyncEngine engine1 = engines[i1];

                    ArrayList mapItems = engine1.mapItems;

                    ((LogImpl) engine1.log).debug("NabCoreServices", "SYNC -  BSyncEngine: send Map, size=" + mapItems.size());

                    // mapItems is emptied by startMessage for each new server message unless the
                    // engine is suspending, so each Map carries the items gathered since.
                    if (mapItems.size() > 0) {
                        Iterator iterator = mapItems.iterator();
                        TMap map = new TMap();

                        map.cmdId = engine1.syncManager.nextId();
                        map.source = new TSourceTarget();
                        map.source.locUri = engine1.dataManager.connector.getLocalName();
                        map.target = new TSourceTarget();
                        map.target.locUri = engine1.dataManager.connector.getLocalName();
                        map.items = new TMapItem[mapItems.size()];
                        int itemIndex = 0;
                        while (iterator.hasNext()) {
                            TMapItem mapItem = (TMapItem) iterator.next();
                            map.items[itemIndex] = mapItem;
                            itemIndex++;
                        }
                        engine1.itemRefs.add(new BSyncEngine.TItemRef(map.cmdId, engine1.syncManager.messageId));
                        writer.writeMap(map);
                    }
                }
            }
        }

        if (cmdsEngines != null) {
            for (int i1 = 0; i1 < cmdsEngines.length; i1++) {
                BCmdsEngine cmdsEngine = cmdsEngines[i1];
                if (cmdsEngine.mapItems.size() > 0) {
                    TMap map = new TMap();
                    map.cmdId = cmdsEngine.syncManager.nextId();

                    map.source = new TSourceTarget();
                    map.source.locUri = cmdsEngine.dataManager.connector.getLocalName();

                    map.target = new TSourceTarget();
                    map.target.locUri = cmdsEngine.dataManager.connector.getLocalName();

                    map.items = new TMapItem[cmdsEngine.mapItems.size()];
                    cmdsEngine.mapItems.toArray(map.items);
                    writer.writeMap(map);

                }
            }
        }
    }

    /**
     * Answers the parked device-information Get with a Results command that references its command
     * and message ids and uses its target as the source, with one data store per engine. A writer
     * error is logged and the Results dropped. pendingGet is cleared either way, and both
     * pendingGet and engines must be set.
     */
    public final void sendDeviceInfoResults() {
        TResults results = new TResults();
        results.cmdId = nextId();
        results.cmdRef = pendingGet.cmdId;
        results.msgRef = pendingGet.msgId;
        results.metaType = pendingGet.metaType;
        results.items = new TItem[1];
        results.items[0] = new TItem();
        results.items[0].source = pendingGet.items[0].target;
        results.items[0].devInf = new TDevInf();
        results.items[0].devInf.manufacturer = syncInfos.getDeviceInfo().manufacturer;
        results.items[0].devInf.firmwareVersion = syncInfos.getDeviceInfo().version;
        results.items[0].devInf.softwareVersion = syncInfos.getDeviceInfo().version;
        results.items[0].devInf.model = syncInfos.getDeviceInfo().model;
        results.items[0].devInf.dtdVersion = syncInfos.getDeviceInfo().dtdVersion;
        results.items[0].devInf.hardwareVersion = syncInfos.getDeviceInfo().hardwareVersion;
        results.items[0].devInf.utc = true;
        results.items[0].devInf.deviceId = syncInfos.getDeviceId();
        results.items[0].devInf.deviceType = "Phone";
        results.items[0].devInf.supportsLargeObjs = true;
        results.items[0].devInf.supportsNumberOfChanges = true;
        results.items[0].devInf.dataStores = new TDataStore[engines.length];
        results.hasDevInf = true;
        for (int i1 = 0; i1 < engines.length; i1++) {
            results.items[0].devInf.dataStores[i1] = engines[i1].dataManager.connector.getDataStore();
        }
        try {
            writer.writeResults(results);
        } catch (SyncParserException e) {
            ((LogImpl) logger).error("NabCoreServices", "SYNC", e);

        }
        pendingGet = null;

    }

    /**
     * Starts a message. It picks the maximum message size, writes the document start, opens the
     * root, writes the SyncHdr, and leaves the body element open for commands. endMessage closes
     * both.
     */
    public final void writeHeader() {
        int size = 0;

        // While any engine is running, the size comes from the alternate or normal maxMsgSize
        // field. With none running, or when that field is 0, getMaxMsgSize() is used. The chosen
        // size also caps writer.maxSize for this message.
        if (engines != null) {
            for (int i1 = 0; i1 < engines.length; i1++) {
                if (!engines[i1].isTerminated()) {
                    if (syncInfos.alternateMode) {
                        size = syncInfos.alternateMaxMsgSize;
                        break;
                    } else {
                        size = syncInfos.maxMsgSize;
                        break;
                    }
                }
            }
        }

        if (size == 0) {
            size = syncInfos.getMaxMsgSize();
        }
        writer.maxSize = size;

        TSyncHeader header = new TSyncHeader();
        header.source = new TSourceTarget();
        header.source.locUri = syncInfos.getDeviceId();

        header.msgId = messageId;

        boolean finalMessage = false;


        String logMessage;
        logMessage = "";


        // Normal mode writes a full header in every message. Long mode writes it only before the
        // first message went out. Afterwards it writes a short header with verDtd "1.2L" and no
        // target or session id, and passes a set flag to the document start.
        if (!longSyncMode) {
            header.verDtd = "1.2";
            header.verProto = "SyncML/1.2";
            header.sessionId = sessionId;

            header.target = new TSourceTarget();

            if (serverUrl != null && serverUrl.length() > 0) {
                header.target.locUri = serverUrl;
            } else {
                header.target.locUri = this.syncInfos.getServerUrl();
            }

            logMessage += "DeviceId : " + header.source.locUri + " Url :" + header.target.locUri;

            // The locName key from buildVoxKey is only sent before the first message went out.
            if (!waitingForServer) {
                header.target.locName = deviceTools.buildVoxKey(syncInfos.context, logger);
            }
            header.maxMsgSize = size;

        } else if (waitingForServer) {

            header.verDtd = "1.2L";

            // Example: with lastSentId 4000 and size 4000, MaxMsgSize is left out. With size 8000
            // it is sent, and 8000 is stored.
            if (size != lastSentId) {
                header.maxMsgSize = size;
                lastSentId = size;
            }

            finalMessage = true;
        }

        if (!waitingForServer && longSyncMode) {
            header.verDtd = "1.2L";
            header.verProto = "SyncML/1.2";
            header.sessionId = sessionId;

            header.target = new TSourceTarget();
            header.target.locUri = syncInfos.getServerUrl();

            header.target.locName = deviceTools.buildVoxKey(syncInfos.context, logger);

            logMessage = "DeviceId : " + header.source.locUri + " Serverurl :" + header.target.locUri;

            header.maxMsgSize = size;
            lastSentId = size;
        }

        if (!TextUtils.isEmpty(logMessage)) {
            ((LogImpl) logger).debug("NabCoreServices", "SYNC - " + logMessage);
        }

        WbXmlWriter wbXmlWriter = writer.writer;
        wbXmlWriter.writeDocumentStart(0, 4609, finalMessage);
        wbXmlWriter.writeOpenTag(43);
        wbXmlWriter.writeOpenTag(42);
        if (header.verDtd != null) {
            wbXmlWriter.writeTagWithText(47, header.verDtd);
        }
        if (header.verProto != null) {
            wbXmlWriter.writeTagWithText(48, header.verProto);
        }
        if (header.sessionId != null) {
            wbXmlWriter.writeTagWithText(35, header.sessionId);
        }
        wbXmlWriter.writeTagWithText(24, Integer.toString(header.msgId));
        writer.writeSourceTarget(37, header.source);
        writer.writeSourceTarget(45, header.target);
        if ((header.respUri != null) && (header.respUri.length() > 0)) {
            wbXmlWriter.writeTagWithText(30, header.respUri);
        }

        TMetaInf metaInf = new TMetaInf();
        // A size of 0 or less leaves out the Meta element.
        if (header.maxMsgSize > 0) {
            metaInf.maxMsgSize = Integer.toString(header.maxMsgSize);
        } else {
            metaInf = null;
        }
        writer.writeMetaInf(metaInf);

        if (header.credential != null) {
            wbXmlWriter.writeOpenTag(11);


            TCredential credential = header.credential;
            credential.getClass();
            TMetaInf credentialMetaInf = new TMetaInf();
            credentialMetaInf.type = credential.type;
            credentialMetaInf.format = credential.format;
            writer.writeMetaInf(credentialMetaInf);

            if (header.credential.data != null) {
                wbXmlWriter.writeTagWithText(12, header.credential.data);
            }
            wbXmlWriter.writeEndTag();
        }
        wbXmlWriter.writeEndTag();

        // The body element stays open for the commands that follow.
        wbXmlWriter.writeOpenTag(41);

    }

    /**
     * Writes every queued status in queue order, each with a new command id, and then empties the
     * queue. A status the writer rejects is logged and dropped with the others. Must run after
     * writeHeader.
     */
    public final void sendStatuses() {
        Iterator iterator = statusQueue.iterator();
        TStatus status;

        while (iterator.hasNext()) {
            try {
                status = (TStatus) iterator.next();
                status.cmdId = nextId();
                writer.writeStatus(status);
            } catch (SyncParserException e) {
                ((LogImpl) logger).error("NabCoreServices", "SYNC - sendStatus", e);
            }
        }

        statusQueue.clear();
    }

    /**
     * Writes an Alert with data 224 from the device id to the server URL. The new command id is
     * stored in alertCode, the field handleAlert also uses as command reference.
     */
    public final void sendSuspendAlert() {

        TAlert alert = new TAlert();
        alert.alertCode = nextId();
        alert.source = new TSourceTarget();
        alert.source.locUri = syncInfos.getDeviceId();
        alert.target = new TSourceTarget();
        alert.target.locUri = syncInfos.getServerUrl();
        alert.alertData = 224;
        writer.writeAlert(alert);

    }

    /**
     * Fills the rest of the message with engine output, engine by engine. It stops when the
     * session stops, when an engine could not finish in this message, or, with
     * oneDatabasePerMessage, when one engine finished. Returns whether the last engine visited got
     * everything in, which sync uses as sendFinal. Leftovers stay on the engine for the next call.
     * A writer error other than type 7 throws IOException.
     */
    public final boolean sendEngineCommands() throws IOException {

        boolean completed = true;

        if (engines != null) {
            for (int i1 = 0; (i1 < engines.length) && (!syncStopped) && (completed); i1++) {
                if (engines[i1].isTerminated()) {
                    continue;
                }
                BSyncEngine engine = engines[i1];
                int state = engine.state;

                // State 1 sends a Sync element for the engine in every message, holding changed
                // items, then deletes, then a pending move.
                if (state == 1) {
                    TStartSync startSync = new TStartSync();
                    BSyncManager manager = engine.syncManager;
                    startSync.cmdId = manager.nextId();
                    BDataManager dataManager = engine.dataManager;
                    // Long mode uses the short form, an empty marker element, in place of the
                    // source.
                    if (!manager.longSyncMode) {
                        startSync.source = new TSourceTarget();
                        startSync.source.locUri = dataManager.connector.getLocalName();
                    } else {
                        startSync.shortForm = true;
                    }

                    startSync.target = new TSourceTarget();
                    startSync.target.locUri = dataManager.connector.getLocalName();

                    ISyncEvent engineEvent = engine.syncEvent;
                    TSyncInf syncInf = engine.syncInfo;
                    TDataBaseParameters dbParams = engine.dbParameters;
                    // Only the first Sync carries the number of changes. That is where totals are
                    // computed, response modes reset their data for slow sync, and event 12 is
                    // raised. Later Syncs send -1, which leaves the element out.
                    if (engine.firstSendState == BSyncEngine.FirstSendSyncState.NOT_SENT) {
                        engine.firstSendState = BSyncEngine.FirstSendSyncState.SENT_NOT_ACKNOWLEDGED;
                        if (!engine.receiveOnly) {
                            engine.computeTotalItems();
                            startSync.numberOfChanges = engine.totalItems;
                            if (PARSERENUM.SyncMode.isResponseMode(dbParams.type)) {
                                dataManager.resetForSlowSync();
                            }
                            engine.itemCounter = 0;
                            syncInf.totalItems = engine.totalItems;
                            syncInf.totalErrors = 0;
                            if (engineEvent != null) {
                                ((SyncLauncher) engineEvent).event(12, dbParams.accountId, syncInf);
                            }
                            syncInf.reset();
                        } else {
                            engine.totalItems = 0;
                        }
                    } else {
                        startSync.numberOfChanges = -1;
                    }

                    WbXmlWriter wbXmlWriter = writer.writer;
                    wbXmlWriter.writeOpenTag(40);
                    wbXmlWriter.writeTagWithText(8, Integer.toString(startSync.cmdId));
                    if (startSync.shortForm) {
                        wbXmlWriter.writeEmptyTag(26);
                    }

                    writer.writeSourceTarget(45, startSync.target);
                    writer.writeSourceTarget(37, startSync.source);

                    TMetaInf metaInf;
                    if (startSync.maxObjSize > 0) {
                        metaInf = new TMetaInf();
                        metaInf.maxObjSize = Integer.toString(startSync.maxObjSize);
                    } else {
                        metaInf = null;
                    }
                    writer.writeMetaInf(metaInf);

                    if (startSync.numberOfChanges >= 0) {
                        wbXmlWriter.writeTagWithText(100, Integer.toString(startSync.numberOfChanges));
                    }

                    // The Sync command itself is tracked, so its status can be matched.
                    ArrayList itemRefs = engine.itemRefs;
                    itemRefs.add(new BSyncEngine.TItemRef(startSync.cmdId, manager.messageId));

                    if (!engine.receiveOnly) {
                        LogImpl engineLog = (LogImpl) engine.log;
                        TCmd pendingCmd = engine.pendingCmd;
                        TSyncCmd syncCmd;
                        TSyncItem syncItem;

                        // With no leftover command, the next changed item is fetched to fit the
                        // space left. A SyncException marks the failing item as errored, and in
                        // refresh mode also sets its status to 1. The item is removed from the
                        // data manager and counted, and the next item is tried.
                        if (pendingCmd == null) {
                            if (engine.itemComplete) {
                                syncInf.reset();
                            }
                            syncItem = null;
                            boolean retry;
                            do {
                                try {
                                    dataManager.checkState();
                                    syncItem = dataManager.getNextReplaced(writer.getAvailableDataSize());
                                    retry = false;
                                } catch (SyncException e) {
                                    engineLog.error("NabCoreServices", "SYNC", e);

                                    String failedId = e.itemId;
                                    if (failedId != null) {
                                        HashMap ids = dataManager.mapping.ids;
                                        TSyncId syncId;
                                        if (ids == null) {
                                            syncId = null;
                                        } else {
                                            syncId = (TSyncId) ids.get(failedId);
                                        }
                                        if (syncId != null) {
                                            if (dataManager.refresh) {
                                                syncId.status = 1;
                                            }
                                            syncId.errorState = 1;
                                            dataManager.removeEntry(syncId.clientId, null);
                                        }
                                    }
                                    engine.itemCounter += 1;
                                    retry = true;
                                }
                            } while (retry);

                            // itemCounter only rises when the fetched item differs from the one in
                            // progress, so the next part of a chunked item is not counted twice.
                            if ((syncItem != null) && (syncItem.clientId != null)) {
                                if (syncInf != null) {
                                    String currentItemId = syncInf.currentItemId;
                                    if ((currentItemId == null) || (!currentItemId.equals(syncItem.clientId))) {
                                        engine.itemCounter += 1;
                                    }
                                } else {
                                    engine.itemCounter += 1;
                                }
                            }
                            syncCmd = null;
                        } else {
                            syncCmd = (TSyncCmd) pendingCmd;
                            syncCmd.cmdId = manager.nextId();
                            engine.pendingCmd = null;
                            syncItem = null;
                        }

                        HashMap sentMappings = engine.sentMappings;
                        TConnectorCapabilities capabilities = dataManager.capabilities;
                        // true when the message is full or the engine is suspending
                        boolean stopped = false;

                        // Each pass writes the command for the fetched item, then fetches the next
                        // item while at least 200 bytes remain. The loop ends on suspend, a
                        // chunked item, a full message or the end of items.
                        while ((syncItem != null) || (syncCmd != null)) {
                            if (syncItem != null) {
                                if (!engine.suspending) {
                                    String currentItemId = syncInf.currentItemId;
                                    if ((currentItemId == null) || (!currentItemId.equalsIgnoreCase(syncItem.clientId))) {
                                        syncInf.transferredBytes = syncItem.offset;
                                    }
                                    syncInf.itemInfo = syncItem.info;
                                    syncInf.currentItemId = syncItem.clientId;
                                    syncCmd = new TSyncCmd(4);
                                    syncCmd.cmdId = manager.nextId();
                                    syncCmd.noResponse = syncItem.noResponse;
                                    syncCmd.items = new TItem[1];
                                    syncCmd.items[0] = new TItem();
                                    syncCmd.items[0].moreData = false;
                                    syncCmd.items[0].source = new TSourceTarget();
                                    syncCmd.items[0].source.locUri = syncItem.clientId;
                                    // The server id is only sent when the connector's capabilities
                                    // allow it. sentMappings then records the server id with its
                                    // client id.
                                    if ((syncItem.serverId != null) && (capabilities.sendServerIds)) {
                                        syncCmd.items[0].target = new TSourceTarget();
                                        syncCmd.items[0].target.locUri = syncItem.serverId;
                                        sentMappings.put(syncItem.serverId, syncItem.clientId);
                                    }
                                    syncCmd.items[0].data = syncItem.data;
                                    syncCmd.metaType = syncItem.mimeType;
                                    syncCmd.metaFormat = syncItem.format;
                                    if ((syncItem.parentId != null) && (syncItem.parentId.length() > 0)) {
                                        syncCmd.items[0].sourceParent = new TSourceTarget();
                                        syncCmd.items[0].sourceParent.locUri = syncItem.parentId;
                                    }
                                    // A chunked item is sent with size 0, its offset and moreData
                                    // set. The loop ends after writing it, and the rest goes in a
                                    // later message.
                                    if (syncItem.moreData) {
                                        syncInf.itemSize = 0L;
                                        syncCmd.items[0].moreData = true;
                                        syncCmd.size = 0L;
                                        syncCmd.offset = syncItem.offset;
                                    } else if (syncItem.data != null) {
                                        syncInf.itemSize = syncItem.data.length;
                                    }
                                }

                                // Item kind 1 records addSyncResult(0, 2, ...) and kinds other
                                // than 4 record addSyncResult(4, 2, ...). Kind 4 records nothing.
                                int itemState = syncItem.kind;
                                if (itemState == 1) {
                                    engine.addSyncResult(0, 2, syncItem.clientId, syncItem.info);
                                } else if (itemState != 4) {
                                    engine.addSyncResult(4, 2, syncItem.clientId, syncItem.info);
                                }
                                // A suspending engine stops before writing, so the fetched item is
                                // not sent.
                                if (engine.suspending) {
                                    stopped = true;
                                    break;
                                }
                            }
                            try {
                                writer.writeSyncCommand(syncCmd);
                                itemRefs.add(new BSyncEngine.TItemRef(syncCmd.cmdId, manager.messageId));
                                byte[] data = syncCmd.items[0].data;
                                if (data != null) {
                                    syncInf.transferredBytes += (long) data.length;
                                }
                                syncInf.itemCount = engine.itemCounter;
                                syncInf.errors = 0;
                                syncInf.totalItems = engine.totalItems;
                                syncInf.totalErrors = 0;
                                if (engineEvent != null) {
                                    ((SyncLauncher) engineEvent).event(4, dbParams.accountId, syncInf);
                                }

                                if ((syncItem != null) && (syncItem.moreData)) {
                                    engine.itemComplete = false;
                                    stopped = true;
                                    break;
                                }
                                engine.itemComplete = true;
                                syncInf.reset();

                            } catch (SyncParserException e) {

                                // Error type 7 comes with the available size. splitCommand gets
                                // that size and a new command of the same type. A non-null result
                                // is written and tracked, and the message ends.
                                if (e.errorCode != 7) {
                                    engineLog.error("NabCoreServices", "SYNC", e);
                                    throw new IOException();
                                }
                                dataManager.checkState();

                                engineLog.debug("NabCoreServices", "SYNC -  truncated item managed by the syncengine");

                                TSyncCmd nextCmd = (TSyncCmd) engine.splitCommand(syncCmd, e.availableSize, new TSyncCmd(syncCmd.type));
                                if (nextCmd != null) {
                                    syncInf.transferredBytes = syncInf.transferredBytes + nextCmd.items[0].data.length;
                                    syncInf.itemCount = engine.itemCounter;
                                    syncInf.errors = 0;
                                    syncInf.totalItems = engine.totalItems;
                                    syncInf.totalErrors = 0;

                                    if (engineEvent != null) {
                                        ((SyncLauncher) engineEvent).event(4, dbParams.accountId, syncInf);
                                    }
                                    try {
                                        writer.writeSyncCommand(nextCmd);
                                    } catch (SyncParserException e2) {
                                        engineLog.error("NabCoreServices", "SYNC", e);
                                        throw new IOException();
                                    }
                                    itemRefs.add(new BSyncEngine.TItemRef(nextCmd.cmdId, manager.messageId));
                                }
                                stopped = true;
                                break;
                            }

                            // With under 200 free bytes no further item is fetched, and the
                            // message ends here.
                            if (writer.getAvailableDataSize() < 200) {
                                stopped = true;
                                break;
                            }

                            boolean retry;
                            do {
                                try {
                                    // Here a failing item is only counted and skipped; the mapping
                                    // is left untouched.
                                    syncItem = dataManager.getNextReplaced(writer.getAvailableDataSize());
                                    retry = false;
                                } catch (SyncException e) {
                                    engineLog.error("NabCoreServices", "SYNC", e);
                                    engine.itemCounter += 1;
                                    retry = true;
                                }
                            } while (retry);
                            if (syncItem != null) {
                                engine.itemCounter += 1;
                            }
                            if (syncItem == null) {
                                break;
                            }
                            if (engine.suspending) {
                                stopped = true;
                                break;
                            }
                        }

                        // When items ran out early, itemCounter is raised to totalItems minus
                        // deletes so progress adds up. Example: totalItems 10, deletedCount 3 and
                        // itemCounter 5 give 7.
                        if ((!stopped) && (syncItem == null)) {
                            int remainingItems = engine.totalItems - dataManager.deletedCount;
                            if (engine.itemCounter < remainingItems) {
                                engine.itemCounter = remainingItems;
                                syncInf.reset();

                                engineLog.warn("NabCoreServices", "SYNC -  we stop the synchronization on the database " + dataManager.connector.getLocalName() + " because the connector return null on a getEntrie call");
                            }
                        }

                        engineLog.debug("NabCoreServices", "SYNC -  end send items, itemCount = " + engine.itemCounter + " itemDeleted = " + dataManager.deletedCount + " totalItems = " + engine.totalItems + " Stop = " + stopped + " Free = " + writer.getAvailableDataSize());

                        // When stopped, the engine counts as done only if every item was counted
                        // and no leftover command remains.
                        if (stopped) {
                            if (engine.itemCounter == engine.totalItems) {
                                dataManager.checkState();
                                completed = engine.pendingCmd == null;
                            } else {
                                completed = false;
                            }
                        } else {

                            // Deletes resume from a kept pendingDeleteId or take the next entry
                            // from deletedIterator. In refresh mode no delete is sent and the
                            // iterator is dropped.
                            TSyncId deletedId = engine.pendingDeleteId;
                            if (deletedId == null) {
                                Iterator deletedIds = dataManager.deletedIterator;
                                if ((deletedIds != null) && (!dataManager.refresh) && (deletedIds.hasNext())) {
                                    deletedId = (TSyncId) dataManager.deletedIterator.next();
                                } else {
                                    dataManager.deletedIterator = null;
                                    deletedId = null;
                                }
                            }

                            if (deletedId != null) {
                                boolean sendServerIds = capabilities.sendServerIds;
                                while (true) {
                                    engine.itemCounter += 1;

                                    TSyncCmd deleteCmd;
                                    try {
                                        deleteCmd = new TSyncCmd(3);
                                        deleteCmd.cmdId = manager.nextId();
                                        deleteCmd.items = new TItem[1];
                                        deleteCmd.items[0] = new TItem();

                                        // When server ids may be sent, the delete targets the
                                        // server id and records it in sentMappings. Otherwise it
                                        // names the client id as source. Status 5 marks the delete
                                        // as archived.
                                        if (sendServerIds) {
                                            deleteCmd.items[0].target = new TSourceTarget();
                                            deleteCmd.items[0].target.locUri = deletedId.serverId;
                                            sentMappings.put(deletedId.serverId, deletedId.clientId);
                                        } else {
                                            deleteCmd.items[0].source = new TSourceTarget();
                                            deleteCmd.items[0].source.locUri = deletedId.clientId;
                                        }

                                        if (deletedId.status == 5) {
                                            deleteCmd.archived = true;
                                        }

                                        writer.writeSync(deleteCmd);
                                        syncInf.itemCount = engine.itemCounter;
                                        syncInf.totalItems = engine.totalItems;
                                        syncInf.totalErrors = 0;

                                        if (engineEvent != null) {
                                            ((SyncLauncher) engineEvent).event(4, dbParams.accountId, syncInf);
                                        }
                                    } catch (SyncParserException e) {
                                        int type = e.errorCode;
                                        engineLog.warn("NabCoreServices", "SYNC -  SyncParserException : " + type);
                                        if (type != 7) {
                                            throw new IOException();
                                        }
                                        // A delete that did not fit is uncounted and kept in
                                        // pendingDeleteId for the next message.
                                        engine.itemCounter -= 1;
                                        stopped = true;
                                        break;
                                    }
                                    itemRefs.add(new BSyncEngine.TItemRef(deleteCmd.cmdId, manager.messageId));
                                    engine.addSyncResult(2, 2, deletedId.clientId, null);

                                    Iterator deletedIds = dataManager.deletedIterator;
                                    if ((deletedIds != null) && (!dataManager.refresh) && (deletedIds.hasNext())) {
                                        deletedId = (TSyncId) dataManager.deletedIterator.next();
                                    } else {
                                        dataManager.deletedIterator = null;
                                        deletedId = null;
                                    }
                                    // The loop goes on while deletes remain and the engine is not
                                    // suspending. A suspend with deletes left keeps the next one
                                    // pending.
                                    if ((deletedId == null) || (!engine.suspending)) {
                                        syncInf.reset();
                                        if (deletedId == null) {
                                            break;
                                        }
                                        continue;
                                    }
                                    stopped = true;
                                    break;
                                }
                            }

                            if (stopped) {
                                engine.pendingDeleteId = deletedId;
                                completed = false;

                            } else {
                                // A pending move goes out last, as a command of type 14 with its
                                // client id and parent. If it does not fit it stays pending and
                                // the engine is not done.
                                TSyncItem moveItem = engine.pendingMoveItem;
                                if (moveItem != null) {
                                    engine.itemCounter += 1;

                                    try {
                                        TSyncCmd moveCmd = new TSyncCmd(14);
                                        moveCmd.cmdId = manager.nextId();

                                        moveCmd.items = new TItem[1];
                                        moveCmd.items[0] = new TItem();

                                        moveCmd.items[0].source = new TSourceTarget();
                                        moveCmd.items[0].source.locUri = moveItem.clientId;

                                        moveCmd.items[0].sourceParent = new TSourceTarget();
                                        moveCmd.items[0].sourceParent.locUri = moveItem.parentId;
                                        moveCmd.metaType = moveItem.mimeType;
                                        writer.writeMove(moveCmd);

                                        syncInf.itemCount = engine.itemCounter;
                                        syncInf.errors = 0;
                                        syncInf.totalItems = engine.totalItems;
                                        syncInf.totalErrors = 0;
                                        if (engineEvent != null) {
                                            ((SyncLauncher) engineEvent).event(4, dbParams.accountId, syncInf);
                                        }
                                        syncInf.reset();
                                        moveItem = null;
                                    } catch (SyncParserException e) {
                                        int type = e.errorCode;
                                        engineLog.warn("NabCoreServices", "SYNC -  SyncParserException : " + type);
                                        if (type != 7) {
                                            throw new IOException();
                                        }
                                        stopped = true;
                                    }
                                }
                                if (!stopped) {
                                    completed = true;
                                } else {
                                    engine.pendingMoveItem = moveItem;
                                    completed = false;
                                }
                            }
                        }
                    } else {
                        completed = true;
                    }

                    // Closes this engine's Sync element, whatever was written inside it.
                    writer.writer.writeEndTag();
                    engine.pendingItem = null;
                    // With oneDatabasePerMessage, a finished engine ends the message so the next
                    // database starts in a new one.
                    if (completed && syncInfos.oneDatabasePerMessage) {
                        return completed;
                    }

                } else if (state == 7) {

                    // State 7 answers the server's Gets. On the first pass the queued getItems
                    // become the pendingGetItems array and the total. Each item is then loaded in
                    // full by client id and sent as Results that reference its Get.
                    BDataManager dataManager = engine.dataManager;
                    dataManager.checkState();

                    ArrayList itemRefs = engine.itemRefs;
                    TDataBaseParameters dbParams = engine.dbParameters;
                    ISyncEvent engineEvent = engine.syncEvent;
                    TSyncInf syncInf = engine.syncInfo;

                    if (engine.firstResults) {
                        engine.firstResults = false;
                        engine.itemCounter = 0;
                        engine.totalItems = engine.getItems.size();
                        syncInf.totalItems = engine.totalItems;
                        syncInf.totalErrors = 0;
                        if (engineEvent != null) {
                            ((SyncLauncher) engineEvent).event(12, dbParams.accountId, syncInf);
                        }
                        engine.pendingGetItems = new TGetItem[engine.totalItems];
                        engine.getItems.toArray(engine.pendingGetItems);
                        engine.getItems.clear();
                        engine.getItems = null;
                    }

                    TResults results = null;
                    if (engine.pendingCmd != null) {
                        results = (TResults) engine.pendingCmd;
                        engine.pendingCmd = null;
                    }
                    TSyncItem syncItem = null;

                    // true when the results could not all be sent in this message
                    boolean interrupted;
                    while (true) {

                        // itemCounter is the index of the next Get to answer.
                        int index = engine.itemCounter;
                        BSyncManager manager = engine.syncManager;
                        LogImpl engineLog = (LogImpl) engine.log;

                        // When loading fails, Results are still sent, without items, so the Get is
                        // answered.
                        if (results == null) {
                            try {
                                String itemId = engine.pendingGetItems[index].itemId;
                                writer.getAvailableDataSize();
                                TSyncId syncId = new TSyncId();
                                syncId.clientId = itemId;
                                syncId.fullLoad = true;
                                syncId.fields = null;
                                syncId.errorState = 0;
                                syncItem = dataManager.connector.getItem(syncId);
                            } catch (SyncException e) {
                                engineLog.error("NabCoreServices", "SYNC", e);

                                syncItem = null;
                            }
                            engine.itemCounter += 1;
                            if (syncItem != null) {
                                String currentItemId = syncInf.currentItemId;
                                if ((currentItemId == null) || (!currentItemId.equalsIgnoreCase(syncItem.clientId))) {
                                    syncInf.transferredBytes = syncItem.offset;
                                }
                                syncInf.itemInfo = syncItem.info;
                                syncInf.currentItemId = syncItem.clientId;
                            } else {
                                engineLog.debug("NabCoreServices", "SYNC - impossible to load item with id = " + engine.pendingGetItems[index].itemId);
                            }


                            results = new TResults();
                            results.cmdId = manager.nextId();
                            TGetItem getItem = engine.pendingGetItems[index];
                            results.cmdRef = getItem.cmdRef;

                            results.msgRef = getItem.msgRef;

                            results.targetRef = getItem.locUri;
                            if (syncItem != null) {
                                results.items = new TItem[1];
                                results.items[0] = new TItem();
                                results.items[0].moreData = false;
                                results.items[0].source = new TSourceTarget();
                                results.items[0].source.locUri = syncItem.clientId;

                                results.items[0].data = syncItem.data;

                                results.metaType = syncItem.mimeType;
                                if ((syncItem.parentId != null) && (syncItem.parentId.length() > 0)) {
                                    results.items[0].sourceParent = new TSourceTarget();
                                    results.items[0].sourceParent.locUri = syncItem.parentId;
                                }
                                if (syncItem.moreData) {
                                    syncInf.itemSize = 0L;
                                    results.items[0].moreData = true;
                                    results.size = 0L;
                                    results.offset = syncItem.offset;
                                } else if (syncItem.data != null) {
                                    syncInf.itemSize = syncItem.data.length;
                                }
                            }
                        }
                        try {
                            writer.writeResults(results);
                        } catch (SyncParserException e) {
                            if (e.errorCode != 7) {
                                engineLog.error("NabCoreServices", "SYNC", e);

                                throw new IOException();
                            }

                            int availableSize = e.availableSize;
                            // When the Results do not fit but at least 170 bytes remain and there
                            // is an item, the item is split and its first part written. Otherwise
                            // the whole Results is kept in pendingCmd for the next message.
                            if ((availableSize >= 170) && (results.items != null)) {
                                String targetRef = results.targetRef;
                                TResults nextResults = new TResults(0);
                                nextResults.targetRef = targetRef;
                                TResults splitResults = (TResults) engine.splitCommand(results, availableSize, nextResults);
                                try {
                                    writer.writeResults(splitResults);
                                } catch (SyncParserException e2) {
                                    engineLog.error("NabCoreServices", "SYNC", e);

                                    throw new IOException();
                                }
                                engine.pendingGetItems[index] = null;
                                itemRefs.add(new BSyncEngine.TItemRef(splitResults.cmdId, manager.messageId));
                                syncInf.transferredBytes += (long) splitResults.items[0].data.length;
                                syncInf.itemCount = engine.itemCounter;
                                syncInf.errors = 0;
                                syncInf.totalItems = engine.totalItems;
                                syncInf.totalErrors = 0;
                                if (engineEvent != null) {
                                    ((SyncLauncher) engineEvent).event(4, dbParams.accountId, syncInf);
                                }
                            } else {
                                engine.pendingCmd = results;
                            }
                            interrupted = true;
                            break;
                        }
                        itemRefs.add(new BSyncEngine.TItemRef(results.cmdId, manager.messageId));
                        if ((results.items != null) && (results.items[0].data != null)) {
                            syncInf.transferredBytes = syncInf.transferredBytes + results.items[0].data.length;
                        }
                        syncInf.itemCount = engine.itemCounter;
                        syncInf.errors = 0;
                        syncInf.totalItems = engine.totalItems;
                        syncInf.totalErrors = 0;
                        if (engineEvent != null) {
                            ((SyncLauncher) engineEvent).event(4, dbParams.accountId, syncInf);
                        }
                        // A chunked item steps itemCounter back, so the same Get is handled again
                        // in the next message.
                        if ((syncItem != null) && (syncItem.moreData)) {
                            engine.itemCounter -= 1;
                            interrupted = true;
                            break;
                        }
                        if (syncItem != null) {
                            engine.pendingGetItems[index] = null;
                        }
                        syncInf.reset();

                        // With under 170 free bytes the message ends. Otherwise the loop continues
                        // until every Get was answered or the engine suspends.
                        if (writer.getAvailableDataSize() < 170) {
                            interrupted = true;
                            break;
                        }
                        dataManager.checkState();
                        if (!engine.suspending && engine.itemCounter < engine.pendingGetItems.length) {
                            results = null;
                            continue;
                        }
                        interrupted = false;
                        break;
                    }

                    // Suspending drops the remaining Gets and counts as completed. Answering all
                    // Gets moves the engine to state 3.
                    if (engine.suspending) {
                        engine.pendingItem = null;
                        engine.pendingGetItems = null;
                        completed = true;
                    } else if (interrupted) {
                        completed = false;
                    } else {
                        engine.pendingItem = null;
                        engine.state = 3;
                        engine.pendingGetItems = null;
                        completed = true;
                    }
                    if (completed && syncInfos.oneDatabasePerMessage) {
                        return completed;
                    }
                }
            }
        }
        return completed;
    }

    /**
     * Handles the server's SyncHdr before its commands. It drops long mode when the server does
     * not answer with "1.2L", adopts the RespURI as serverUrl and keeps any session id found in it
     * with the current time. It prepares each running engine for the new message and, in normal
     * mode, queues a 200 status for the header.
     */
    public final void startMessage(TSyncHeader header) {
        BSyncEngine engine;

        if (longSyncMode) {
            String verDtd = header.verDtd;
            if ((verDtd != null) && (!verDtd.equals("1.2L"))) {
                longSyncMode = false;
            }

        }

        String respUri = header.respUri;
        if ((respUri != null) && (respUri.length() > 0)) {
            serverUrl = header.respUri;
            ((LogImpl) logger).debug("NabCoreServices", "SYNC - startMessage: ServerUrl = " + serverUrl);

            respUri = header.respUri;
            // Example: RespURI "base;jsessionid=xyz" stores "xyz". Everything after the marker is
            // taken, including any query string.
            int sessionIndex = respUri.indexOf(";jsessionid=");
            if (sessionIndex != -1) {
                respUri = header.respUri;
                int endIndex = sessionIndex + ";jsessionid=".length();
                String sessionId = respUri.substring(endIndex);
                if ((sessionId != null) && (sessionId.length() > 0)) {
                    syncInfos.sessionId = sessionId;


                    syncInfos.sessionTime = System.currentTimeMillis();
                    syncInfos.changed = true;


                }
            }
        }
        if (engines != null) {
            for (int i1 = 0; i1 < engines.length; i1++) {
                if (!engines[i1].isTerminated()) {
                    engine = engines[i1];
                    LogImpl engineLog = (LogImpl) engine.log;
                    engineLog.verbose("NabCoreServices", "SYNC -  BSyncEngine: startMessage, _state=" + engine.state);


                    // In long mode, a server message after the first Sync counts as its
                    // acknowledgement.
                    if ((engine.syncManager.longSyncMode) &&
                            (engine.firstSendState == BSyncEngine.FirstSendSyncState.SENT_NOT_ACKNOWLEDGED)) {
                        engine.firstSendState = BSyncEngine.FirstSendSyncState.SENT_AND_ACKNOWLEDGED;
                    }

                    // Map items are cleared for the new message unless the engine is suspending,
                    // where they are kept for saving.
                    if (!engine.suspending) {
                        engine.mapItems.clear();
                    } else {
                        engineLog.debug("NabCoreServices", "SYNC -  BSyncEngine: startMessage: Map items not cleared because suspending sync.");
                    }
                    // An engine in state 1 moves to state 2 once its first Sync went out, every
                    // item was counted, no command is left over and its progress info is fully
                    // reset, as done after the last complete item.
                    if ((engine.firstSendState != BSyncEngine.FirstSendSyncState.NOT_SENT) &&
                            (engine.state == 1) &&
                            (engine.itemCounter >= engine.totalItems) &&
                            (engine.pendingCmd == null) &&
                            (engine.syncInfo.itemInfo == null) && (engine.syncInfo.currentItemId == null) && (engine.syncInfo.itemSize == 0L) && (engine.syncInfo.transferredBytes == 0L) && (engine.syncInfo.totalItems == 0) && (engine.syncInfo.totalErrors == 0) && (engine.syncInfo.itemCount == 0) && (engine.syncInfo.errors == 0)) {
                        engine.state = 2;
                        engine.itemCounter = 0;
                        engine.totalItems = 0;
                    }
                }
            }
        }
        if (cmdsEngines != null) {
            for (int i1 = 0; i1 < cmdsEngines.length; i1++) {
                if (!cmdsEngines[i1].isTerminated()) {
                    cmdsEngines[i1].getClass();
                }
            }
        }
        if (!longSyncMode) {
            TStatus status = new TStatus();
            status.cmd = 10;
            status.msgRef = messageId;
            status.cmdRef = 0;
            status.code = 200;
            if (header.target != null) {
                status.targetRef = header.target.locUri;
            }
            if (header.source != null) {
                status.sourceRef = header.source.locUri;
            }
            statusQueue.add(status);
        }
    }

    /**
     * Selects currentEngine from the Sync's source URI for the commands that follow. An unknown
     * database gives 12295 and leaves currentEngine null, so those commands get 500. An engine
     * waiting for the server's number of changes takes it as totalItems, restarts its counter and
     * raises event 13. A status is queued unless the Sync is in short form.
     */
    public final void startSync(TStartSync startSync) {
        currentEngine = findEngineByName(startSync.source.locUri);
        int code;
        if (currentEngine == null) {
            code = 12295;

        } else {
            currentEngine.syncReceived = true;
            currentEngine.commandReceived = false;
            currentEngine.checkNumberOfChangesRequired = false;
            if (currentEngine.waitingNumberOfChanges) {
                currentEngine.commandReceived = true;
                currentEngine.waitingNumberOfChanges = false;
                currentEngine.totalItems = startSync.numberOfChanges;
                currentEngine.itemCounter = 0;
                TSyncInf syncInf = currentEngine.syncInfo;
                syncInf.totalItems = currentEngine.totalItems;
                syncInf.totalErrors = 0;
                syncInf.itemSize = startSync.size;
                if (currentEngine.syncEvent != null) {
                    ((SyncLauncher) currentEngine.syncEvent).event(13, currentEngine.dbParameters.accountId, syncInf);
                }
            }
            code = 200;

        }


        if (!startSync.shortForm) {
            TStatus status = new TStatus();
            status.cmd = 2;
            status.targetRef = startSync.target.locUri;
            status.sourceRef = startSync.source.locUri;
            status.msgRef = messageId;
            status.cmdRef = startSync.cmdId;
            status.code = code;
            statusQueue.add(status);
        }
    }

    /**
     * Requests a stop once; later calls return at once. It optionally cancels the running HTTP
     * call and marks the connection cancelled. Every engine is set suspending with the given
     * forceStop, its data manager is cancelled, and event 6 with 8197 is sent. sync then sends a
     * suspend alert in its next message, unless the session already counts as terminated.
     */
    public final void stopFromClient(boolean forceCloseConnection, boolean forceStop) {
        if (syncStopped) {
            return;
        }
        ((LogImpl) logger).notice("NabCoreServices", ("SYNC - stop requested from client, error code: 8197 forceCloseConnection=" + forceCloseConnection));

        this.syncStopped = true;

        OkHttpConnection okHttpConnection = this.connection;
        if ((okHttpConnection != null) && (forceCloseConnection)) {
            OkHttpCall call = okHttpConnection.okHttpCall;
            if (call != null) {

                call.rawCall.cancel();
            }
            okHttpConnection.cancelled = true;
        }

        if (engines != null) {
            for (int i1 = 0; i1 < engines.length; i1++) {
                if (engines[i1] != null) {
                    engines[i1].forceStop = forceStop;
                    engines[i1].suspending = true;
                    engines[i1].dataManager.cancelled = true;

                }
            }
        }
        ((SyncLauncher) syncEvent).event(6, 8197, null);

    }

    /**
     * Saves state so a later session can resume. When saving is on and closeOnly is false, each
     * running engine writes a record into BSuspendInfos, which is then saved. Engines in state 7
     * save mode 0 without a record, and without infos mode 2 is used. The finally block records
     * the bytes read and drops the session objects even after an IOException.
     */
    public final void suspendSync(boolean closeOnly) {
        ((LogImpl) logger).debug("NabCoreServices", ("SYNC: suspend synchronization, close only=" + closeOnly + ", _saveSuspendInfos=" + saveSuspendInfos));


        BSuspendInfos infos = null;
        if ((!closeOnly) && (saveSuspendInfos) &&
                (engines != null) && (engines.length > 0)) {
            infos = new BSuspendInfos();
            infos.context = syncInfos.context;
            infos.items = new ArrayList<>(engines.length);
        }

        try {
            if (engines != null) {
                for (int i1 = 0; i1 < engines.length; i1++) {
                    if (!engines[i1].isTerminated()) {
                        if (engines[i1].state == 7) {
                            engines[i1].saveSuspendState(0, null);
                        } else if (infos != null) {
                            // Record layout: int account id, int type, UTF local name, then
                            // whatever saveSuspendState(0, stream) writes.
                            ByteArrayOutputStream byteStream = new ByteArrayOutputStream(100);
                            DataOutputStream dataStream = new DataOutputStream(byteStream);
                            dataStream.writeInt(engines[i1].dbParameters.accountId);
                            dataStream.writeInt(engines[i1].dbParameters.type);
                            dataStream.writeUTF(engines[i1].dataManager.connector.getLocalName());
                            engines[i1].saveSuspendState(0, dataStream);
                            byte[] bytes = byteStream.toByteArray();
                            infos.items.add(bytes);
                            dataStream.close();
                        } else {
                            engines[i1].saveSuspendState(2, null);
                        }

                    }

                }

                if (infos != null) {
                    infos.save();
                }
            }

        } catch (IOException e) {
            ((LogImpl) logger).error("NabCoreServices", "SYNC", e);

        } finally {

            if (connection != null) {
                syncInfos.lastSyncInfos.setSize(connection.totalBytesRead);
            }

            engines = null;
            cmdsEngines = null;
            connection = null;
            serverUrl = null;
        }
    }

    /**
     * Runs the session after createEngines. It sends the first message, then loops post, parse and
     * answer until the writer holds no bytes or an error is set. Returns 0 on success or an error
     * code. Transport and parse failures suspend the session, message-building failures terminate
     * it, and a client stop with work left ends with 8197.
     */
    public final int sync() {

        int result = 0;
        boolean suspendRequested = false;

        long startTime = System.currentTimeMillis();

        LogImpl log = (LogImpl) logger;
        String logMessage = "SYNC - sync, Start at : " + startTime;
        log.debug("NabCoreServices", logMessage);

        // The session id is the start time in milliseconds as text.
        sessionId = String.valueOf(System.currentTimeMillis());
        if (syncEvent != null) {
            ((SyncLauncher) syncEvent).event(1, 0, null);
        }
        try {
            sendFirstMessage();
        } catch (SyncException e) {
            errorCode = 8194;
            log.error("NabCoreServices", "SYNC", e);

            terminateSync(1);
            return errorCode;
        } catch (IOException e) {
            errorCode = 8194;
            log.error("NabCoreServices", "SYNC", e);

            terminateSync(1);
            return errorCode;
        }


        boolean closeOnly = true;

        do {

            byte[] syncML = writer.writer.takeBytes();

            // The send loop ends after one successful send, and every failure returns from sync.
            int serverRespRead = 1;
            while (serverRespRead != 0) {
                try {
                    // result is the number of response bytes the connection put into
                    // responseBuffer. 0 or less ends the session loop.
                    result = connection.send(serverUrl, syncML);
                    serverRespRead = 0;
                } catch (BHttpException e) {
                    int type = e.errorCode;
                    int httpStatus = e.detailCode;

                    // closeOnly stays true until a message after the first has been built, so a
                    // failure in the first exchange closes without saving resume records.
                    suspendSync(closeOnly);
                    // Exception types map to session codes: 16 and 23 to 8196 and 30 to 8243,
                    // keeping the HTTP status. 27 maps to 8233, 25 to 8230, 26 to 8232, 28 to
                    // 8234, 29 to 8235, and anything else to 8213.
                    if (type == 16 || type == 23) {
                        log.error("NabCoreServices", "SYNC", e);

                        errorCode = 8196;
                        errorDetail = httpStatus;
                    } else if (type == 30) {
                        log.error("NabCoreServices", "SYNC", e);

                        errorCode = 8243;
                        errorDetail = httpStatus;
                    } else if (type == 27) {
                        log.debug("NabCoreServices", "SYNC - Status code = 500, 502, 503, 504 received, starting wifi authentication process");

                        errorCode = 8233;
                    } else if (type == 25) {
                        log.debug("NabCoreServices", "SYNC - Status code = 401 received, starting wifi authentication process");

                        errorCode = 8230;
                    } else if (type == 26) {
                        if (httpStatus == 403) {
                            syncInfos.appSyncConfig.getClass();
                        }
                        if (httpStatus == 401) {
                            syncInfos.appSyncConfig.getClass();
                        }
                        log.debug("NabCoreServices", "SYNC - Status code = 403 received, wifi authentication denied because cookie expired");

                        errorCode = 8232;
                    } else if (type == 28) {

                        log.debug("NabCoreServices", "SYNC - SSL error : SSLPeerUnverifiedException");

                        errorCode = 8234;
                    } else if (type == 29) {
                        log.debug("NabCoreServices", "SYNC - Status code = 412 received : PRECONFITION_FAILED");

                        errorCode = 8235;
                    } else {
                        log.error("NabCoreServices", "SYNC", e);

                        errorCode = 8213;
                    }
                    return errorCode;
                } catch (IOException e) {
                    suspendSync(closeOnly);
                    log.error("NabCoreServices", "SYNC", e);

                    errorCode = 8196;
                    return errorCode;
                }
            }

            if (result <= 0) {
                log.debug("NabCoreServices", "SYNC - BSyncManager.sync(): empty server response.");

                break;
            }

            BSyncMLReader syncmlReader = reader;
            syncmlReader.dataBuffer = responseBuffer;
            // The parser reads only the first result bytes of the buffer, not its full length.
            syncmlReader.pendingLength = result;
            try {
                WbXmlParser parser = new WbXmlParser(syncmlReader.log, syncmlReader, SYNCMLENUM.syncMl11PublicId);
                byte[] data = syncmlReader.dataBuffer;
                if (data != null) {
                    parser.dataLength = data.length;
                    parser.bytesRead = 0;
                    parser.parse(new ByteArrayInputStream(data, 0, syncmlReader.pendingLength));
                }
            } catch (IOException e) {
                log.error("NabCoreServices", "SYNC", e);

                suspendSync(closeOnly);
                errorCode = 8194;
                return errorCode;
            }

            // When the server asked to stop or the session is over, the writer is emptied so the
            // do-while ends on zero bytes.
            if ((serverStopRequested) || (isTerminated())) {
                WbXmlWriter wbXmlWriter = writer.writer;
                wbXmlWriter.prevTagPage = -1;
                wbXmlWriter.prevCodePage = -1;
                wbXmlWriter.output.reset();
                wbXmlWriter.byteCount = 0;


            } else if (suspendRequested) {
                log.debug("NabCoreServices", "SYNC - BSyncManager.sync(): client asks for suspend.");

                break;
            } else if (!waitingForServer) {


                // When waitingForServer is false the session ends here with terminateSync(0).
                if (pendingCount == 0) {
                    syncInfos.appSyncConfig.getClass();
                }

                terminateSync(0);
                return errorCode;
            } else {

                // Next message: a new message id and command ids restarting at 1, then header,
                // queued statuses and maps first.
                this.messageId += 1;
                this.idCounter = 1;


                try {
                    writeHeader();
                    sendStatuses();
                    sendMap();
                    // A stop that arrives while work remains sends a suspend alert in a final
                    // message. A stop after everything finished is ignored and syncStopped
                    // cleared.
                    if ((syncStopped) && (!isTerminated())) {

                        log.debug("NabCoreServices", "SYNC - BSyncManager: suspend detected.");
                        sendSuspendAlert();
                        suspended = true;
                        endMessage(true);
                        suspendRequested = true;
                    } else {
                        if (syncStopped) {
                            log.debug("NabCoreServices", "SYNC - BSyncManager: suspend detected, but sync terminated then don't suspend.");

                            syncStopped = false;
                        }
                        if (pendingGet != null) {
                            sendDeviceInfoResults();
                        }
                        // With responseExpected, engine commands fill the message and their
                        // completion decides Final. Otherwise the message ends without Final, and
                        // sendFinal is set back to true.
                        if (responseExpected) {
                            sendFinal = sendEngineCommands();
                            endMessage(sendFinal);
                        } else {
                            endMessage(false);
                            sendFinal = true;
                        }
                        if (suspendPending) {
                            suspendPending = false;
                            suspendInfos.context.deleteFile("suspend");
                        }
                        closeOnly = false;
                    }


                } catch (SyncException e) {
                    errorCode = 8194;
                    // SyncException type 25 becomes 8239, and any other 8194.
                    if (e.errorCode == 25) {
                        errorCode = 8239;
                    }
                    log.error("NabCoreServices", "SYNC", e);

                    terminateSync(1);
                    return errorCode;
                } catch (IOException e) {
                    errorCode = 8194;
                    log.error("NabCoreServices", "SYNC", e);

                    terminateSync(1);
                    return errorCode;
                }
            }
        } while ((errorCode == 0) && (writer.writer.byteCount > 0));

        long endTime = System.currentTimeMillis();
        String lengthMessage = "SYNC - sync, Duration : " + (endTime - startTime);
        log.debug("NabCoreServices", lengthMessage);

        if ((urlChanged) && (errorCode == 0)) {
            String newUrl = syncInfos.getServerUrl();
            if (syncInfos.alternateMode) {

                String url = newUrl;
                if ((url == null) || (url.length() == 0)) {
                    url = "http://";
                } else if ((!url.startsWith("http://")) && (!url.startsWith("https://"))) {
                    url = "http://".concat(url);
                }
                String infosUrl = syncInfos.lastAlternateUrl;

                if ((infosUrl == null) || (infosUrl.compareTo(url) != 0)) {
                    syncInfos.lastAlternateUrl = url;
                    syncInfos.changed = true;
                }
            }
            String url = newUrl;

            if ((url == null) || (url.length() == 0)) {
                url = "http://";
            } else if ((!url.startsWith("http://")) && (!url.startsWith("https://"))) {
                url = "http://".concat(url);
            }

            String infosUrl = syncInfos.lastServerUrl;

            if ((infosUrl == null) || (infosUrl.compareTo(url) != 0)) {
                syncInfos.lastServerUrl = url;
                syncInfos.changed = true;
            }
        }

        // Ends normally when terminated or not stopped. A stop with work left suspends and returns
        // 8197.
        if ((isTerminated()) || (!syncStopped)) {
            log.debug("NabCoreServices", "SYNC - BSyncManager.sync(): terminate the sync engine without error.");

            terminateSync(0);
        } else {
            log.debug("NabCoreServices", "SYNC - BSyncManager.sync(): terminate the sync engine in suspended mode.");

            suspendSync(closeOnly);
            errorCode = 8197;
        }
        return errorCode;
    }
}
