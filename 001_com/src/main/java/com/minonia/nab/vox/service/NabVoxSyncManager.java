/*
 * Coordinates contact sync: it queues sync runs on the helper's executor, cancels them, reports
 * last-sync status and the count of contacts not backed up, and wipes all local sync state. Every
 * path goes through the lazily built SyncClient from getSyncClient, and resetSync drops it so the
 * next call rebuilds it. launchSync builds a NabRestApiManagement through createApiManagement and
 * initialises it. It then passes the sync-ML URL to the client, maps the engine code to a status
 * and reported error, and ends with sendEndSync. The calling thread and the executor tasks share
 * the flags syncRunning, cancelling and launchCount.
 */
package com.minonia.nab.vox.service;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.model.config.Urls;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.nab.sync.NabASyncHelper;
import com.minonia.nab.sync.NabAbstractSyncManager;
import com.minonia.nab.sync.NabPermissionHelper;
import com.minonia.nab.sync.NabSyncInformationImpl;
import com.minonia.nab.vox.api.NabApiException;
import com.minonia.nab.vox.api.NabApiUrlsManagement;
import com.minonia.nab.vox.api.NabDeviceAgentsManagement;
import com.minonia.nab.vox.api.NabRestApiManagement;
import com.minonia.nab.vox.retrofit.NabRestApi;
import com.minonia.nab.vox.retrofit.NabRetrofitFactory;
import com.minonia.nab.vox.sdk.SyncConfigurationProxy;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.connector.BConnectorFactory;
import com.minonia.nab.vox.sync.connector.TConnectorParameters;
import com.minonia.nab.vox.sync.devices.DeviceFactory;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;
import com.minonia.nab.vox.sync.engine.engineclient.BDataManager;
import com.minonia.nab.vox.sync.engine.engineclient.BLastSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.BMapping;
import com.minonia.nab.vox.sync.engine.engineclient.BSuspendInfos;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncEngine;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.IDataConnector;
import com.minonia.nab.vox.sync.engine.engineclient.SyncLauncher;
import com.minonia.nab.vox.sync.provider.Sync;
import com.minonia.nab.vox.sync.tools.SharedPreferencesManager;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class NabVoxSyncManager extends NabAbstractSyncManager {
    /**
     * Set when launchSync accepts a request, and cleared by cancelSync or by the finally block of
     * the latest launch task; while it is true, launchSync refuses new requests.
     */
    public boolean syncRunning;
    /**
     * Set by cancelSync; a launch task that sees it before syncing reports engine code 8197
     * (status 3) instead of calling doSynchronize.
     */
    public boolean cancelling;
    /**
     * Counts accepted launches. Only the task of the latest launch resets the flags, and an older
     * task still waiting to sync counts as cancelled.
     */
    public int launchCount;
    public final IAuthenticationProxy authenticationProxy;
    public final IConfigurationProxy configurationProxy;
    /**
     * Built on first use in getSyncClient and set back to null by resetSync, both under the
     * manager's monitor.
     */
    public SyncClient syncClient;
    public final NetworkManager networkManager;
    public final Provider<NabRestApi> restApiProvider;
    public final DeviceTools deviceTools;
    /**
     * Holds -1 until refreshLastSyncInformation has counted successfully, and -1 again whenever
     * that count throws.
     */
    public int contactsNotBackedUpCount = -1;

    @Inject
    public NabVoxSyncManager(Context context,
                             Log log,
                             ContextCompat contextCompat,
                             IAuthenticationProxy authenticationProxy,
                             IConfigurationProxy configurationProxy,
                             NabASyncHelper syncHelper,
                             Provider<NabRestApi> restApiProvider,
                             LooperUtils looperUtils,
                             NetworkManager networkManager) {
        super(log, context, syncHelper, looperUtils, contextCompat);
        this.configurationProxy = configurationProxy;
        this.authenticationProxy = authenticationProxy;
        this.restApiProvider = restApiProvider;
        this.networkManager = networkManager;
        // One DeviceTools instance is shared by the SyncClient and by the device agents management
        // built in createApiManagement.
        this.deviceTools = new DeviceTools();
    }

    @Override
    public final NabSyncInformationImpl getSyncInformation() {
        log.debug("NabVoxSyncManager", "> getLastSyncInformation");
        // Captured from the client's launcher before anything else, so the status and date below
        // come from this snapshot of the last sync.
        final BLastSyncInfos lastSyncInfos = getSyncClient().launcher.syncInfos.lastSyncInfos;
        int errorContact = -1;
        Cursor contactErrorsCursor = null;
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            // Counts mapping rows with dbId 2 and status 0 in one COUNT(*) query; errorContact
            // stays -1 when the cursor is null or has no row.
            contactErrorsCursor = contentResolver.query(
                    Sync.Ids.CONTENT_URI,
                    new String[]{"COUNT(*)"},
                    "dbId=? AND status=?",
                    new String[]{String.valueOf(2), String.valueOf(0)},
                    null);
            if (contactErrorsCursor != null
                    && contactErrorsCursor.moveToFirst()) {
                errorContact = contactErrorsCursor.getInt(0);
            }
        } finally {
            if (contactErrorsCursor != null) {
                contactErrorsCursor.close();
            }
        }
        // Called again for its side effect: when the client already exists but accountsPermitted
        // is false, it retries account creation.
        getSyncClient();
        final int status = lastSyncInfos.status;
        final int result;
        // Same mapping as in launchSync: codes 0 and 8225 give 1, 8197 gives 3, and any other
        // code, e.g. 8209, gives 2.
        switch (status) {
            case 0:
            case 8225:
                result = 1;
                break;
            case 8197:
                result = 3;
                break;
            default:
                result = 2;
        }

        // The error count fills two constructor arguments; the not-backed-up count is whatever the
        // last refresh stored, or -1.
        final NabSyncInformationImpl syncInfo = new NabSyncInformationImpl(result,
                lastSyncInfos.date,
                errorContact,
                errorContact,
                NabVoxSyncManager.this.contactsNotBackedUpCount);
        log.debug("NabVoxSyncManager", "< getLastSyncInformation");
        return syncInfo;
    }

    @Override
    public final void refreshLastSyncInformation() {
        log.debug("NabVoxSyncManager", "> refreshLastSyncInformation");
        final SyncClient client = getSyncClient();
        final BConnectorFactory connectorFactory = client.connectorFactory;
        // Tells the connector whether dbId 2 was among the databases synced last time; the flag
        // goes into the connector parameters.
        final boolean synced = client.launcher.syncInfos.lastSyncInfos.syncedDbIds.get(2);
        final Map connectorParameterMap = connectorFactory.getConnectorConfig(2);
        final TConnectorParameters parameters = connectorFactory.newConnectorParameters(2, client.context, synced, connectorParameterMap);
        // The data manager is opened with syncing disabled both in the connector parameters and in
        // the "SYNC" entry, so it only compares local data against the mapping.
        parameters.syncEnabled = false;
        final HashMap<String, Object> managerParameters = new HashMap<>();
        managerParameters.put("SYNC", Boolean.FALSE);
        managerParameters.put("UI", parameters);
        BDataManager dataManager = null;
        int count;
        try {
            dataManager = new BDataManager(client.logger, connectorFactory, null, 2, managerParameters, null, client.context, false);
            dataManager.open(200, false);
            dataManager.checkModificationsWithMapping(false);
            // totalCount after checkModificationsWithMapping becomes the number of contacts not
            // backed up; any exception while constructing, opening or checking yields -1 instead.
            count = dataManager.totalCount;
        } catch (Exception e) {
            client.logger.error("NabCoreServices", "SYNC", e);
            count = -1;
        }
        // Close runs after success or failure, but only if the constructor returned; a throwing
        // constructor leaves dataManager null.
        if (dataManager != null) {
            dataManager.close(2, null, null, null);
        }
        client.logger.debug("NabCoreServices", "SyncClient - getContactsNotBackedUpCount, count = %d", count);
        this.contactsNotBackedUpCount = count;
        log.debug("NabVoxSyncManager", "< refreshLastSyncInformation");

    }

    /**
     * Acts only while a sync is running and returns false otherwise. Because syncRunning is
     * cleared here, launchSync can accept a new request before the cancelled task reaches its
     * finally block; that request clears cancelling, and the superseded task leaves the flags alone.
     */
    public final boolean cancelSync() {
        log.debug("NabVoxSyncManager", "> cancelSync : %b", syncRunning);
        if (syncRunning) {
            // Raised before stopSync so that a task which has not yet reached its cancel check
            // reports 8197 instead of syncing.
            this.cancelling = true;
            this.syncRunning = false;
            final SyncClient client = getSyncClient();
            client.logger.debug("NabCoreServices", "SyncClient - cancel");
            client.launcher.stopSync(false);
            return true;
        }
        log.debug("NabVoxSyncManager", "< cancelSync");
        return false;
    }

    /**
     * Requires a non-empty NAB URL from the "urls" config and throws NabApiException with type 7
     * otherwise; the URL is only checked here and is not passed to the objects built below. It
     * builds a fresh Retrofit factory, URL management and device agents management on every call.
     */
    public final NabRestApiManagement createApiManagement() throws NabApiException {
        final NabRestApiManagement restApiManagement;
        // The cast requires configurationProxy to be a SyncConfigurationProxy; any other
        // implementation throws ClassCastException here and in launchSync.
        final ApiConfigManager apiConfigManager = ((SyncConfigurationProxy) configurationProxy).apiConfigManager;
        final String nabUrl = apiConfigManager.withTrailingSlash(
                ((Urls) apiConfigManager.sncConfigProvider.getConfigOrDefault(Urls.class, "urls")).getNabUrl());
        if(TextUtils.isEmpty(nabUrl)) {
            throw new NabApiException(log, null, 7);
        }
        final NabRestApi restApi = restApiProvider.get();
        restApiManagement = new NabRestApiManagement();
        restApiManagement.log = log;
        final IAuthenticationProxy authenticationProxy = this.authenticationProxy;
        final NabRetrofitFactory retrofitFactory = new NabRetrofitFactory(log, authenticationProxy, restApi);
        final NabApiUrlsManagement nabApiUrlsManagement = new NabApiUrlsManagement();
        nabApiUrlsManagement.context = context;
        nabApiUrlsManagement.log = log;
        nabApiUrlsManagement.retrofitFactory = retrofitFactory;
        log.debug("NabApiUrlsManagement", "> readPref");
        final SharedPreferences sharedPreferences = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        // The four service URLs come from the "GeneralPref" preferences and are null when their
        // key is absent.
        nabApiUrlsManagement.selectedDeviceAgentUrl = sharedPreferences.getString("nabApiUrlSelectedDeviceAgent", null);
        nabApiUrlsManagement.deviceAgentUrl = sharedPreferences.getString("nabApiUrlDeviceAgent", null);
        nabApiUrlsManagement.dmServiceUrl = sharedPreferences.getString("nabApiUrlDmService", null);
        nabApiUrlsManagement.syncMlServiceUrl = sharedPreferences.getString("nabApiUrlSyncMlService", null);
        restApiManagement.apiUrlsManagement = nabApiUrlsManagement;
        final DeviceTools deviceTools = this.deviceTools;
        final String deviceKey = DeviceTools.getDeviceKey();
        log.debug("NabCoreServices", "DeviceTools - getDeviceKey - devicekey = " + deviceKey);
        // The device id passed to device agents management comes from the static device key
        // through AndroidDevice.
        final String deviceId = new AndroidDevice(log, deviceKey).getDeviceId(context);
        restApiManagement.deviceAgentsManagement = new NabDeviceAgentsManagement(context, log, retrofitFactory, nabApiUrlsManagement, deviceId, deviceTools);

        return restApiManagement;
    }

    /**
     * Synchronized on the manager, the same monitor resetSync holds when it clears the client, so
     * callers get either the old client or a freshly built one.
     */
    public final synchronized SyncClient getSyncClient() {
        if (syncClient == null) {
            syncClient = new SyncClient(context, log, authenticationProxy, networkManager, deviceTools);
        } else {
            if(!syncClient.accountsPermitted) {
                syncClient.checkAndCreateAccountIfNecessary();
            }
        }
        return syncClient;
    }

    /**
     * Returns true as soon as the task is queued, not when the sync ends; it returns false while a
     * sync is running or when contact permissions are missing.
     */
    public final boolean launchSync(final int syncMode) {
        if (!syncRunning && NabPermissionHelper.hasContactPermissions(context, contextCompat)) {
            syncRunning = true;
            cancelling = false;
            // Numbers this request. For example, launch 1 is cancelled and launch 2 is accepted,
            // so launchCount becomes 2; task 1 then fails the launch check, reports 8197 and
            // leaves the flags in its finally block to task 2.
            final int launch = ++launchCount;
            final Handler handler = syncHelper.handler;
            handler.sendMessage(handler.obtainMessage(2));
            syncHelper.executor.execute(new Runnable() {
                @Override
                public void run() {
                    final Log log = NabVoxSyncManager.this.log;
                    final String msgParams = "launchSync";

                    // Read on the executor thread at run time; only the value 1 runs a sync, and
                    // any other value reports success (errCode 0, status 1) without contacting the
                    // server.
                    final int syncState = ((SyncConfigurationProxy) configurationProxy)
                            .nabUtil.settingsDatabaseWrapper.getSettingAsInt("contacts.sync");

                    int status;
                    int errCode;
                    if (syncState == 1) {
                        try {
                            final NabRestApiManagement restApiManagement = createApiManagement();

                            final NabApiUrlsManagement nabApiUrlsManagement = restApiManagement.apiUrlsManagement;
                            //first init the management
                            restApiManagement.init();

                            log.debug("NabVoxSyncManager", "launchSync, start sync server url = %s - cancelling = %b",
                                    nabApiUrlsManagement.syncMlServiceUrl, cancelling);

                            // Cancellation is checked once, before doSynchronize; a cancel after
                            // this point depends on the launcher's stopSync.
                            if (cancelling || launch != launchCount) {
                                errCode = 8197;
                            } else {
                                final String url = nabApiUrlsManagement.syncMlServiceUrl;
                                errCode = getSyncClient().doSynchronize(syncMode, url);
                            }
                            switch (errCode) {
                                case 0:
                                case 8225:
                                    status = 1;
                                    break;
                                case 8197:
                                    status = 3;
                                    break;
                                default:
                                    status = 2;
                                    break;
                            }
                            log.debug("NabVoxSyncManager", "launchSync, end sync errCode: %d", errCode);
                        } catch (NabApiException e) {
                            log.error("NabVoxSyncManager", msgParams, e);
                            // The exception's errorType becomes the engine code. For example, an
                            // empty NAB URL gives 7, which falls to the default below and is
                            // reported as 11.
                            errCode = e.errorType;
                            status = 2;
                        } finally {
                            // Only the latest launch clears the flags, but every task re-registers
                            // the contact observer and updates the contact count.
                            if (launch == launchCount) {
                                syncRunning = false;
                                cancelling = false;
                            }
                            contactObserver.register();
                            setUpdatedContactCount();
                        }
                    } else {
                        errCode = 0;
                        status = 1;
                    }

                    // error code reported along with the status
                    final int reportedError;
                    // Used only when status is 2, since statuses 1 and 3 report 0. For example,
                    // 8209 gives status 2 and reported error 303, and 8218 gives 311.
                    switch (errCode) {
                        case 0:
                        case 8225:
                            reportedError = 0;
                            break;
                        case 1:
                            reportedError = 2;
                            break;
                        case 2:
                        case 8209:
                            reportedError = 303;
                            break;
                        case 8196:
                        case 8218:
                            reportedError = 311;
                            break;
                        case 8224:
                            reportedError = 9;
                            break;
                        default:
                            reportedError = 11;
                            break;
                    }
                    sendEndSync(status, status != 1 && status != 3 ? reportedError : 0);
                }
            });
            return true;
        }
        log.info("NabVoxSyncManager",
                "launchSync, impossible to start sync : %b - %b",
                syncRunning,
                NabPermissionHelper.hasContactPermissions(context, contextCompat));
        return false;
    }

    /**
     * Reset sync engine, associated data, and account.
     */
    public final void resetSync() {
        // All work runs on the executor in order: server-side clean (failures are only logged),
        // account preferences and server ids, sync info file and history tables, suspended
        // sessions, mapping rows, then the client itself.
        syncHelper.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final NabRestApiManagement restApiManagement = createApiManagement();
                    restApiManagement.clean();
                } catch (NabApiException e) {
                    log.warn("NabVoxSyncManager", "reset", e);
                }
                // May build a client just to reset its state; the client is dropped at the end
                // anyway.
                final SyncClient client = getSyncClient();
                final SharedPreferencesManager accountPreferences =
                        new SharedPreferencesManager(client.context, "accountstoolsprefsfile");
                accountPreferences.clear();
                accountPreferences.apply();
                final AccountController accountController = client.accountController;
                accountController.mLog.debug("NabCoreServices", "AccountController - resetAccountServerIds");
                accountController.mHashMapServerIdAccounts = null;

                final SyncLauncher syncLauncher = client.launcher;
                final BSyncInfos syncInfos = syncLauncher.syncInfos;
                syncInfos.context.deleteFile("syncinfos");
                // The cleared and changed flags are raised only on the first reset after the info
                // was last filled.
                if (!syncInfos.cleared) {
                    syncInfos.cleared = true;
                    syncInfos.changed = true;
                }
                final BLastSyncInfos lastSyncInfos = syncInfos.lastSyncInfos;
                lastSyncInfos.syncedDbIds = new SparseBooleanArray();
                final ContentResolver contentResolver = lastSyncInfos.context.getContentResolver();
                contentResolver.delete(Sync.DatabaseHistory.CONTENT_URI, null, null);
                contentResolver.delete(Sync.History.CONTENT_URI, null, null);
                contentResolver.delete(Sync.SyncAccountHistory.CONTENT_URI, null, null);
                contentResolver.delete(Sync.SyncLastOperation.CONTENT_URI, null, null);
                lastSyncInfos.context.deleteFile("lastsyncinfos");

                final BConnectorFactory connectorFactory = syncLauncher.connectorFactory;
                final Log engineLog = syncLauncher.log;
                // let the connectors drop any suspended sync session before removing it
                final BSuspendInfos suspendInfos = BSuspendInfos.load(syncInfos.context, engineLog);
                if (suspendInfos.exists()) {
                    try {
                        final ArrayList<byte[]> entries = suspendInfos.items;
                        if (entries != null) {
                            for (byte[] entry : entries) {
                                // Each entry holds an int dbId, an int change reference and a UTF
                                // string that is skipped, followed by resume info that
                                // skipResumeInfo passes over and then the connector's saved state.
                                final DataInputStream stream = new DataInputStream(new ByteArrayInputStream(entry));
                                final int dbId = stream.readInt();
                                final int changeRef = stream.readInt();
                                stream.readUTF();
                                final HashMap<String, Object> parameters = new HashMap<>();
                                parameters.put("CR", changeRef);
                                // The device is added to the parameters only when DeviceFactory
                                // returns an instance.
                                if (DeviceFactory.getInstance(engineLog) != null) {
                                    parameters.put("DEVICE", DeviceFactory.getInstance(engineLog));
                                }
                                final IDataConnector connector = connectorFactory.newConnector(dbId, syncInfos.context);
                                if (connector != null) {
                                    // A failing connector is logged and the loop goes on; the
                                    // mapping for that dbId is removed either way.
                                    try {
                                        BSyncEngine.skipResumeInfo(engineLog, stream);
                                        connector.readState(parameters, stream);
                                        connector.terminate();
                                    } catch (Exception e) {
                                        engineLog.error("NabCoreServices", "SYNC", e);
                                    }
                                }
                                stream.close();
                                new BMapping(syncInfos.context, engineLog, dbId, true).removeAll();
                            }
                        }
                    } catch (Exception e) {
                        engineLog.error("NabCoreServices", "SYNC", e);
                    } catch (OutOfMemoryError e) {
                        engineLog.error("NabCoreServices", "SYNC", e);
                    }
                    suspendInfos.context.deleteFile("suspend");
                }

                final int[] dbIds = {2, 1};
                final ContentResolver mappingResolver = syncLauncher.context.getContentResolver();
                engineLog.debug("NabCoreServices", "SYNC - BMapping, removeAll() with dbIds = " + Arrays.toString(dbIds));
                // Builds " IN (2,1)" from dbIds, so both deletes below use the selection "dbId IN
                // (2,1)" with no arguments.
                final StringBuilder builder = new StringBuilder(" IN (");
                boolean first = true;
                for (int dbId : dbIds) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append(",");
                    }
                    builder.append(dbId);
                }
                final String inClause = builder.append(")").toString();
                engineLog.verbose("NabCoreServices", "SYNC - BMapping, removeAll() - query = %s", inClause);
                final int deletedLastSyncInf = mappingResolver.delete(Sync.LastSyncInf.CONTENT_URI, "dbId" + inClause, null);
                final int deletedMapping = mappingResolver.delete(Sync.Ids.CONTENT_URI, "dbId" + inClause, null);
                engineLog.verbose("NabCoreServices",
                        "SYNC - BMapping, removeAll() - deleted entries: lastsyncinf = %d, mapping = %d",
                        deletedLastSyncInf, deletedMapping);
                // Cleared under the monitor that getSyncClient holds, so the next caller builds a
                // fresh client from the wiped state.
                synchronized (NabVoxSyncManager.this) {
                    syncClient = null;
                }
            }
        });
    }
}
