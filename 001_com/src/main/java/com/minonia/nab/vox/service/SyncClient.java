/*
 * SyncClient prepares and runs contact synchronization. The constructor makes sure a writable
 * contact account exists, registers two connectors ("syncaccount" and "contact") in a
 * BConnectorFactory, and links that factory to a SyncLauncher. It then restores BSyncInfos from
 * the private file "syncinfos", or builds a new one, and attaches an ASyncLauncher that shares the
 * same BSyncInfos. Each doSynchronize call reloads contact accounts, rebuilds the HTTP headers
 * with the current access token, prepares per-database parameters from the parallel arrays dbTypes
 * and requestCodes, and starts or resumes the engine. If the engine returns 8229, the call
 * refreshes the token once and retries.
 */
package com.minonia.nab.vox.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;
import com.garvimex.android.R;
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.config.AppSyncConfig;
import com.minonia.nab.vox.sync.connector.BConnectorFactory;
import com.minonia.nab.vox.sync.connector.contact.BContactConnector;
import com.minonia.nab.vox.sync.connector.syncaccount.BSyncAccountConnector;
import com.minonia.nab.vox.sync.devices.DeviceFactory;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;
import com.minonia.nab.vox.sync.engine.engineclient.ASyncLauncher;
import com.minonia.nab.vox.sync.engine.engineclient.BLastSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncManager;
import com.minonia.nab.vox.sync.engine.engineclient.SyncLauncher;
import com.minonia.nab.vox.sync.http.HttpParameters;
import com.minonia.nab.vox.sync.tools.VersionTools;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Configures the sync account and contact connectors and launches the synchronization
 * against the sync server.
 */
public class SyncClient {

    /**
     * Set from isFirstUse() during construction. doSynchronize sets it back to false after its
     * first completed run and also stores a "firstuse" entry, so isFirstUse() returns false in
     * later processes as well.
     */
    public boolean firstUse;

    // Main synchronization entity
    public final SyncLauncher launcher;

    /**
     * Created in the constructor before checkAndCreateAccountIfNecessary runs, because that method
     * reads its mUseNoneAccount flag for logging. doSynchronize calls loadContactAccounts on it
     * before every pass.
     */
    public final AccountController accountController;

    public final Context context;

    public final Log logger;

    /**
     * doSynchronize and getHttpParameters both cast this to SyncAuthenticationProxy. Any other
     * implementation passed here throws ClassCastException on the first sync.
     */
    public final IAuthenticationProxy authProxy;

    /**
     * Database types handled by each sync. The switches map 1 to "syncaccount" and 2 to "contact".
     * The array order sets the order of names in the x-vox-db-names header, and each index pairs
     * with the same index in requestCodes.
     */
    public static final int[] dbTypes = {
            1,
            2,
    };

    /**
     * Parallel to dbTypes: type 1 uses 202 and type 2 uses 200 when doSynchronize calls
     * updateParameters. Both arrays must have the same length, or that loop reads past the end of
     * this one.
     */
    public static final int[] requestCodes = {
            202,
            200,
    };

    /**
     * Monitor used by the account listener to call notifyAll once the default account appears. The
     * listener holds this monitor in a synchronized block, which notifyAll requires.
     */
    public final Object lock = new Object();

    /**
     * Written only by checkAndCreateAccountIfNecessary: true when GET_ACCOUNTS was granted at that
     * time, false otherwise.
     */
    public boolean accountsPermitted = false;
    public final DeviceTools deviceTools;
    public final BConnectorFactory connectorFactory;

