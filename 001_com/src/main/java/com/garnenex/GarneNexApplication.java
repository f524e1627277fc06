/*
 * Base application that builds the Dagger component, injects itself, and runs startup in a fixed
 * order: PRNG fixes, DBFlow, metadata, API cache, JSON engine, error reporting and SDK init for
 * registered devices. The remaining setup runs only when the process name equals the package name.
 * That setup covers jobs, settings, analytics, listeners on LocalBroadcastManager and
 * UpdateListenerRegistry, install date, version-upgrade handling, alarms, GCM and the escalation
 * notice. A lifecycle callback then drives the READ_PHONE_STATE prompt flow and the forced-update
 * screen on every resume, and tracks launches. Subclasses supply GCM registration and report the
 * result through saveGcmId.
 */
package com.garnenex;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import com.amazonaws.util.json.JsonUtils;
import com.evernote.android.job.JobManager;
import com.jalrorio.mobilemagnet.ErrorReporter;
import com.jalrorio.mobilemagnet.ErrorReportingApplication;
import com.garnenex.alert.data.store.AppStoreVersionStore;
import com.garnenex.backup.migration.UserIdUpdater;
import com.garnenex.backup.module.BackupFeatureListener;
import com.garnenex.backup.receiver.HLBackupEventReceiver;
import com.garnenex.base.checkin.AlarmScheduler;
import com.garnenex.base.checkin.CheckinFailureRecorder;
import com.garnenex.base.checkin.CheckinScheduleUpdater;
import com.garnenex.base.checkin.CheckinSuccessRecorder;
import com.garnenex.base.checkin.ProductIdUpdater;
import com.garnenex.base.controller.ClientFeatureManager;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.VersionInfo;
import com.garnenex.base.di.AppComponent;
import com.garnenex.base.di.AppModule;
import com.garnenex.base.di.DaggerBaseComponent;
import com.garnenex.base.helper.FileDeleter;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.UpdateListenerRegistry;
import com.garnenex.base.module.CorePreferenceListener;
import com.garnenex.base.service.DailyUpdateService;
import com.garnenex.base.update.request.DeviceInfoContributor;
import com.garnenex.base.update.request.DeviceResponseHandler;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.util.CacheDataProvider;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.PrngFixes;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garnenex.diagnostic.module.DiagnosticFeatureListener;
import com.garnenex.diagnostic.module.DiagnosticPreferenceListener;
import com.garnenex.dm.command.CommandDispatcher;
import com.garnenex.dm.command.CommandResponseHandler;
import com.garnenex.dm.command.SyncCommand;
import com.garnenex.dm.lock.helper.LockHelper;
import com.garnenex.dm.module.DeviceManagementFeatureListener;
import com.garnenex.dm.g.TrackingSettings;
import com.garnenex.dm.ui.activity.NativeLockScreenOverlayActivity;
import com.garnenex.escalation.action.PtsNotificationScheduler;
import com.garnenex.forcedupdate.ForcedUpdateBlockingActivity;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.lean.AnalyticsComponents;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.lean.features.LeanFeatureListener;
import com.garnenex.permission.ActivityPermissionRequester;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.registration.permissions.prompt.ui.ReadPhoneStatePermissionPromptActivity;
import com.garnenex.registration.permissions.required.ui.ReadPhoneStatePermissionNoticeRequiredActivity;
import com.garnenex.registration.permissions.store.ReadPhoneStatePermissionStore;
import com.garnenex.registration.ui.activity.InputRegistrationActivity;
import com.garnenex.setting.AppConfig;
import com.garnenex.setting.FeatureParser;
import com.garnenex.tmobile.welcome.ui.activity.TechPhdRegistrationActivity;
import com.garvimex.android.R;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.MobileDefenseGeneratedDatabaseHolder;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static android.Manifest.permission.READ_PHONE_STATE;

