/*
 * Sets up and serves an SDK facade. init configures the DBFlow database holders, stores the
 * test-mode flag, moves legacy storage to SDK-prefixed names and opens the diagnostic database.
 * Then, under a class-wide lock, it fills the instance fields, saves default feature flags, may
 * register the client, registers two broadcast receivers and finally sets the static initialized
 * flag. Most public methods call requireInitialized first and read the appContext, settings and
 * alertsApi fields that init assigns, so init must run before them. Most tool accessors build a
 * new manager from appContext on every call.
 */
package com.garvimex;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.util.CacheDataProvider;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.PrngFixes;
import com.garnenex.common.util.RemoteBugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AlertRegistry;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.AlertsApiImpl;
import com.garvimex.alerts.AndroidReceiverManagerImpl;
import com.garvimex.alerts.R;
import com.garvimex.alerts.alert.AlertControllerFactory;
import com.garvimex.alerts.alert.BatteryHistory;
import com.garvimex.alerts.alert.InsecureWifiAlertController;
import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.EnvironmentWrapper;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.alerts.data.provider.StorageDataProviderFactory;
import com.garvimex.alerts.data.provider.StorageProviderFactory;
import com.garvimex.alerts.groups.AlertGroupRegistryImpl;
import com.garvimex.alerts.groups.controller.AlertGroupControllerImpl;
import com.garvimex.alerts.job.ThirtyMinuteHeartBeatScheduler;
import com.garvimex.appinventory.provider.PackageManagerProvider;
import com.garvimex.base.data.dao.ClientFeatureDao;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.helper.DataLimitMigrator;
import com.garvimex.base.data.helper.DatabaseRenamer;
import com.garvimex.base.data.helper.SharedPrefsRenamer;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.AppInfo;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.data.provider.InstalledPackages;
import com.garvimex.base.data.provider.DataUsageDao;
import com.garvimex.base.data.provider.NetworkStateProvider;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.ContextHolder;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.base.helper.StorageSizeCalculator;
import com.garvimex.base.helper.UploadSettings;
import com.garvimex.base.provider.WifiCapabilities;
import com.garvimex.base.update.data.model.UpdateModels;
import com.garvimex.base.update.helper.SnapshotManager;
import com.garvimex.base.update.job.UploadScheduler;
import com.garvimex.base.update.job.UserPropertyUpdateScheduler;
import com.garvimex.diagnostic.DataCategory;
import com.garvimex.diagnostic.DiagnosticApi;
import com.garvimex.diagnostic.DiagnosticManager;
import com.garvimex.diagnostic.appusage.gateway.AppUsageGateway;
import com.garvimex.diagnostic.battery.BatteryModelHolder;
import com.garvimex.diagnostic.battery.BatteryTimeEstimator;
import com.garvimex.diagnostic.data.snapshot.helper.DataCategoryMap;
import com.garvimex.diagnostic.data.snapshot.helper.SnapshotDirectory;
import com.garvimex.dm.receiver.AirplaneModeReceiver;
import com.garvimex.dm.receiver.DevicePowerReceiver;
import com.garvimex.exception.GarviMexRuntimeException;
import com.garvimex.registration.api.RegistrationApiClient;
import com.garvimex.registration.controller.RegistrationController;
import com.garvimex.tools.BatteryBoostApi;
import com.garvimex.tools.BatteryBoostManager;
import com.garvimex.tools.BatteryForecastApi;
import com.garvimex.tools.BatteryForecastManager;
import com.garvimex.tools.DataMonitorApi;
import com.garvimex.tools.DataMonitorManager;
import com.garvimex.tools.SystemCacheCleaner;
import com.garvimex.tools.SpeedTestApi;
import com.garvimex.tools.StorageApi;
import com.garvimex.tools.ToolsApi;
import com.garvimex.tools.controller.SpeedTestDependencies;
import com.garvimex.tools.controller.SpeedTestDefaults;
import com.garvimex.tools.data.StorageApi2;
import com.garvimex.tools.provider.AndroidFileSystemProvider;
import com.garvimex.tools.SpeedTestManager;
import com.garvimex.tools.StorageManager2;
import com.garvimex.tools.DeviceToolsImpl;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * initialized is static while the other fields belong to the instance. If init runs on an instance
 * after the flag is already true, that instance's receiverManager, appContext, alertsApi and
 * settings are never assigned; alertRegistry is the only field init assigns outside the guard.
 */