    /**
     * Creates a new SyncClient object
     * @param log      log object
     * @param context
     * @param authProxy authentication proxy
     */
    public SyncClient(final Context context, final Log log, final IAuthenticationProxy authProxy,
                      final NetworkManager networkManager, DeviceTools deviceTools) {
        this.logger = log;
        this.deviceTools = deviceTools;

        logger.debug("NabCoreServices", "SyncClient - SyncClient %s, %s, %s, %d", Build.MANUFACTURER, Build
                .PRODUCT, Build.MODEL, Build.VERSION.SDK_INT);

        this.context = context;
        this.authProxy = authProxy;
        // Must come after the context assignment, because isFirstUse reads shared preferences
        // through context and logs through logger.
        this.firstUse = isFirstUse();

        this.accountController = new AccountController(context, log, R.xml.nab_account, this
                .deviceTools);
        // Runs after accountController exists, because the method reads
        // accountController.mUseNoneAccount. This can enable the default account service and
        // schedule an app relaunch while the constructor is still running.
        checkAndCreateAccountIfNecessary();

        // Configures Sync features
        HashMap<String, Map> connectorsConfig = new HashMap<String, Map>();
        {
            // Each connector entry carries its name, the connector class name in "value", and a
            // "RefreshIfEmpty" flag. The map key matches the database name that getHttpParameters
            // puts in the headers.
            Map<String, String> connectorConfig = new HashMap<String, String>();
            connectorConfig.put("name", "syncaccount");
            connectorConfig.put("value", BSyncAccountConnector.class.getName());
            connectorConfig.put("RefreshIfEmpty", "true");
            connectorsConfig.put("syncaccount", connectorConfig);
        }
        {
            Map<String, String> connectorConfig = new HashMap<String, String>();
            connectorConfig.put("name", "contact");
            connectorConfig.put("value", BContactConnector.class.getName());
            connectorConfig.put("RefreshIfEmpty", "true");
            // Only the contact connector gets a size limit, stored as the string "300000" like
            // every other value in these maps.
            connectorConfig.put("MAX_RESOURCE_SIZE", "300000");
            connectorsConfig.put("contact", connectorConfig);
        }

        connectorFactory = new BConnectorFactory(connectorsConfig, logger, deviceTools);
        // The account controller is assigned after the factory is built, so the factory
        // constructor does not have it yet.
        connectorFactory.accountController = accountController;

        launcher = new SyncLauncher();
        launcher.context = context;
        launcher.log = this.logger;
        launcher.connectorFactory = connectorFactory;

        // The key is logged here but only used if no device exists yet. The value doSynchronize
        // later sends as deviceUuid is the package name, not this key.
        String deviceUuid = DeviceTools.getDeviceKey();
        logger.debug("NabCoreServices", "DeviceTools - getDeviceKey - devicekey = " + deviceUuid);
        // DeviceFactory.device is static and is created only once. A later SyncClient in the same
        // process keeps the first device and its key.
        if (DeviceFactory.device == null) {
            DeviceFactory.device = new AndroidDevice(logger, deviceUuid);
        }

        // The config name is the app version plus "/0.00". For example, if getVersion returns
        // "3.1.0", configName becomes "3.1.0/0.00".
        final StringBuffer appInfos = new StringBuffer().append(VersionTools.getVersion(context, logger))
                                                        .append("/")
                                                        .append("0.00");

        logger.info("NabCoreServices",	"VersionTools - getVersion: " +
                appInfos.toString());

        final ASyncLauncher asyncLauncher;

        AppSyncConfig appSyncConfig = new AppSyncConfig();

        appSyncConfig.configName = appInfos.toString();
        appSyncConfig.autoSync = true;
        appSyncConfig.clientConfig = 285212672;

        BSyncInfos syncInfos;
        // openFileInput throws when "syncinfos" does not exist. A missing file, a read error or a
        // failed cast all land in the catch block with syncInfos set to null, so a fresh object is
        // built below.
        try (FileInputStream fi = context.openFileInput("syncinfos")) {
            if (fi != null) {
                ObjectInputStream ois = new ObjectInputStream(fi);
                // read the serialized objects off the stream
                syncInfos = (BSyncInfos) ois.readObject();
                ois.close();
            } else {
                syncInfos = null;
            }
        } catch (Exception e) {
            logger.warn("NabCoreServices", "SYNC - Can not get infos for BSyncInfos:" + e);
            syncInfos = null;
            logger.warn("NabCoreServices", "SYNC - RecordStoreException => deleteSettings() "
                    + " syncinfos");
        }

        // A new BSyncInfos starts with an empty deviceUuid. doSynchronize replaces it with the
        // package name before each start.
        if (syncInfos == null) {
            syncInfos = new BSyncInfos();
            syncInfos.deviceUuid = "";
            syncInfos.context = context;
            syncInfos.log = this.logger;

            syncInfos.appSyncConfig = appSyncConfig;
            syncInfos.deviceInfo = syncInfos.getDeviceInfo();
            syncInfos.lastSyncInfos = BLastSyncInfos.load(context, syncInfos.log);
        } else {
            // A restored object gets this client's logger and context attached. Its lastSyncInfos
            // is reloaded from BLastSyncInfos.load, and its appSyncConfig is replaced with the
            // config built above, so configName always reflects the installed version.
            syncInfos.log = this.logger;
            syncInfos.context = context;
            syncInfos.lastSyncInfos = BLastSyncInfos.load(context, logger);
            syncInfos.appSyncConfig = appSyncConfig;
        }

        launcher.syncInfos = syncInfos;

        // The ASyncLauncher gets the same syncInfos instance as the launcher. Changes
        // doSynchronize makes through launcher.syncInfos are therefore seen by the engine.
        asyncLauncher = new ASyncLauncher(networkManager, syncInfos, launcher.log, deviceTools);
        launcher.asyncLauncher = asyncLauncher;
    }