public abstract class GarneNexApplication extends MultiDexApplication
    implements ErrorReportingApplication {
    /**
     * Assigned once in onCreate, so getAppComponent returns null if called before the application
     * has been created.
     */
    private static AppComponent appComponent;
    /**
     * Loaded in onCreate before any step that checks registration. Subclasses read it too, for
     * example to decide whether to start a data update.
     */
    protected CoreMetadata metadata;
    private final LogTag logger = new LogTag("GarneNexApplication");

    /**
     * Package-private so the members injector can assign it. It is filled by injectApplication
     * before the lifecycle callbacks that use it are registered.
     */
    PermissionChecker permissionChecker;
    private com.garnenex.registration.permissions.store.PermissionNoticeStore permissionStore;
    /**
     * Counts started minus stopped activities. A value of 0 means nothing is started, and the next
     * start is tracked as an application launch.
     */
    private int startedActivityCount;

    /**
     * Only assigned in the main process, which is also the only process where handleAppUpdate and
     * syncClientFeatures run.
     */
    private ClientFeatureDao clientFeatureDao;

    private AnalyticsComponents analytics;
    private ErrorReporter errorReporter;
    /**
     * versionInfo and installDate come from loadDiagnosticMetadata. They must be set before error
     * reporting, update handling, GCM checks and saveGcmId read them.
     */
    private VersionInfo versionInfo;
    private Date installDate;


    public static AppComponent getAppComponent() {
        return appComponent;
    }
    private static void setAppComponent(AppComponent component) {
        appComponent = component;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The component is built and injection done first, so permissionChecker is set before
        // anything below uses it.
        setAppComponent(DaggerBaseComponent.builder()
                .setBaseDependencies(new AppModule(this))
                .build());

        appComponent.injectApplication(this);

        PrngFixes.apply();
        initDatabase();

        // Metadata must be loaded before initRegistrationServices and the main-process steps,
        // which all branch on isRegistered.
        metadata = CoreMetadata.getInstance(this);

        // This must precede setUpErrorReporting, which reads versionInfo.isDebuggable().
        loadDiagnosticMetadata();

        configureApiCache();

        configureJsonEngine();

        setUpErrorReporting();

        initRegistrationServices();

        // If the process name cannot be resolved, it is null and this check is false, so only the
        // common setup above runs.
        if (isMainProcess()) {
            JobManager.create(this);

            // Set before handleAppUpdate, whose feature sync persists through this DAO.
            clientFeatureDao = CoreDatabaseHelper.getInstance(this).getClientFeatureDao();

            initSettings();

            loadDefaultPreferences();

            initAnalytics();

            initDeviceManagerState();

            registerLockScreen();

            registerFeatureListeners();

            registerPreferenceListeners();

            registerFeatureHandlers();

            registerUpdateAction();

            registerDiagnosticFeature();

            registerBackupReceivers();

            registerDeactivateCommand();

            // Returns at once; the install date is written on a parallel background task.
            recordInstallDate();

            // Handled before GCM registration and alarms. It also stores the new app version in
            // metadata.
            handleAppUpdate();

            initBackgroundServices();

            registerGcmIfNeeded();

            runEscalationTasks();

            // Reset before the callbacks are registered, so the first activity start is counted as
            // a launch.
            startedActivityCount = 0;
            permissionStore =
                    new ReadPhoneStatePermissionStore(new PreferenceHelper(this));
            this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {

                    // Read on each resume so a registration that completed since the last resume
                    // is seen.
                    CoreMetadata coreMetadata = CoreMetadata.getInstance(activity);

                    //Checking the permission only once the user is registered or registering
                    if (coreMetadata.isRegistered() || activity.getClass().equals(InputRegistrationActivity.class) || activity.getClass().equals(TechPhdRegistrationActivity.class)) {
                        // The prompt logic below only runs while READ_PHONE_STATE is currently
                        // denied.
                        if (!permissionChecker.isGranted(android.Manifest.permission.READ_PHONE_STATE)) {

                            Maybe<Boolean> savedPermissionValue = permissionStore.getReadPhoneStatePermissionGranted();
                            // True when no state was saved yet or the saved state differs from the
                            // current one. Here current is always false, so a saved true counts as
                            // updated. Example: pause stores true, the user revokes the permission
                            // in system settings, and on resume saved true differs from current
                            // false, so the requested flag is cleared and the prompt shows again.
                            boolean permissionWasUpdated =
                                    !(savedPermissionValue.hasValue()
                                            && savedPermissionValue.getValue()
                                            == permissionChecker.isGranted(READ_PHONE_STATE));
                            if (permissionWasUpdated) {
                                permissionStore.setRequestedReadPhoneStatePermission(
                                        false);
                            }

                            // The prompt is skipped when the resuming activity is the prompt
                            // itself, so it does not relaunch itself on every resume.
                            if (!permissionStore.hasRequestedReadPhoneStatePermission()) {
                                if (!activity.getClass().equals(
                                        ReadPhoneStatePermissionPromptActivity.class)) {
                                    // Starting an activity from the application context requires
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    GarneNexApplication.this.startActivity(
                                            new Intent(activity,
                                                    ReadPhoneStatePermissionPromptActivity.class
                                            )
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            } else {
                                // The permission was already requested once. If a rationale should
                                // be shown, the prompt is opened again; otherwise the
                                // notice-required screen is opened instead.
                                boolean shouldShowRationale =
                                        new ActivityPermissionRequester(activity)
                                        .shouldShowRationale(READ_PHONE_STATE);

                                if (shouldShowRationale) {
                                    if (!activity.getClass().equals(
                                            ReadPhoneStatePermissionPromptActivity.class)) {
                                        GarneNexApplication.this.startActivity(
                                                new Intent(activity,
                                                        ReadPhoneStatePermissionPromptActivity
                                                                .class)
                                                        .addFlags(
                                                                Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                } else {
                                    if (!activity.getClass().equals(
                                            ReadPhoneStatePermissionNoticeRequiredActivity
                                                    .class)) {
                                        GarneNexApplication.this.startActivity(
                                                new Intent(activity,
                                                        ReadPhoneStatePermissionNoticeRequiredActivity
                                                                .class)
                                                        .addFlags(
                                                                Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                }
                            }
                        }
                    }

                    // Independent of the permission branch: a registered device with a critical
                    // fix is sent to the blocking screen whenever any other activity resumes.
                    if (coreMetadata.isRegistered() && coreMetadata.hasCriticalFix()
                            && !activity.getClass().equals(
                                    ForcedUpdateBlockingActivity.class)) {
                        GarneNexApplication.this.startActivity(new Intent(activity,
                                ForcedUpdateBlockingActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    //store the current permission state
                    permissionStore.setReadPhoneStatePermissionGranted(
                            permissionChecker.isGranted(READ_PHONE_STATE));
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example: A starts (0 to 1, event tracked), B starts (1 to 2), A stops (2 to
                    // 1), no event. Once every activity stops the count returns to 0, so returning
                    // from the background is tracked as another launch.
                    if (startedActivityCount == 0) {
                        com.garnenex.lean.LeanServices.getAnalytics(
                                GarneNexApplication.this).track(
                                new Analytic.Builder().withEvent(
                                        Analytic.Event.APPLICATION_LAUNCHED)
                                        .build());
                    }
                    ++startedActivityCount;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    --startedActivityCount;
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * Registers the generated database holder with FlowManager; DBFlow models cannot be used
     * before this runs.
     */
    private void initDatabase (){
        FlowConfig.Builder flowConfig = new FlowConfig.Builder(this);

        flowConfig.addDatabaseHolder(MobileDefenseGeneratedDatabaseHolder.class);

        FlowManager.init(flowConfig.build());
    }

    /**
     * Runs in every process, not only the main one, but only for registered devices.
     */
    private void initRegistrationServices() {
        if (metadata.isRegistered()) {
            GarviMexInitializer sdkInitializer =
                    GarviMexInitializer
                            .getInstance();
            sdkInitializer.initialize(getApplicationContext());
        }
    }

    private void runEscalationTasks() {
        PtsNotificationScheduler ptsNotificationScheduler =
                new PtsNotificationScheduler(this);
        // Any existing notification is cancelled first, then showIfEligible decides whether to
        // show it again, so each main-process start re-evaluates it.
        ptsNotificationScheduler.cancelNotification();
        ptsNotificationScheduler.showIfEligible();
    }

    private boolean isMainProcess() {
        return getPackageName().equals(getCurrentProcessName());
    }

    /**
     * Called by registerGcmIfNeeded with false. Implementations report the obtained id through
     * saveGcmId.
     */
    public abstract void registerForGcm(final boolean forceRegister);
    public abstract void unregisterFromGcm();

    private void registerUpdateAction() {
        UpdateListenerRegistry registry = UpdateListenerRegistry.getInstance();
        // Adds to the shared UpdateListenerRegistry singleton; this runs once per main-process
        // onCreate.
        registry.addEventListener(new DeviceInfoContributor());
    }

    private void registerFeatureHandlers() {
        UpdateListenerRegistry registry = UpdateListenerRegistry.getInstance();
        // The six feature listeners are added in this order to the same registry.
        registry.addFeatureListener(new CommandResponseHandler());
        registry.addFeatureListener(new CheckinScheduleUpdater());
        registry.addFeatureListener(new ProductIdUpdater());
        registry.addFeatureListener(new CheckinSuccessRecorder());
        registry.addFeatureListener(new DeviceResponseHandler());
        registry.addFeatureListener(new UserIdUpdater());
    }

    private void registerDiagnosticFeature() {
        UpdateListenerRegistry registry = UpdateListenerRegistry.getInstance();
        // Receives the application as context, unlike the listeners above, which are created
        // without arguments.
        registry.addCallback(new CheckinFailureRecorder(this));
    }

    private void registerFeatureListeners() {
        // Create the intent filter for intents sent between the application's components.
        IntentFilter filter = new IntentFilter("com.garnenex.FEATURE_CHANGED_EVENT");

        // Register a broadcast receiver with the feature listeners to handle changes.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // Each start(this) returns the receiver to register. All four share one filter, so each
        // receives every feature-changed broadcast sent through LocalBroadcastManager in this
        // process.
        manager.registerReceiver(new DeviceManagementFeatureListener().start(this),
                filter);
        manager.registerReceiver(new DiagnosticFeatureListener().start(this),
                filter);
        manager.registerReceiver(new BackupFeatureListener().start(this), filter);
        manager.registerReceiver(new LeanFeatureListener().start(this), filter);
    }

    private void registerPreferenceListeners() {
        IntentFilter filter = new IntentFilter("com.garnenex.PREFERENCE_CHANGED_EVENT");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);

        // Both listeners share one filter, so each receives every preference-changed broadcast.
        manager.registerReceiver(new CorePreferenceListener(), filter);
        manager.registerReceiver(new DiagnosticPreferenceListener(), filter);
    }

    private void registerDeactivateCommand() {
        // The name "DeactivateCommand" is mapped to SyncCommand, so dispatching that name runs
        // SyncCommand.
        CommandDispatcher.register(
                "DeactivateCommand",
                SyncCommand.class);
    }

    private void loadDefaultPreferences() {
        // With readAgain false, PreferenceManager applies the XML defaults only once and never
        // overwrites values already stored.
        PreferenceManager.setDefaultValues(this, R.xml.preferences_user, false);
    }

    private void loadDiagnosticMetadata(){
        AppInfoProvider infoProvider = new AppInfoProvider(this);
        versionInfo = infoProvider.getVersionInfo();
        installDate = infoProvider.getInstallDate();
    }

    private void setUpErrorReporting() {
        // The ErrorReporter2 backend and device info are set up only for non-debuggable builds.
        // The errorReporter wrapper below is created either way and always forwards to
        // ErrorReporter2.
        if (!versionInfo.isDebuggable()) {
            ErrorReporter2.getInstance().initialize(this);
            reportDeviceInfo();
        }

        errorReporter = new ErrorReporter() {
            @Override
            public void report(Exception e) {
                ErrorReporter2.getInstance().logException(e);
            }
        };
    }

    private void configureApiCache() {
        CacheDataProvider dataProvider = CacheDataProvider.fromContext(getApplicationContext());
        ApiClient.configureCache(dataProvider);
    }

    @SuppressWarnings("deprecation")
    private void configureJsonEngine() {
        JsonUtils.setJsonEngine(JsonUtils.JsonEngine.Jackson);
    }

    private void reportDeviceInfo() {
        // In the main process the lookup runs on a new thread so onCreate does not wait for it; in
        // other processes it runs inline.
        if (isMainProcess()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendDeviceInfo();
                }
            }).start();
        } else {
            sendDeviceInfo();
        }
    }

    private void sendDeviceInfo() {
        CoreMetadata coreMetadata = CoreMetadata.getInstance(this);
        if (coreMetadata.isRegistered()) {
            // Only registered devices attach their device identity to error reports.
            ErrorReporter2.getInstance().setUser(coreMetadata.getDevice());
        }
    }

    private void initSettings() {
        AppConfig.loadSettings(this);
    }

    private void initAnalytics(){
        // Analytics logging follows the "log_analytic_events" preference and defaults to enabled
        // when it was never set.
        analytics = new AnalyticsComponents( new PreferenceHelper(this).getBoolean("log_analytic_events", true));
        analytics.init(this);
    }

    private void registerLockScreen() {


        LockHelper.setActivityClass(NativeLockScreenOverlayActivity.class);
    }

    private void initDeviceManagerState() {
        CoreDatabaseHelper helper = CoreDatabaseHelper.getInstance(getApplicationContext());
        TrackingSettings deviceManagerStore =
                new TrackingSettings(helper.getKeyValueDao());
        // Alerting is turned off on every main-process start.
        deviceManagerStore.setAlertingEnabled(false);
    }

    private void registerBackupReceivers() {
        // Three separate receiver instances are registered, one for each backup action, so a
        // broadcast of one action reaches exactly one of them.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                new HLBackupEventReceiver(),
                new IntentFilter(
                        "com.jalrorio.mobilemagnet.intent.action.BACKUPNOTIFICATION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                new HLBackupEventReceiver(),
                new IntentFilter(
                        "com.jalrorio.mobilemagnet.intent.action.RESTORENOTIFICATION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                new HLBackupEventReceiver(),
                new IntentFilter(
                        "com.jalrorio.mobilemagnet.intent.action.AUTOBACKUPCHANGED"));
    }

    private void initBackgroundServices() {
        // Alarms are scheduled only for registered devices; unregistered installs schedule nothing
        // here.
        if (metadata.isRegistered()) {
            AlarmScheduler.scheduleAll(getApplicationContext());
        }
    }

    /**
     * Get current process name, this value is not necessarily the same as the package name
     * @return current process name
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = manager.getRunningAppProcesses();
        // If the list is null or no entry matches this pid, the method returns null.
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }

        return processName;
    }

    /**
     * The returned task is not awaited by onCreate; the store happens on the parallel executor.
     */
    private AsyncTask recordInstallDate() {
        return new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FileKeyValueDao keyValueDao =
                        CoreDatabaseHelper.getInstance(
                                GarneNexApplication.this).getKeyValueDao();
                // Only update if the key does not already exist - prevent updating each time the
                // app restarts.
                if (!keyValueDao.hasKey("app_install_date")) {
                    keyValueDao.storeDate("app_install_date", installDate);
                }
                return null;
            }
        }.executeInParallel();
    }

    private void handleAppUpdate() {
        try {
            // The stored app version is compared with the running build. Example: stored 41 and
            // current 42 takes the update path, and the next start then finds 42 and skips it.
            if (!versionInfo.isCurrentVersion(metadata.getAppVersionAsInt())) {
                // sync features on app update
                syncClientFeatures();

                // The version is stored only after the feature sync succeeds, so a sync exception
                // leaves the old version and the update path runs again on the next start.
                metadata.setAppVersion(String.valueOf(versionInfo.getCode()));

                if (metadata.isRegistered()) {
                    DailyUpdateService.startWakeful(this, DailyUpdateService.class);
                }

                resetAlerts();

                clearNewsImageCache();
            }
        } catch (Exception e) {
            // Any exception skips the remaining update steps; it is logged rather than rethrown,
            // so startup continues.
            ErrorReporter2.getInstance().logError("Failed during application update", e);
        }
    }

    private void resetAlerts() {
        AppStoreVersionStore appStoreVersionStore = new AppStoreVersionStore(this);
        appStoreVersionStore.clearVersion();
    }

    private void clearNewsImageCache() {
        File cacheBaseDir = CacheDataProvider.fromContext(this).cacheBaseDir();
        // Without a cache base directory nothing is deleted.
        if (cacheBaseDir != null) {
            File newsImageCache = new File(cacheBaseDir, "news_image_cache");
            FileDeleter.deleteRecursively(newsImageCache);
        }
    }

    private void syncClientFeatures() {
        // Read client features from the file.
        XmlResourceParser parser = getResources().getXml(R.xml.features);
        // Features are parsed from the bundled features XML resource.
        List<ClientFeature> localFeatures = FeatureParser.parse(parser);

        // Build Map of parsed features.
        Map<String, ClientFeature> featureMap = new HashMap<>(localFeatures.size());
        for (ClientFeature f : localFeatures) {
            // HashMap.put replaces earlier entries, so when two parsed features share a name, only
            // the later one is persisted.
            featureMap.put(f.name, f);
        }

        // Build list of features that should be persisted.
        ClientFeatureManager clientFeatureManager = ClientFeatureManager.create(this);
        List<String> injectedFeatures = clientFeatureManager.getFeatureNames();
        for (String name : injectedFeatures) {
            // A runtime-injected feature that passes this check is dropped from the persisted set,
            // so its stored row is left as it is.
            if (isFeatureOverridden(featureMap, name)) {
                // Do not override features injected at runtime.
                featureMap.remove(name);
            }
        }

        // Persist map of features to the database.
        clientFeatureDao.persistFeatures(new ArrayList<>(featureMap.values()));

        // The full parsed list is passed, not the filtered map, so features skipped above are not
        // treated as obsolete and deleted.
        removeObsoleteFeatures(localFeatures);
    }

    /**
     * Determines whether a feature injected at runtime should be left out of the persisted
     * features: it is among the parsed features, it does not override the server, and the
     * override state stored in the database matches the parsed one.
     *
     * @param featureMap The parsed features, keyed by name.
     * @param name The name of the feature injected at runtime.
     * @return true if the feature should not be persisted. false otherwise.
     */
    private boolean isFeatureOverridden(Map<String, ClientFeature> featureMap, String name) {
        // The second clause requires the parsed value to be false, so the third holds only when
        // the stored value is also false. Example: parsed false and stored false gives true
        // (skip); parsed true always gives false (persist).
        return featureMap.containsKey(name)
                && !featureMap.get(name).overrideServer
                && clientFeatureDao.shouldOverrideServer(name)
                == featureMap.get(name).overrideServer;
    }

    /**
     * Removes obsolete ClientFeatures from the database that are not in the most recently synced
     * list of ClientFeatures
     *
     * @param clientFeatures list of features most recently read from from the features file on
     *                       the client
     */
    private void removeObsoleteFeatures(List<ClientFeature> clientFeatures) {
        Maybe<List<ClientFeature>> clientFeaturesFromDb;
        try {
            // A failed query becomes Maybe.nothing, and then no deletion is attempted.
            clientFeaturesFromDb = Maybe.just(clientFeatureDao.queryForAll());
        } catch (SQLException e) {
            // A failed query is treated as having no stored features.
            clientFeaturesFromDb = Maybe.nothing();
        }

        if (clientFeaturesFromDb.hasValue()) {
            // Start with all features from the db
            // Prune all the valid features
            // We should be left with all unused features, and deleting those
            clientFeaturesFromDb.getValue().removeAll(clientFeatures);

            //delete unused features
            if (!clientFeaturesFromDb.getValue().isEmpty()) {
                for (ClientFeature f : clientFeaturesFromDb.getValue()) {
                    String message = "Deleting obsolete client feature, " + f.name;
                }
                try {
                    // Only the leftover rows, those no longer in the parsed list, are deleted in
                    // one call.
                    clientFeatureDao.delete(clientFeaturesFromDb.getValue());
                } catch (SQLException e) {
                    // Deletion failures are ignored.
                }
            }
        }
    }

    private void registerGcmIfNeeded() {
        PreferenceHelper prefHelper = new PreferenceHelper(this);
        // Integer.MIN_VALUE is the default when no registration has been saved.
        int registeredVersion = prefHelper.getInt("gcm_app_version", Integer.MIN_VALUE);
        // Registration is requested when the saved version differs from the running build or no
        // GCM id is stored.
        if (!versionInfo.isCurrentVersion(registeredVersion) || StringUtils.isEmpty(metadata.getGcmId())) {
            registerForGcm(false);
        }
    }

    public void saveGcmId(String registrationId) {
        PreferenceHelper prefs = new PreferenceHelper(this);
        // Storing the current version code with the id lets registerGcmIfNeeded skip registration
        // on later starts until the app version changes.
        prefs.setInt("gcm_app_version", versionInfo.getCode());
        metadata.setGcmId(registrationId);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes kept in secondary dex files can be loaded during
        // startup.
        MultiDex.install(this);
    }

    public AnalyticsComponents getAnalytics() {
        return analytics;
    }

    @Override
    public com.jalrorio.mobilemagnet.ErrorReporter getErrorReporter() {
        // Set during onCreate regardless of build type; null only before onCreate has run.
        return errorReporter;
    }

}