public final class GarviMexApiImpl extends GarviMexApi {
   public final GarviMexApiFactory factory;
   /**
    * Set to true only at the end of the guarded block in init, and never reset in this class.
    * requireInitialized, enableBackgroundMonitoring, isMetricCollectionEnabled and isInitialized
    * read it.
    */
   public static boolean initialized = false;
   public AndroidReceiverManagerImpl receiverManager;
   public Context appContext;
   public DevicePowerReceiver devicePowerReceiver;
   /**
    * Receives the default feature flags saved in init. enableMetricCollection and
    * disableMetricCollection later set and clear flags on it.
    */
   public ClientFeatureDao settings;
   public AlertRegistry alertRegistry;
   public AlertsApiImpl alertsApi;

   public GarviMexApiImpl() {
      // The no-argument constructor delegates with a fresh factory. The factory is only stored
      // here.
      this(new GarviMexApiFactory());
   }

   public GarviMexApiImpl(GarviMexApiFactory factory) {
      this.factory = factory;
   }

   @Override
   public void init(Context context, String apiKey, boolean testMode) {
      // Only the application context, never the caller's context, is stored in appContext and
      // handed to the DAOs, controllers and receivers created below.
      Context applicationContext = context.getApplicationContext();
      // Configure DBFlow and load the generated database holders
      FlowConfig.Builder builder = new FlowConfig.Builder(applicationContext);
      FlowConfig flowConfig = new FlowConfig(builder);
      FlowLog.Level level = FlowLog.Level.W;
      FlowManager.config = flowConfig;
      // The generated holder is loaded by reflection. If it is missing, only a warning is logged
      // and init continues; the later getDatabase lookup then throws if no loaded holder defines
      // the diagnostic database.
      try {
         FlowManager.loadDatabaseHolder((Class) Class.forName(FlowManager.DEFAULT_DATABASE_HOLDER_CLASSNAME));
      } catch (FlowManager.ModuleNotFoundException e) {
         FlowLog.log(level, e.getMessage(), null);
      } catch (ClassNotFoundException e) {
         FlowLog.log(level, "Could not find the default GeneratedDatabaseHolder", null);
      }
      Set databaseHolders = flowConfig.databaseHolders;
      // Any extra holders listed in the config are loaded as well. A null or empty set skips this
      // step.
      if (databaseHolders != null && !databaseHolders.isEmpty()) {
         for (Class holder : (Set<Class>) flowConfig.databaseHolders) {
            FlowManager.loadDatabaseHolder(holder);
         }
      }
      PreferenceHelper preferences = new PreferenceHelper(context.getApplicationContext(), "com_garvimex_sdk_preferences");
      // The test-mode flag is written before the initialization guard, so every init call
      // overwrites it, including repeated calls.
      preferences.setBoolean("sdk_test_mode", testMode);
      // Runs before the diagnostic database is looked up, so legacy files are already under their
      // com_garvimex_sdk names when that database is used.
      this.migrateGarneNexSettings(applicationContext);
      FlowManager.checkDatabaseHolder();
      // The lookup goes through the global holder that was filled above. A missing definition ends
      // init with InvalidDBConfiguration before any field is assigned.
      DatabaseDefinition database = FlowManager.globalDatabaseHolder.getDatabase("com_garvimex_sdk_diagnostic");
      if (database == null) {
         throw new InvalidDBConfiguration("The specified databasecom_garvimex_sdk_diagnostic was not found. Did you forget the @Database annotation?");
      }
      // getWritableDatabase opens the database, creating it if needed, before any DAO below uses
      // it.
      database.getWritableDatabase();
      DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(applicationContext));
      // Like the migration above, this runs on every init call, not only the first.
      dataModelProvider.migrate();

      try {
         // Any exception while locating or deleting the old debug log is swallowed, so this
         // cleanup can never abort initialization.
         File externalFilesDir = applicationContext.getExternalFilesDir(null);
         File debugLogFiles = new File(externalFilesDir, "debug.log");
         if (debugLogFiles.exists()) {
            debugLogFiles.delete();
         }
      } catch (Exception e) {
      }