    /**
     * Only works with GET_ACCOUNTS granted. It lists contact accounts filtered by the nab_account
     * XML and returns as soon as any of them is not read-only. Otherwise it watches for the
     * default account to appear and enables NabDefAccountService if that component is not
     * explicitly enabled. When this is not the first use, it also schedules a relaunch of the app.
     */
    public final void checkAndCreateAccountIfNecessary() {
        String accountPath = null;
        logger.debug("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, accountFilePath = %s",
                accountPath);

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.GET_ACCOUNTS)
                        == PackageManager.PERMISSION_GRANTED) {
            accountsPermitted = true;
            final ContactAccountParserConfig contactAccountParserConfig;
            final ArrayList<ContactAccount> accounts;

            contactAccountParserConfig = new ContactAccountParserConfig(logger);

            logger.debug("NabCoreServices", "SyncClient - getAccounts: " + "accountFilePath = %s", accountPath);
            logger.debug("NabCoreServices", "SyncClient - getAccounts: " + "none account = %b",
                     accountController.mUseNoneAccount);

            // Parse the account configuration file
            contactAccountParserConfig.loadFromResource(R.xml.nab_account, context);
            final ArrayList<ContactAccount> contactAccounts
                    = contactAccountParserConfig.accounts;

            // Query the possible contact account OS providers with parsed configuration
            accounts =
                    AccountTools.getContactAccounts(context, logger, deviceTools, contactAccounts);

            for (int i = 0; i < accounts.size(); i++) {
                logger.debug("NabCoreServices",
                         "SyncClient - getAccounts " +
                        "getAccountName %s getAccountType() %s getIsReadWrite()" +
                        " %b isSim() %b isSlave() %b isDefault() %b",
                         accounts.get(i).accountName,
                         accounts.get(i).accountType,
                         accounts.get(i).readOnly,
                         accounts.get(i).enabled,
                         accounts.get(i).slave,
                         accounts.get(i).isDefault);
            }

            // Checks if an account with full read/write access is available
            boolean writeable = false;
            // Stops at the first account whose readOnly is false. An empty list leaves writeable
            // false, so the creation path runs.
            for (int i = 0; !writeable && (i < accounts.size()); i++) {
                logger.debug("NabCoreServices",
                        "SyncClient - checkAndCreateAccountIfNecessary, account = %s",
                        accounts.get(i).label);
                writeable = !accounts.get(i).readOnly;
            }
            if (writeable) {
                return;
            }

            logger.debug("NabCoreServices",	"SyncClient - checkAndCreateAccountIfNecessary, no account found,"+
                            " we create one");
            // The listener below only reacts to an account matching both this resource name and
            // this resource type.
            final String mAuthority = context.getString(R.string.nab_sync_def_account_name);
            final String accountType =
                    context.getString(R.string.nab_sync_def_account_type);

            final AccountManager manager
                    = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

            // Called on every account change. When an account with the expected name and type
            // shows up, it wakes any thread waiting on lock and unregisters itself so it does not
            // fire again. A null array or null entries are skipped.
            final OnAccountsUpdateListener accountsUpdateListener
                    = new OnAccountsUpdateListener() {

                @Override
                public void onAccountsUpdated(final Account[] accounts) {
                    logger.debug("NabCoreServices",
                            "SyncClient - checkAndCreateAccountIfNecessary," +
                                    " onAccountsUpdated");

                    synchronized (lock) {
                        if (accounts != null) {
                            for (final Account account : accounts) {
                                if ((account != null) &&
                                        TextUtils.equals(account.name, mAuthority) &&
                                        TextUtils.equals(account.type, accountType)) {
                                    logger.debug("NabCoreServices",
                                            "SyncClient - checkAndCreateAccountIfNecessary," +
                                                    " account created");
                                    lock.notifyAll();
                                    manager.removeOnAccountsUpdatedListener(this);
                                    break;
                                }
                            }
                        }
                    }
                }
            };
            // Passing true makes AccountManager call the listener right away with the current
            // accounts, so an account that already exists is found at once. With a null handler,
            // callbacks run on the main thread.
            manager.addOnAccountsUpdatedListener(accountsUpdateListener, null, true);

            final ComponentName componentName = new ComponentName(context.getPackageName(),
                    NabDefAccountService.class.getName());
            // getComponentEnabledSetting returns COMPONENT_ENABLED_STATE_DEFAULT unless the state
            // was set at runtime. In that case the check below still enables the service
            // explicitly.
            final int serviceState
                    = context.getPackageManager().getComponentEnabledSetting(componentName);
            logger.debug("NabCoreServices", "SyncClient - checkAndCreateAccountIfNecessary, serviceState = %d", serviceState);

            if (serviceState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                logger.debug("NabCoreServices",
                        "SyncClient - checkAndCreateAccountIfNecessary," +
                                " activate minonia account");

                boolean restartApp = false;
                if (!isFirstUse()) {
                    logger.debug("NabCoreServices", "SyncClient - istheAppMustbeRelaunched, kill and relaunch app , return TRUE");
                    final Intent i = context.getPackageManager()
                                            .getLaunchIntentForPackage(context.getPackageName());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 123456 with FLAG_CANCEL_CURRENT replaces any earlier relaunch
                    // intent of this kind. FLAG_IMMUTABLE is required on Android 12 and later.
                    final PendingIntent intent = PendingIntent.getActivity(context, 123456, i,
                            PendingIntent.FLAG_CANCEL_CURRENT |
                                    PendingIntent.FLAG_IMMUTABLE);
                    final AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // The alarm fires the app's launch activity 100 ms from now. It uses RTC, so
                    // it does not wake the device.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
                    restartApp = true;
                } else {
                    logger.debug("NabCoreServices", "SyncClient - istheAppMustbeRelaunched, DONT kill the app in case of first use, return FALSE");
                }

                logger.debug("SyncClient - ", "checkAndCreateAccountIfNecessary, setComponentEnabledSetting with flags %d", !restartApp ? 1 : 0);
                // Without a pending relaunch, DONT_KILL_APP keeps the process alive. When a
                // relaunch is scheduled, flags 0 let the system kill the app after enabling the
                // component, and the alarm starts it again.
                context.getPackageManager().setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        !restartApp ? PackageManager.DONT_KILL_APP : 0);
            }
        } else {
            logger.warn("NabCoreServices",	"SyncClient - " +
                            "checkAndCreateAccountIfNecessary, GET_ACCOUNTS not PERMISSION_GRANTED ");
            accountsPermitted = false;
        }
    }

    /**
     * Returns true when the "nab-vox-client" preferences hold no entries at all. Any stored key
     * counts, not just "firstuse". After doSynchronize writes "firstuse", this returns false.
     */
    public final boolean isFirstUse() {
        SharedPreferences prefs = context.getSharedPreferences("nab-vox-client", Context.MODE_PRIVATE);
        if(prefs != null) {
            Map<String, ?> prefsMap = prefs.getAll();
            if(prefsMap == null || prefsMap.isEmpty()) {
                logger.debug("SyncClient - ", "isFirstUse sharedPreferences isEmpty return true");
                return true;
            } else {
                return false;
            }
        } else {
            logger.debug("SyncClient - ", "isFirstUse sharedPreferences == null return true");
            return true;
        }
    }

    /**
     * Launch Synchronization
     * 
     * @param syncMode
     */
    public final int doSynchronize(final int syncMode, final String urlServer) {
        logger.debug("NabCoreServices", "SyncClient - doSynchronize, sync server url: %s", urlServer);
        // Limits the token refresh to once per doSynchronize call.
        boolean firstLoop = true;
        String serverUrl = urlServer;
        int result = 0;
        // Normally runs once. The loop repeats only through the continue after a successful token
        // refresh, so there are at most two passes.
        do {
            final SyncAuthenticationProxy proxy = (SyncAuthenticationProxy) authProxy;
            // Read at the top of each pass, so the retry pass uses whatever the storage holds
            // after the refresh. The same value is later marked expired if the server rejects it.
            String accessToken = proxy.authenticationStorage.getAccessToken();
            /// we reload the contactAccounts
            accountController.loadContactAccounts();

            final BConnectorFactory connectorFactory = launcher.connectorFactory;
            final BSyncInfos syncInfos = launcher.syncInfos;

            int returnValue = 0;

            // Headers are rebuilt on every pass, so the retry sends the new token.
            syncInfos.httpParameters = getHttpParameters(syncMode, accessToken);

            final int[] requestCodes = SyncClient.requestCodes;

            // The package name becomes the device UUID sent with each sync. It overwrites the
            // empty value a fresh BSyncInfos starts with.
            final String deviceUuid = context.getPackageName();

            final Object[] connectorParams = new Object[dbTypes.length];

            // prepare connectors parameters
            for (int i = 0; i < dbTypes.length; i++) {
                Map connectorConfig;
                boolean firstSync = syncInfos.lastSyncInfos.flags.get(dbTypes[i]);

                // Contact (type 2) always gets firstSync false. Every other type (here only 1)
                // gets its stored flag. For example, with flags {1: true, 2: true}, syncaccount
                // gets true and contact gets false. getHttpParameters still lists "contact" in
                // x-vox-first-sync, because it reads the flags directly.
                switch (dbTypes[i]) {
                    default: {
                        connectorConfig = connectorFactory.getConnectorConfig(dbTypes[i]);
                        connectorParams[i] = connectorFactory.newConnectorParameters(dbTypes[i], launcher.context, firstSync, connectorConfig);
                        break;
                    }
                    case 2: {
                        connectorConfig = connectorFactory.getConnectorConfig(dbTypes[i]);
                        connectorParams[i] = connectorFactory.newConnectorParameters(dbTypes[i], launcher.context, false, connectorConfig);
                        break;
                    }
                }
            }

            launcher.log.verbose("NabCoreServices",	"SYNC -  StartSync");

            syncInfos.enabled = true;
            syncInfos.userId = "wifi";
            syncInfos.useProxy = true;
            syncInfos.appSyncConfig.enabled = true;

            if ((serverUrl == null) || (serverUrl.length() == 0)) {
                serverUrl = "http://";
            } else if (!serverUrl.startsWith("http://") &&
                    !serverUrl.startsWith("https://")) {
                serverUrl = "http://" + serverUrl;
            }

            // changed is set only when the stored URL differs from the normalized one. The
            // comparison uses the untrimmed value, but the stored value is trimmed.
            if ((syncInfos.serverUrl == null) ||
                    (syncInfos.serverUrl.compareTo(serverUrl) != 0)) {
                syncInfos.serverUrl = serverUrl.trim();
                syncInfos.changed = true;
            }

            if ((urlServer != null) && (urlServer.length() > 0)) {
                syncInfos.setServerUrl(urlServer);
            } else {
                syncInfos.setServerUrl(urlServer);
            }

            // reset
            final ArrayList lastDbParams =
                    syncInfos.lastSyncInfos.databaseParameters;

            // Previous database parameters are cleared so that the loop below leaves only this
            // run's entries.
            if (lastDbParams != null) {
                lastDbParams.clear();
            }

            // For each connector
            syncInfos.deviceUuid = deviceUuid;
            // Pairs the arrays by index: i=0 registers type 1 with code 202, and i=1 registers
            // type 2 with code 200.
            for (int i = 0; i < dbTypes.length; i++) {
                syncInfos.lastSyncInfos.updateParameters(
                        dbTypes[i],
                        requestCodes[i],
                        connectorParams[i],
                        null);
            }

            syncInfos.lastSyncInfos.auto = true;
            syncInfos.lastSyncInfos.maxHistory = 20;
            syncInfos.changed = true;

            final ASyncLauncher asyncLauncher = launcher.asyncLauncher;
            final Log log = launcher.log;

            boolean isSuspended;

            // While the engine is running, its syncStopped flag decides. Otherwise a temporary
            // BSyncManager is built only to check whether suspend information exists. The result
            // picks mode 5 (resume) or mode 4 (start) below.
            if (asyncLauncher.running) {
                isSuspended = asyncLauncher.syncManager.syncStopped;
            } else {
                final BSyncManager syncManager =
                        new BSyncManager(null, null, null, asyncLauncher.syncInfos, log, asyncLauncher.deviceTools);
                isSuspended = syncManager.suspendInfos.exists();
            }

            if (isSuspended) {
                log.verbose("NabCoreServices",	"SYNC -  Resume");
                returnValue = asyncLauncher.start(connectorFactory, launcher, 5);
            } else {
                log.verbose("NabCoreServices",	"SYNC -  Start");
                returnValue = asyncLauncher.start(connectorFactory, launcher, 4);
            }

            // On 8229 in the first pass, the old token is marked expired and a refresh is forced.
            // If a token comes back, the whole preparation runs again. If the refresh yields
            // nothing, throws ModelException, or 8229 comes back a second time, the result becomes
            // 8209. So 8229 is never returned to the caller.
            if (returnValue == 8229) {
                if (firstLoop) {
                    firstLoop = false;
                    proxy.authenticationStorage.addExpiredAccessToken(accessToken);
                    String newToken;
                    try {
                        SnsAuthToken token =
                                ((ATPAuthenticationManagerImpl) proxy.authenticationManager).getAuthenticationToken(true);
                        if (token != null) {
                            newToken = token.token;
                        } else {
                            newToken = null;
                        }
                    } catch (ModelException e) {
                        proxy.log.error("SyncAuthenticationProxy", "refreshAccessToken", e);
                        newToken = null;
                    }
                    if (newToken == null) {
                        returnValue = 8209;
                    } else {
                        // In this do-while(true), continue jumps to the always-true condition and
                        // starts a new pass with firstLoop already false.
                        continue;
                    }
                } else {
                    // already done
                    returnValue = 8209;
                }
            }

            // Any value reaching this point is not 8229, so every non-retry pass ends here.
            if (returnValue != 8229) {
                // The first-use state is cleared after the first completed call, whatever its
                // result. apply() writes asynchronously, and the new entry makes isFirstUse()
                // false from then on.
                if (firstUse) {
                    firstUse = false;
                    SharedPreferences.Editor editor = null;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("nab-vox-client", Context.MODE_PRIVATE);
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                        editor.putBoolean("firstuse", false);
                        editor.apply();
                    }
                }
                result = returnValue;
                break;
            }
        } while (true);
        return result;
    }

    /**
     * Builds request settings for the engine from the sync mode, the token and the current
     * first-sync flags. Headers are collected in one map, and client headers added last win over
     * any earlier key with the same name.
     */
    private HttpParameters getHttpParameters(int syncMode, String accessToken) {
        final SyncAuthenticationProxy proxy = (SyncAuthenticationProxy) authProxy;
        final HttpParameters httpParameters = new HttpParameters();

        httpParameters.userAgent = proxy.client.userAgent;

        HashMap<String, String> headers = new HashMap<String, String>();
        // Mode 2 is labelled "scheduled". Every other value, including unknown ones, is labelled
        // "manual".
        headers.put(
                "x-vox-syncmode",
                syncMode == 2 ? "scheduled" : "manual");

        final StringBuilder syncDbNames = new StringBuilder();

        // With dbTypes {1, 2} this yields "syncaccount,contact". A type outside the switch would
        // append the text "null", because StringBuilder prints a null String that way.
        for (int i = 0; i < dbTypes.length; i++) {
            String dbName;
            switch (dbTypes[i]) {
                case 2:
                    dbName = "contact";
                    break;
                case 1:
                    dbName = "syncaccount";
                    break;
                default:
                    dbName = null;
            }

            syncDbNames.append(dbName);

            if (i < dbTypes.length - 1) {
                syncDbNames.append(",");
            }
        }

        // The value is null only when dbTypes is empty.
        headers.put(
                "x-vox-db-names",
                (syncDbNames.length() > 0) ? syncDbNames.toString() : null);

        final StringBuilder firstSyncDbNames = new StringBuilder();

        // Lists only the types whose first-sync flag is true, with a comma before every name after
        // the first. For example, flags {1: false, 2: true} give "contact". With no flags set, the
        // header is omitted.
        for (int i = 0; i < dbTypes.length; i++) {
            String dbName;
            if (launcher.syncInfos.lastSyncInfos.flags.get(dbTypes[i])) {
                if (firstSyncDbNames.length() > 0) {
                    firstSyncDbNames.append(",");
                }
                switch (dbTypes[i]) {
                    case 2:
                        dbName = "contact";
                        break;
                    case 1:
                        dbName = "syncaccount";
                        break;
                    default:
                        dbName = null;
                }
                firstSyncDbNames.append(dbName);
            }
        }

        String firstSyncHeaderValue = (firstSyncDbNames.length() > 0) ? firstSyncDbNames.toString() : null;

        if (firstSyncHeaderValue != null) {
            headers.put("x-vox-first-sync", firstSyncHeaderValue);
        }

        // The header name comes from resources. If that string is empty, the access token is not
        // added to the headers at all.
        String authHeaderKey = context.getString(R.string.nab_sync_authentication_http_header);
        if (!TextUtils.isEmpty(authHeaderKey)){
            headers.put(authHeaderKey, accessToken);
        }

        // Client platform and identifier headers, completed by the request header builder
        final RequestHeaderBuilder requestHeaderBuilder = proxy.requestHeaderBuilder;
        // Platform and identifier are added only when non-empty. addClientHeaders can add or
        // change entries in this map before it is merged into the main headers.
        final Map<String, String> missionHeaders = new HashMap<String, String>();
        final Client client = requestHeaderBuilder.client;
        final String platform = client.platform;
        if (!TextUtils.isEmpty(platform)) {
            missionHeaders.put("X-Client-Platform", platform);
        }
        final String identifier = client.identifier;
        if (!TextUtils.isEmpty(identifier)) {
            missionHeaders.put("X-Client-Identifier", identifier);
        }
        requestHeaderBuilder.addClientHeaders(missionHeaders);
        headers.putAll(missionHeaders);
        httpParameters.headers = headers;

        // The read timeout is ten times the send timeout. Retries are capped at 3 per request, as
        // interpreted by the HTTP layer that consumes HttpParameters.
        httpParameters.sendTimeout = 10000;
        httpParameters.readTimeout = 100000;

        httpParameters.maxRetries = 3;
        return httpParameters;
    }
}