      // Everything built from here up to the lock is created on every call, but apart from
      // alertRegistry it is stored only if this call wins the initialization check.
      this.alertRegistry = new AlertRegistry();
      AlertDao alertDao = new AlertDao();
      ClientFeatureDao clientFeatureDao = new ClientFeatureDao();
      DataUsageDao dataUsageDao = new DataUsageDao(new KeyValueDao(applicationContext));
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext);
      InsecureWifiAlertController insecureWifiAlertController = new InsecureWifiAlertController(applicationContext, new NetworkStateProvider(applicationContext), new DataUsageDao(new KeyValueDao(applicationContext)));
      AlertControllerFactory alertControllerFactory = new AlertControllerFactory(applicationContext, this.alertRegistry);
      AlertsApiImpl alertsApiImpl = new AlertsApiImpl(applicationContext, alertDao, clientFeatureDao, dataUsageDao, localBroadcastManager, insecureWifiAlertController, alertControllerFactory, this.alertRegistry, new AlertGroupRegistryImpl(), new AlertGroupControllerImpl(new ClientFeatureDao(), new PreferenceHelper(applicationContext), new AlertDao()), new AndroidVersion());
      CredentialsManager credentialsManager = CredentialsManager.create(context);
      ClientFeatureDao updateSettings = new ClientFeatureDao();
      AndroidReceiverManagerImpl receiverManagerImpl = new AndroidReceiverManagerImpl();
      // Locking on the class object serializes init across all instances. The check of initialized
      // and its final assignment both happen inside this block, so only one call can run the setup
      // below.
      synchronized(GarviMexApiImpl.class) {
         DeviceEventDao androidEvent = new DeviceEventDao();
         if (!initialized) {
            // Applied before the SecureRandom further down generates a client id.
            PrngFixes.apply();
            this.receiverManager = receiverManagerImpl;
            this.appContext = applicationContext;
            this.alertsApi = alertsApiImpl;
            this.settings = updateSettings;
            // Builds one flag per DataCategory through DataCategoryMap.featureFlag. The eight
            // fixed monitoring flags are then inserted at index 0, so they come first in the saved
            // list. app_inventory_classification is the only fixed flag whose second argument is
            // false.
            List<ClientFeature> settingsToSave = (List) Arrays.stream(DataCategory.values()).map(DataCategoryMap::featureFlag).collect(Collectors.toList());
            settingsToSave.addAll(0, Arrays.asList(new ClientFeature("battery_change_monitoring", true, false), new ClientFeature("connectivity_change_monitoring", true, false), new ClientFeature("power_change_monitoring", true, false), new ClientFeature("thirty_minute_heartbeat_monitoring", true, false), new ClientFeature("application_change_monitoring", true, false), new ClientFeature("app_inventory_classification", false, false), new ClientFeature("daily_heartbeat_monitoring", true, false), new ClientFeature("metric_collection", true, false)));
            updateSettings.saveAll(settingsToSave);
            ApiClient.configureCache(CacheDataProvider.fromContext(applicationContext));
            // Client setup runs only when the key is active. It marks the client as not
            // deactivated, reuses a stored client id if there is one, stores the client info and
            // starts registration.
            if (credentialsManager.isKeyActive(apiKey)) {
               credentialsManager.trySetValue("client_deactivated", String.valueOf(false), false);
               ClientInfo clientInfo = ClientInfo.create(AppInfo.load(applicationContext));
               CredentialsManager secureCredentialsManager = CredentialsManager.create(applicationContext);
               clientInfo.appKey = apiKey;
               Maybe<String> storedClientId = secureCredentialsManager.getClientId();
               if (storedClientId.hasValue()) {
                  clientInfo.clientId = storedClientId.getValue();
               } else {
                  // A fresh id is a uniform 63-bit non-negative number, between 0 and
                  // 9223372036854775807, written in decimal. So it has at most 19 digits and
                  // always fits a signed long.
                  clientInfo.clientId = (new BigInteger(63, new SecureRandom())).toString();
               }

               // A failed store is only reported. Registration below still runs with the in-memory
               // clientInfo, whose appKey and clientId are already set.
               try {
                  secureCredentialsManager.storeClientInfo(clientInfo);
               } catch (SQLException e) {
                  BugTracker.report("Error while storing client", e);
               }

               RegistrationApiClient apiClient = new RegistrationApiClient(applicationContext, apiKey);
               CredentialsManager registrationCredentialsManager = CredentialsManager.create(applicationContext);
               RegistrationController.ImmediateHeartbeatScheduler immediateHeartbeatScheduler = new RegistrationController.ImmediateHeartbeatScheduler(applicationContext);
               RegistrationController registrationController = new RegistrationController(apiClient, registrationCredentialsManager, immediateHeartbeatScheduler);
               // The task receives a single-element array holding the same clientInfo that was
               // just stored.
               new RegistrationController.RegistrationTask(registrationController).executeInParallel(new ClientInfo[]{clientInfo});
            }

            // Both receivers go through receiverManager with RECEIVER_NOT_EXPORTED, so they get
            // the system airplane-mode and shutdown broadcasts but not broadcasts from other apps.
            // Only the power receiver is kept in a field.
            AirplaneModeReceiver airplaneModeReceiver = new AirplaneModeReceiver();
            IntentFilter airplaneIntent = new IntentFilter("android.intent.action.AIRPLANE_MODE");
            airplaneIntent.addCategory("android.intent.category.DEFAULT");
            this.receiverManager.registerReceiver(this.appContext, airplaneModeReceiver, airplaneIntent, Context.RECEIVER_NOT_EXPORTED);
            this.devicePowerReceiver = new DevicePowerReceiver();
            IntentFilter powerIntent = new IntentFilter("android.intent.action.ACTION_SHUTDOWN");
            powerIntent.addCategory("android.intent.category.DEFAULT");
            this.receiverManager.registerReceiver(this.appContext, this.devicePowerReceiver, powerIntent, Context.RECEIVER_NOT_EXPORTED);

            try {
               applicationContext.getResources().getBoolean(R.bool.pg_sdk_kinesis_diagnostics);
            } catch (Exception e) {
            }

            // The initialized event is recorded before the flag is set. Because the flag is set
            // inside the lock, any other init call waiting on the lock sees true and takes the
            // else branch.
            androidEvent.createDeviceEvent("SdkInitializedEvent");
            initialized = true;

            // This only checks whether a client id exists. When the key was not active and no id
            // was stored earlier, the exception is reported and init still counts as complete.
            try {
                this.getClientId();
            } catch (NoClientIdGarviMexException noclientId) {
                BugTracker.report(noclientId);
                noclientId.toString();
            }
         } else {
            // A repeated call only records this event and replaces no field. The steps before the
            // lock, such as the preference write, migration and log cleanup, have already run
            // again.
            androidEvent.createDeviceEvent("AttemptedUnnecessarySdkInitializationEvent");
         }
      }
   }

   // Moves legacy databases, preferences and files to their SDK-prefixed names
   private void migrateGarneNexSettings(Context context) {
      // The migration runs only for the two package names tested here. For any other app this
      // method does nothing.
      if (context.getPackageName().contains("com.garvimex.alertsdemo") || context.getPackageName().equals("com.samsung.oh")) {
         String dataDir = context.getApplicationInfo().dataDir;
         DatabaseRenamer databaseRenamer = new DatabaseRenamer(dataDir);
         // The three databases are renamed inside the app's data directory. In init, this runs
         // before the diagnostic database is looked up under its new name.
         databaseRenamer.from("diagnostic").to("com_garvimex_sdk_diagnostic").migrate();
         databaseRenamer.from("app_inventory").to("com_garvimex_sdk_app_inventory").migrate();
         databaseRenamer.from("garnenex_core").to("com_garvimex_sdk").migrate();
         // One renamer instance is reused: fromName and toName are overwritten before each migrate
         // call, so the second call works on the snapshot pair, not the boost pair.
         SharedPrefsRenamer sharedPrefsRenamer = new SharedPrefsRenamer(dataDir);
         if (StringUtils.isEmpty("boost")) {
            throw new IllegalArgumentException("Name of file to migrate from must not be empty");
         }
         sharedPrefsRenamer.fromName = "boost";
         if (StringUtils.isEmpty("com_garvimex_sdk_boost")) {
            throw new IllegalArgumentException("Name of file to migrate to must not be empty");
         }
         sharedPrefsRenamer.toName = "com_garvimex_sdk_boost";
         sharedPrefsRenamer.migrate();
         if (StringUtils.isEmpty("snapshot")) {
            throw new IllegalArgumentException("Name of file to migrate from must not be empty");
         }
         sharedPrefsRenamer.fromName = "snapshot";
         if (StringUtils.isEmpty("com_garvimex_sdk_snapshot")) {
            throw new IllegalArgumentException("Name of file to migrate to must not be empty");
         }
         sharedPrefsRenamer.toName = "com_garvimex_sdk_snapshot";
         sharedPrefsRenamer.migrate();
         (new DataLimitMigrator(context)).migratePreferences();
         SnapshotDirectory snapshotDirectory = new SnapshotDirectory(context.getFilesDir());
         // Snapshots move to com.garvimex.sdk/snapshots inside the snapshot directory. That folder
         // is created first so each move has a target.
         File sdkDirectory = new File(snapshotDirectory.directory, "com.garvimex.sdk");
         File snapshotDirectoryFiles = new File(sdkDirectory, "snapshots");
         if (!snapshotDirectoryFiles.exists()) {
            snapshotDirectoryFiles.mkdirs();
         }

         File workingFiles = new File(snapshotDirectory.directory, "working");
         if (workingFiles.exists()) {
            // The source file is deleted only when its copy succeeded.
            for (File workingFile : workingFiles.listFiles()) {
               File garvimexFile = new File(snapshotDirectoryFiles, workingFile.getName());

               try {
                  IOUtil.move(workingFile, garvimexFile);
               } catch (IOException e) {
                  SnapshotDirectory.log.error("Copying working snapshot file, " + workingFile.getName() + ", failed", e);
               }
            }

            // File.delete removes a directory only when it is empty, so the old working folder
            // stays in place while any file in it failed to move.
            workingFiles.delete();
         }

         // Queued files get a q subfolder under snapshots, keeping the same layout as the source.
         // The old q folder is again removed only if every move emptied it.
         File queuedFiles = new File(snapshotDirectory.directory, "q");
         if (queuedFiles.exists()) {
            File garvimexQueue = new File(snapshotDirectoryFiles, "q");
            if (!garvimexQueue.exists()) {
               garvimexQueue.mkdirs();
            }

            for (File queuedFile : queuedFiles.listFiles()) {
               File queuedFileGarvimex = new File(garvimexQueue, queuedFile.getName());

               try {
                  IOUtil.move(queuedFile, queuedFileGarvimex);
               } catch (IOException e) {
                  SnapshotDirectory.log.error("Copying queued snapshot file, " + queuedFile.getName() + ", failed", e);
               }
            }

            queuedFiles.delete();
         }

         KeyValueDao.ContextHolder holder = new KeyValueDao.ContextHolder(context);
         // The key-value target is com.garvimex.sdk/kv_dir under the files directory, created
         // before any file is moved into it.
         File garvimexDirectory = new File(context.getFilesDir(), "com.garvimex.sdk");
         File kvDirectory = new File(garvimexDirectory, "kv_dir");
         if (!kvDirectory.exists()) {
            kvDirectory.mkdirs();
         }

         if (!kvDirectory.exists()) {
            kvDirectory.mkdirs();
         }

         // getDir with mode 0, which is MODE_PRIVATE, returns the app's private kv_dir and creates
         // it if absent, so the exists check normally passes. Null listings and null entries are
         // skipped.
         File garneNexKvDirectory = holder.context.getDir("kv_dir", 0);
         if (garneNexKvDirectory.exists()) {
            File[] kvFiles = garneNexKvDirectory.listFiles();
            if (kvFiles != null) {
               for (File file : kvFiles) {
                  if (file != null) {
                     File garvimexFile = new File(kvDirectory, file.getName());

                     try {
                        IOUtil.move(file, garvimexFile);
                     } catch (IOException e) {
                        KeyValueDao.ContextHolder.logger.error("Copying key-value, " + file.getName() + ", failed", e);
                     }
                  }
               }
            }

            // As with the snapshot folders, the old directory is deleted only when every file has
            // been moved out of it.
            garneNexKvDirectory.delete();
         }
      }

   }

   @Override
   public void resetMetricUploadSettings() {
      // Removes the last-upload timestamp, the repeat-interval key and the wifi-only flag written
      // by metricUploadOnWifiOnly. This method does not call requireInitialized and uses
      // appContext as it stands.
      UploadSettings uploadSettings = new UploadSettings(this.appContext);
      PreferenceHelper sharedPreferences = uploadSettings.preferences;
      sharedPreferences.removePreference("last_s3_upload");
      sharedPreferences.removePreference("upload_repeat_interval_minutes");
      sharedPreferences.removePreference("upload_wifi_only");
   }

   @Override
   public void metricUploadOnWifiOnly(boolean isWifiOnly) {
      this.requireInitialized();
      UploadSettings uploadSettings = new UploadSettings(this.appContext);
      uploadSettings.preferences.setBoolean("upload_wifi_only", isWifiOnly);
   }

   @Override
   public void setUploadRepeatInterval(int interval) {
      // The interval is clamped to 30 through 1440 minutes, and no init check is made. For
      // example, 10 is stored as 30, 2000 as 1440, and 90 stays 90.
      if (interval < 30) {
         (new UploadSettings(this.appContext)).setUploadRepeatIntervalMinutes(30);
      } else if (interval > 1440) {
         (new UploadSettings(this.appContext)).setUploadRepeatIntervalMinutes(1440);
      } else {
         (new UploadSettings(this.appContext)).setUploadRepeatIntervalMinutes(interval);
      }

   }

   @Override
   public void disableBackgroundMonitoring() {
      this.requireInitialized();
      // Monitoring is disabled and the event recorded only when it is currently enabled, so
      // repeated calls log at most one event per actual change.
      if (this.alertsApi.isBackgroundMonitoringEnabled()) {
         this.alertsApi.disableBackgroundMonitoring(this.appContext);
         DeviceEventDao androidEvent = new DeviceEventDao();
         androidEvent.createDeviceEvent("MonitorDeviceHealthDisabledEvent");
      }
   }

   @Override
   public void enableMetricCollection(DataCategory... categories) {
      this.requireInitialized();
      // Every category is visited, not only the passed ones: listed categories get their metric
      // flag set and all others are cleared. Duplicates collapse in the HashSet, so passing one
      // category twice counts once. With no arguments every flag is cleared and metric_collection
      // is cleared through disableMetricCollection; one category sets its flag and
      // metric_collection.
      Set<DataCategory> allCategories = new HashSet<>(Arrays.asList(DataCategory.values()));
      Set<DataCategory> enabledCategories = new HashSet<>(Arrays.asList(categories));
      int enabledCount = 0;

      for (DataCategory category : allCategories) {
         String flag = DataCategoryMap.metricKey(category);
         if (enabledCategories.contains(category)) {
            this.settings.setFlag(flag);
            enabledCount++;
         } else {
            this.settings.clearFlag(flag);
         }
      }

      if (enabledCount > 0) {
         this.settings.setFlag("metric_collection");
      } else {
         this.disableMetricCollection();
      }

   }

   @Override
   public void enableMetricCollection() {
      // Delegates with DataCategory.DEFAULT_VALUES(), so any category outside that set has its
      // flag cleared.
      this.enableMetricCollection(DataCategory.DEFAULT_VALUES());
   }

   @Override
   public void enableBackgroundMonitoring() {
      // The init check is done inline rather than through requireInitialized. It also throws when
      // alertsApi is null, with the same message.
      if (this.alertsApi != null && initialized) {
         // As in disableBackgroundMonitoring, the enabled event is recorded only on a real change
         // of state.
         if (!this.alertsApi.isBackgroundMonitoringEnabled()) {
            this.alertsApi.enableBackgroundMonitoring(this.appContext);
            DeviceEventDao androidEvent = new DeviceEventDao();
            androidEvent.createDeviceEvent("MonitorDeviceHealthEnabledEvent");
         }
      } else {
         throw new GarviMexRuntimeException("Before calling any method of GarviMexApi call init() first!");
      }
   }

   @Override
   public void disableMetricCollection() {
      this.requireInitialized();
      // clearFlag is called only when the master flag is currently set. The per-category flags are
      // left untouched.
      if (this.settings.isFeatureEnabled("metric_collection")) {
         this.settings.clearFlag("metric_collection");
      }

   }

   @Override
   public void collectAndUploadMetrics() {
      // No init check is made here. The heartbeat is scheduled with whatever appContext currently
      // holds.
      ThirtyMinuteHeartBeatScheduler.scheduleImmediateHeartBeat(this.appContext);
   }

   @Override
   public void forceUpload() {
      // The snapshot is queued before the immediate upload is scheduled. Like
      // collectAndUploadMetrics, this method skips requireInitialized.
      SnapshotManager.queueSnapshot(this.appContext);
      UploadScheduler.scheduleImmediateUpload(this.appContext);
   }

   @Override
   public void setUserProperty(String userPropertyName, Object userPropertyValue) {
      this.requireInitialized();
      // A null or empty name is silently ignored. Otherwise the single entry goes through
      // setUserProperties, with null for the private side.
      if (StringUtils.notEmpty(userPropertyName)) {
         Map<String, Object> userProperties = new HashMap();
         userProperties.put(userPropertyName, userPropertyValue);
         this.setUserProperties(userProperties, (Map)null);
      }

   }

   @Override
   public void setPrivateUserProperty(String userPrivatePropertyName, Object userPrivatePropertyValue) {
      this.requireInitialized();
      // Mirrors setUserProperty, but the entry goes to the private map, with null for the public
      // side.
      if (StringUtils.notEmpty(userPrivatePropertyName)) {
         Map<String, Object> userPrivateProperties = new HashMap();
         userPrivateProperties.put(userPrivatePropertyName, userPrivatePropertyValue);
         this.setUserProperties(null, userPrivateProperties);
      }

   }

   @Override
   public void setUserProperties(Map<String, Object> userPublicProperties, Map<String, Object> userPrivateProperties) {
      this.requireInitialized();

      boolean hasProperties = false;
      // The API-key check is taken before the loops. Properties are stored either way; the key
      // only decides whether an update is scheduled.
      CredentialsManager credentialsManager = CredentialsManager.create(this.appContext);
      boolean hasApiKey = credentialsManager.hasApiKey();

      if (userPublicProperties != null && !userPublicProperties.isEmpty()) {
         // Public entries go into UpdateModels.commonFields and private entries into
         // platformFields. Entries with empty keys are skipped, and a repeated key overwrites the
         // earlier value.
         for (Map.Entry<String, Object> field : userPublicProperties.entrySet()) {
            String key = field.getKey();
            Object value = field.getValue();
            if (StringUtils.notEmpty(key)) {
               hasProperties = true;
               UpdateModels.commonFields.put(key, value);
            }
         }
      }

      if (userPrivateProperties != null && !userPrivateProperties.isEmpty()) {
         for (Map.Entry<String, Object> field : userPrivateProperties.entrySet()) {
            String key = field.getKey();
            Object value = field.getValue();
            if (StringUtils.notEmpty(key)) {
               hasProperties = true;
               UpdateModels.platformFields.put(key, value);
            }
         }
      }

      // An update is scheduled only when an API key exists and at least one key was accepted. For
      // example, properties set before any key is stored remain in the maps, but this call
      // schedules nothing.
      if (hasApiKey && hasProperties) {
         UserPropertyUpdateScheduler.scheduleUserPropertyUpdate(this.appContext);
      }

   }

   @Override
   public DiagnosticApi getDiagnosticApi() {
      this.requireInitialized();
      Context context = this.appContext;
      // Each call returns a new DiagnosticManager over the stored application context.
      return new DiagnosticManager(context);
   }

   @Override
   public boolean isMetricCollectionEnabled() {
      // Returns false before init instead of throwing, unlike the methods that call
      // requireInitialized.
      return !initialized ? false : this.settings.isFeatureEnabled("metric_collection");
   }

   @Override
   public void setRemoteBugTracker(RemoteBugTracker remoteBugTracker) {
      // Works without init because it only hands the tracker to BugTracker.
      BugTracker.setRemoteBugTracker(remoteBugTracker);
   }

   @Override
   public boolean isInitialized() {
      return initialized;
   }

   @Override
   public AlertsApi getAlertsApi() {
      this.requireInitialized();
      // Returns the one AlertsApiImpl built and stored by the first successful init, not a new
      // object.
      return this.alertsApi;
   }

   @Override
   public BatteryForecastApi getBatteryForecastApi() {
      this.requireInitialized();
      Context context = this.appContext;
      DataModelProvider provider = new DataModelProvider(new KeyValueDao(context));
      // Battery history is loaded from the battery_history store on every call. The estimator and
      // the model holder share the same DataModelProvider, and a new boost manager feeds the
      // estimator.
      BatteryHistory history = new BatteryHistory(context, "battery_history").load();
      BatteryBoostManager batteryBoostApi = new BatteryBoostManager(context);
      BatteryTimeEstimator forecaster = new BatteryTimeEstimator(history, provider, batteryBoostApi);
      BatteryModelHolder dataSource = new BatteryModelHolder(provider);
      return new BatteryForecastManager(forecaster, dataSource);
   }

   @Override
   public BatteryBoostApi getBatteryBoostApi() {
      this.requireInitialized();
      Context context = this.appContext;
      return new BatteryBoostManager(context);
   }

   @Override
   public DataMonitorApi getDataMonitorApi() {
      this.requireInitialized();
      Context context = this.appContext;
      return new DataMonitorManager(context);
   }

   @Override
   public StorageApi getStorageApi() {
      this.requireInitialized();
      Context context = this.appContext;
      // The storage manager is assembled from new collaborators on every call.
      // StorageDataProviderFactory.get and ModelCache.getInstance are each called more than once,
      // once for every dependency that needs them.
      return new StorageManager2(StorageDataProviderFactory.get(context),
            new StorageCleanerController(new StorageProviderFactory(context).getProvider(),
                  StorageDataProviderFactory.get(context), ModelCache.getInstance(context)),
            new SpeedTestDependencies(StorageDataProviderFactory.get(context), new SystemCacheCleaner(context.getPackageManager()),
                  new PackageManagerProvider(context), new StorageSizeCalculator()),
            new AndroidFileSystemProvider(EnvironmentWrapper.getInstance()), new SpeedTestDefaults(),
            new AppUsageGateway(ModelCache.getInstance(context), new InstalledPackages(context)),
            new StorageApi2(context), new ContextHolder(context));
   }

   @Override
   public SpeedTestApi getSpeedTestApi() {
      this.requireInitialized();
      Context context = this.appContext;
      // WifiCapabilities gets the system wifi service, the package manager and a permission
      // helper. Mobile network details come from a separate provider.
      return new SpeedTestManager(context,
            new WifiCapabilities((WifiManager) context.getApplicationContext().getSystemService("wifi"),
                  context.getApplicationContext().getPackageManager(), PermissionHelper.Factory.create(context)),
            MobileNetworkInfoProvider.Factory.create(context));
   }

   @Override
   public ToolsApi getToolsApi() {
      this.requireInitialized();
      Context context = this.appContext;
      return new DeviceToolsImpl(context);
   }

   @Override
   public String getClientId() throws NoClientIdGarviMexException {
      // No init check is made. A new CredentialsManager reads the stored id, and a missing id
      // becomes the checked NoClientIdGarviMexException; init relies on this to detect an absent
      // id.
      Maybe<String> clientId = CredentialsManager.create(this.appContext).getClientId();
      if (!clientId.hasValue()) {
         throw new NoClientIdGarviMexException("ClientId is not available");
      } else {
         return (String)clientId.getValue();
      }
   }

   @Override
   public String getApiKey() throws NoApiKeyGarviMexException {
      // A null key from the credentials store becomes the checked NoApiKeyGarviMexException.
      String apiKey = CredentialsManager.create(this.appContext).getApiKey();
      if (apiKey == null) {
         throw new NoApiKeyGarviMexException("Api key is not available");
      } else {
         return apiKey;
      }
   }

   /**
    * Synchronizes on this instance, while init locks the class, so the two locks are separate.
    * This method only reads the static flag and throws the same runtime exception as
    * enableBackgroundMonitoring.
    */
   public synchronized void requireInitialized() {
      if (!initialized) {
         throw new GarviMexRuntimeException("Before calling any method of GarviMexApi call init() first!");
      }
   }
}
