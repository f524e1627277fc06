/*
 * Runs one heartbeat pass. doWork first calls initialize to build the shared helper fields, then
 * seeds the app inventory if it is empty, refreshes app network stats, diffs battery usage against
 * the previous pass, updates the alert controllers, takes diagnostic snapshots and schedules a
 * device-info upload. saveBatteryUsage must run before updateBatteryAlerts and updateUnusedApps,
 * because it is the only method that sets batteryUsageSource. Battery baselines are kept in the
 * provider's key-value store, so each pass measures consumption since the previous one. Any
 * exception ends the pass and is logged and reported.
 */
package com.garvimex.alerts.job.work;

import android.annotation.TargetApi;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.AlertRegistry;
import com.garvimex.alerts.AndroidReceiverManagerImpl;
import com.garvimex.alerts.alert.AppBatteryConsumptionAlertController;
import com.garvimex.alerts.alert.AppDataUsageAlertController;
import com.garvimex.alerts.alert.BatteryHealthAlertController;
import com.garvimex.alerts.alert.BatteryHistory;
import com.garvimex.alerts.alert.BatteryPerformanceAlertController;
import com.garvimex.alerts.alert.DataOverageAlertController;
import com.garvimex.alerts.alert.LowStorageAlertController;
import com.garvimex.alerts.alert.PoorSignalBatteryConsumptionAlertController;
import com.garvimex.alerts.alert.RebootAlertController;
import com.garvimex.alerts.alert.RootedAlertController;
import com.garvimex.alerts.alert.UnusedFilesAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.PackageStorageInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.alerts.data.provider.StorageDataProviderFactory;
import com.garvimex.alerts.data.provider.StorageProvider;
import com.garvimex.alerts.data.provider.StorageProviderFactory;
import com.garvimex.appinventory.controller.AppInventoryController;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.appinventory.data.model.AndroidAppAdapter;
import com.garvimex.base.data.appnetworkstats.reader.StatsReader;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureAdapter;
import com.garvimex.base.data.provider.DataLimitCalculator;
import com.garvimex.base.data.provider.DataUsageProvider;
import com.garvimex.base.data.provider.InstalledPackages;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.base.helper.UploadSettings;
import com.garvimex.base.update.job.UploadScheduler;
import com.garvimex.base.util.DataSizeFormatter;
import com.garvimex.base.util.RootDetector;
import com.garvimex.diagnostic.appusage.controller.AppDrainFilter;
import com.garvimex.diagnostic.appusage.gateway.AppUsageGateway;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.diagnostic.data.helper.AirplaneModeReader;
import com.garvimex.diagnostic.data.helper.UsageSnapshot;
import com.garvimex.diagnostic.data.helper.UsageStatsManagerProvider;
import com.garvimex.diagnostic.data.model.BatteryUsageSession;
import com.garvimex.diagnostic.data.provider.BatteryUsageProvider;
import com.garvimex.diagnostic.data.provider.battery.BatteryUsageSource;
import com.garvimex.diagnostic.data.provider.battery.BatteryUsageSourceFactory;
import com.garvimex.diagnostic.data.provider.signal.SignalInfoSource;
import com.garvimex.diagnostic.data.provider.signal.SignalInfoSources;
import com.garvimex.diagnostic.data.provider.signal.SignalProvider;
import com.garvimex.diagnostic.data.provider.signal.SignalProviderFactory;
import com.garvimex.diagnostic.data.proxy.BatteryUser;
import com.garvimex.diagnostic.data.snapshot.AudioSnapshot;
import com.garvimex.diagnostic.data.snapshot.BatterySnapshot;
import com.garvimex.diagnostic.data.snapshot.BatteryStatsSnapshot;
import com.garvimex.diagnostic.data.snapshot.BluetoothSnapshot;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot2;
import com.garvimex.diagnostic.data.snapshot.DeviceInfoSnapshot;
import com.garvimex.diagnostic.data.snapshot.LocationSnapshot;
import com.garvimex.diagnostic.data.snapshot.MemorySnapshot;
import com.garvimex.diagnostic.data.snapshot.MobileNetworkSnapshot;
import com.garvimex.diagnostic.data.snapshot.NetworkUsageSnapshot;
import com.garvimex.diagnostic.data.snapshot.PermissionSnapshot;
import com.garvimex.diagnostic.data.snapshot.PowerSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot2;
import com.garvimex.diagnostic.data.snapshot.SignalSnapshot;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.garvimex.diagnostic.data.snapshot.StorageSnapshot;
import com.garvimex.diagnostic.data.snapshot.TimeSnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;
import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirtyMinuteHeartBeatWork {

	/**
	 * Thirty minutes, which is 1,800,000 ms.
	 */
	public static final long HEARTBEAT_INTERVAL_IN_MS = TimeUnit.MINUTES.toMillis(30);

	public static final String THIRTY_MINUTE_HEARTBEAT_TAG = "thirty_minute_heartbeat_tag";
	public static final String MONITORING = "thirty_minute_heartbeat_monitoring";

	public static final LogHelper LOG = new LogHelper(ThirtyMinuteHeartBeatWork.class.getSimpleName());

	/**
	 * These public fields are filled by initialize, except batteryUsageSource, which only
	 * saveBatteryUsage assigns; each one is null until its method runs.
	 */
	public Context context;
	public DataModelProvider dataModelProvider;
	public KeyValueDao daoHelper;
	public AndroidReceiverManagerImpl receiverManager;
	public AlertRegistry alertRegistry;
	public PermissionHelper permissionHelper;
	public AndroidVersion androidVersion;
	public InstalledPackages packageInfoProvider;
	public UsageStatsManagerProvider usageStatsHelper;
	public BatteryUsageProvider batteryUsageSource;
	public StatsReader appNetworkStatsReader;

	/**
	 * When true, doWork schedules an immediate upload without the interval check, and
	 * collectDiagnosticSnapshots passes this value to the storage snapshot as its offline
	 * argument.
	 */
	public boolean immediate;

	public ThirtyMinuteHeartBeatWork(Context context, boolean immediate) {
		this.context = context;
        this.immediate = immediate;
    }

	/**
	 * Builds every helper field from context. alertRegistry is only set when the SDK instance is a
	 * GarviMexApiImpl.
	 */
	public final void initialize() {
		// The later methods read these fields, so doWork calls this before anything else; if a
		// method is called without it, it finds the fields null.
		appNetworkStatsReader = StatsReader.create(context);
		packageInfoProvider = new InstalledPackages(context);
		androidVersion = new AndroidVersion();
		permissionHelper = PermissionHelper.Factory.create(context);
		UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		// The wrapper is created even when the service lookup returns null, so recordRecentUsage's
		// null check only sees a missing wrapper when initialize has not run.
		usageStatsHelper = new UsageStatsManagerProvider(usageStatsManager);
		daoHelper = new KeyValueDao(context);
		// dataModelProvider shares daoHelper, the same key-value store that saveBatteryUsage later
		// gives to BatteryUsageProvider.
		dataModelProvider = new DataModelProvider(daoHelper);
		receiverManager = new AndroidReceiverManagerImpl();
		GarviMexApi sdk = GarviMexApi.getInstance(context);
		if (sdk instanceof GarviMexApiImpl) {
			alertRegistry = ((GarviMexApiImpl) sdk).alertRegistry;
		}
	}

    public void doWork() {
		// The whole pass sits in one try. If any step throws, every later step is skipped,
		// including upload scheduling, and the exception is logged and reported.
		try {
			initialize();

			// If there are no apps in the database, do an initial scan
			// AndroidApp.class - modelClass
			Select select = SQLite.selectCountOf();
			// Builds SELECT COUNT over the AndroidApp table with no conditions. A count of zero
			// means no app has been stored yet, so a full inventory scan runs before anything
			// else.
			From it = new From<>(select, AndroidApp.class);
			SQLOperator[] sqOp = {};
			Where<AndroidApp> where = new Where<>(it, sqOp);
			where.limit(1);
			if(where.count() <= 0) {
				refreshAppInventory();
			}

			// update app data usage
			try {
				// The IOException is caught here, so a failure to read stats does not stop the
				// battery and alert steps.
				appNetworkStatsReader.update();
			} catch (IOException e) {
				LOG.error("Failed to update app data usage", e);
			}
			// Sets batteryUsageSource as a side effect. It returns false only when the factory
			// yields no battery usage source.
			boolean didCollectBattery = saveBatteryUsage();

			// Both calls read batteryUsageSource, so they run only after saveBatteryUsage has
			// assigned it.
			if (didCollectBattery) {
				updateBatteryAlerts(dataModelProvider);
				updateUnusedApps();
			}

			// Each controller is wrapped and updated in turn. The reboot controller gets the time
			// since boot from elapsedRealtime.
			AlertUpdateController.forSDKAlertController(new RebootAlertController(context, SystemClock.elapsedRealtime(), dataModelProvider)).updateAlerts();
			AlertUpdateController.forSDKAlertController(new RootedAlertController(context, new RootDetector(context))).updateAlerts();
			updateStorageAlerts();
			AlertUpdateController.forSDKAlertController(new AppDataUsageAlertController(context, new DataUsageProvider(context), dataModelProvider)).updateAlerts();
			// The overage controller's limit calculator gets its own DataUsageProvider, separate
			// from the one built for the app data usage controller above.
			AlertUpdateController.forSDKAlertController(new DataOverageAlertController(context, new DataLimitCalculator(new DataUsageProvider(context), new DataSizeFormatter(context)), MobileNetworkInfoProvider.Factory.create(context), dataModelProvider)).updateAlerts();
			AlertUpdateController.forSDKAlertController(new BatteryPerformanceAlertController(context, dataModelProvider)).updateAlerts();
			AlertUpdateController.forSDKAlertController(new UnusedFilesAlertController(context)).updateAlerts();

			// This is null when the SDK is not a GarviMexApiImpl. In that case the registered
			// half-hourly controllers are not updated.
			if (alertRegistry != null) {
				// Only registrations marked HALF_HOURLY are updated here, in the order the
				// registry returns them.
				List<AlertRegistration> registrations = alertRegistry.controllersForUpdatePeriod(AlertRegistration.AutoUpdatePeriod.HALF_HOURLY);
				for (AlertRegistration registration : registrations) {
					registration.update(context);
				}
			}

			// The battery history and the health alert run only when isAndTargetsPie reports true.
			if (androidVersion.isAndTargetsPie(context)) {
				Intent batteryStatus = receiverManager.registerReceiver(context,
						null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
						Context.RECEIVER_NOT_EXPORTED
				);

				// The history is loaded from "battery_history" and updated with the returned
				// battery status, a two-hour span (7,200,000 ms) and the current time. It is then
				// notified before the health controller reads it.
				BatteryHistory batteryHistory = new BatteryHistory(context, "battery_history").load().update(batteryStatus, TimeUnit.HOURS.toMillis(2), System.currentTimeMillis());
				batteryHistory.notifyUpdate();
				AlertUpdateController.forSDKAlertController(new BatteryHealthAlertController(context, batteryHistory)).updateAlerts();
			}

			collectDiagnosticSnapshots();

			// Check the scheduling for the device info uploading
			UploadSettings uploadSettings = new UploadSettings(context.getApplicationContext());
			// An immediate run skips the interval check below and always asks for an upload.
			if (immediate) {
				LOG.info("Immediate upload starting");
				UploadScheduler.scheduleImmediateUpload(context);
			} else {
				long now = System.currentTimeMillis();
				long last;
				synchronized (uploadSettings) {
					last = uploadSettings.preferences.getLong("last_s3_upload", 0L);
				}
				// With the 1440-minute default, the threshold is (1440 - 5) * 60000 = 86,100,000
				// ms. A last upload 23 hours ago (82,800,000 ms) is skipped; one 24 hours ago is
				// scheduled. A stored 0 makes diff equal to now, so an upload is scheduled. A
				// future timestamp gives a negative diff and is also scheduled.
				long diff = now - last;
				// If the last upload isn't in the future and happened within the repeat interval
				// (less five minutes), don't schedule another one yet
				if (diff >= 0 && diff < (uploadSettings.preferences.getInt("upload_repeat_interval_minutes", 1440) - 5) * 60000L) {
					LOG.info("Time has not elapsed for next upload");
				} else {
					LOG.info("Time has elapsed for next upload");
					// Wi-Fi-only falls back to uploadSettings.wifiOnly when the preference is
					// absent.
					UploadScheduler.scheduleUpload(context, uploadSettings.preferences.getBoolean("upload_wifi_only", uploadSettings.wifiOnly));
				}
			}
			LOG.info("Work complete");
		} catch (Exception e) {
			LOG.error("ThirtyMinuteHeartBeatWork threw exception", e);
			BugTracker.report("ThirtyMinuteHeartBeatWork threw exception", e);
		}
    }

	/**
	 * Scans with a null first argument and true as the second. Any exception is logged and turned
	 * into false, so the caller can go on to its next step.
	 */
	public final boolean refreshAppInventory() {
		try {
			AppInventoryController appInventoryController = AppInventoryController.create(context);
			appInventoryController.scan(null, true);
		} catch (Exception e) {
			LOG.error("Exception thrown during thirty minute heartbeat", e);
			return false;
		}

		return true;
	}

	public final void collectDiagnosticSnapshots() {
		// One timestamp shared by the feature event and every snapshot, so they belong to the same
		// collection.
		Date startTime = new Date();
		ClientFeature clientFeature = null;
		try {
			// Check for metric collection
			Select select = new Select(new IProperty[0]);
			From from = new From<>(select, ClientFeature.class);
			SQLOperator qmProp = ClientFeatureAdapter.nameProperty.eq("metric_collection");
			SQLOperator[] qmOps = {qmProp};
			// The query is name = 'metric_collection' AND md-enabled = true AND user-enabled =
			// true; querySingle returns the matching row or null.
			Where<ClientFeature> where = new Where<>(from, qmOps);
			OperatorGroup orGroup = where.operatorGroup;
			Property<Boolean> orOpProp1 = ClientFeatureAdapter.mdEnabledProperty;
			Boolean enabled = true;
			SQLOperator orProp1 = orOpProp1.eq(enabled);
			orGroup.and(orProp1);
			orGroup.and(ClientFeatureAdapter.userEnabledProperty.eq(enabled));

			clientFeature = where.querySingle();
		} catch (SQLiteException sqLiteException) {
            BugTracker.report("Error in getting if feature is enabled", sqLiteException);
        }
		// The DiagnosticSnapshotEvent is recorded only when the metric collection feature row
		// matched; the snapshots run either way.
		if (clientFeature != null) {
			DeviceEventDao deviceEventDao = new DeviceEventDao();
			deviceEventDao.createDeviceEvent("DiagnosticSnapshotEvent", startTime);
		}

	    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    SignalInfoSource signalInfoSource = SignalInfoSources.create(context);
	    // One signal provider is shared by the signal snapshot and the cell signal snapshot.
	    SignalProvider signalProvider = SignalProviderFactory.create(context, signalInfoSource, telephonyManager);
	    boolean offline = immediate;

	    // All snapshots are given to SnapshotTask in one call; PowerSnapshot always gets false as
	    // its third argument.
	    SnapshotTask.runSnapshots(context,
                new PermissionSnapshot(context, startTime, permissionHelper),
                new TimeSnapshot(context, startTime),
                new AudioSnapshot(context, startTime),
                new BatterySnapshot(context, startTime),
                new BatteryStatsSnapshot(context, startTime),
                new BluetoothSnapshot(context, startTime),
                new SettingsSnapshot(context, startTime),
                new LocationSnapshot(context, startTime),
                new MobileNetworkSnapshot(context, startTime),
                new NetworkUsageSnapshot(context, startTime, packageInfoProvider),
                new PowerSnapshot(context, startTime, false),
				new MemorySnapshot(context, startTime),
                new SettingsSnapshot2(context, startTime),
                new SignalSnapshot(context, startTime, permissionHelper, signalProvider),
                new CellSignalSnapshot2(context, startTime, permissionHelper, signalProvider),
                new StorageSnapshot(context, startTime, offline),
                // Collect device info
                new DeviceInfoSnapshot(context, startTime),
                new WifiSnapshot(context, startTime)
		        );
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final void updateUnusedApps() {
		// Refreshes last-used times, then rebuilds the cached list of non-system apps unused for
		// two weeks, together with their storage info.
		AndroidAppDao androidAppDao = new AndroidAppDao();
		Calendar calendar = Calendar.getInstance();
		long now = calendar.getTimeInMillis();
		boolean hasNonCurrentApps;

		// With usage access, lastUsed comes from usage stats. Without it, apps in the last battery
		// usage record are stamped with now.
		if (permissionHelper.isUsagePermissionGranted()) {
			hasNonCurrentApps = recordRecentUsage(now, androidAppDao);
		} else {
			hasNonCurrentApps = recordBatteryUsers(now, androidAppDao);
		}
		// If no app other than this one was recorded, the cached list is left as it was.
		if (hasNonCurrentApps) {
			InstalledPackages installedPackages = new InstalledPackages(context);
			StorageDataProvider storageQuery = StorageDataProviderFactory.get(context);
			String currentPackage = context.getPackageName();

			ModelCache modelCache = ModelCache.getInstance(context);

			final AppUsageGateway appUsageGateway = new AppUsageGateway(modelCache, installedPackages);

			// 14 * 24 * 60 * 60 * 1000 = 1,209,600,000 ms before now.
			long minTime = now - (14 * 24 * 60 * 60 * 1000L); // 2 weeks ago

			Select select = new Select(AndroidAppAdapter.PACKAGE_NAME, AndroidAppAdapter.LAST_USED, AndroidAppAdapter.SYSTEM_APP, AndroidAppAdapter.DISPLAY_NAME);
			From from = new From<>(select, AndroidApp.class);
			// The operators are set by hand: system_app = false, then last_used < minTime and
			// package_name != this app's package, joined with AND.
			BaseOperator whereOp = AndroidAppAdapter.SYSTEM_APP.getOperator();
			whereOp.operation = "=";
			whereOp.value = Boolean.FALSE;
			whereOp.isValueSet = true;
			SQLOperator[] params = {whereOp};
			Where<AndroidApp> query = new Where<>(from, params);
			BaseOperator lastUsed = AndroidAppAdapter.LAST_USED.getOperator();
			lastUsed.operation = "<";
			lastUsed.value = minTime;
			lastUsed.isValueSet = true;
			query.operatorGroup.and(lastUsed);
			BaseOperator notEq = AndroidAppAdapter.PACKAGE_NAME.getOperator();
			notEq.operation = "!=";
			notEq.value = currentPackage;
			notEq.isValueSet = true;
			query.operatorGroup.and(notEq);

			// Non-system apps not used in the last 2 weeks
			List<AndroidApp> models = query.queryList();

			Map<String, AndroidApp> packageNameToAndroidApp = new HashMap<>(models.size());
			Map<String, Boolean> packageNameToSystemApp = new HashMap<>(models.size());
			for (AndroidApp model : models) {
				String packageName = model.packageName;
				// Rows for packages no longer installed are dropped. When two rows share a package
				// name, the last one wins.
				if (installedPackages.getPackageInfo(packageName) != null) {
					packageNameToAndroidApp.put(packageName, model);
					packageNameToSystemApp.put(packageName, model.systemApp);
				}
			}
			List<UnusedApp> unusedAppList;
			if (!packageNameToSystemApp.isEmpty()) {
				// Storage info is requested only for installed unused packages. Each result is
				// matched back to its row by package name, and results with no match are skipped.
				List <PackageStorageInfo> packageStorageInfos = storageQuery.getPackageStorageInfo(packageNameToSystemApp);
				unusedAppList = new ArrayList<>(packageStorageInfos.size());
				for (PackageStorageInfo packageStorageInfo : packageStorageInfos) {
					AndroidApp androidApp = packageNameToAndroidApp.get(packageStorageInfo.getPackageName());
					if (androidApp != null) {
						unusedAppList.add(new UnusedApp(androidApp.packageName, androidApp.displayName, androidApp.lastUsed, packageStorageInfo));
					}
				}
			}
			else {
				// An empty list is still stored, which replaces any list cached earlier.
				unusedAppList = new ArrayList<>(0);
			}
			synchronized (appUsageGateway) {
				// The list goes into the shared model cache under "unused_apps", guarded by the
				// gateway's monitor.
				appUsageGateway.modelCache.store("unused_apps", unusedAppList);
			}
		}
	}

	public final boolean recordRecentUsage(long now, AndroidAppDao dao) {
		boolean hasNonSelfApps = false;
		if (usageStatsHelper != null) {
			// The window runs from 24 hours before the calendar's current time up to now.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.HOUR, -24);
			long from = cal.getTimeInMillis();
			long to = now;
			Map<String, UsageSnapshot> packageUsage = usageStatsHelper.queryUsageStatsByPackage(from, to);
			for (Map.Entry<String, UsageSnapshot> entry : packageUsage.entrySet()) {
				// Packages with no foreground time are not written. This app's own package is
				// written but does not make the result true.
				if (entry.getValue().totalForeground > 0) {
					dao.updateLastUsed(entry.getKey(), entry.getValue().lastUsed);
					if (!entry.getKey().equals(context.getPackageName())) {
						hasNonSelfApps = true;
					}
				}
			}
		}
		return hasNonSelfApps;
	}

	public final boolean recordBatteryUsers(long now, AndroidAppDao dao) {
		AppDrainFilter drainFilter = new AppDrainFilter();
		boolean hasNonSelfApps = false;
		// Relies on batteryUsageSource having been set by saveBatteryUsage. If the last record is
		// null, nothing is stamped and false is returned.
		BatteryUsageSession lastUsageRecord = batteryUsageSource.getLastUsageRecord();
		if (lastUsageRecord != null) {
			for (BatteryUser batteryUser : lastUsageRecord.usageList) {
				// Each user accepted by AppDrainFilter gets lastUsed = now under its default
				// package name.
				if (drainFilter.matches(batteryUser)) {
					dao.updateLastUsed(batteryUser.getDefaultPackageName(), now);
					if (!batteryUser.getDefaultPackageName().equals(context.getPackageName())) {
						hasNonSelfApps = true;
					}
				}
			}
		}
		return hasNonSelfApps;
	}

	public final void updateBatteryAlerts(final DataModelProvider dataModelProvider) {
		AirplaneModeReader airplaneMode = new AirplaneModeReader(context.getContentResolver());
		// Both controllers share the BatteryUsageProvider built in saveBatteryUsage, so this
		// method must be called after it.
		AlertUpdateController.forSDKAlertController(new PoorSignalBatteryConsumptionAlertController(context, batteryUsageSource, airplaneMode, dataModelProvider)).updateAlerts();
		AlertUpdateController.forSDKAlertController(new AppBatteryConsumptionAlertController(context, batteryUsageSource)).updateAlerts();
	}

	public final void updateStorageAlerts() {
		StorageProviderFactory factory = new StorageProviderFactory(context);
		StorageProvider storageStats = factory.getProvider();
		StorageDataProvider storageDataProvider = StorageDataProviderFactory.get(context);
		ModelCache modelCache = ModelCache.getInstance(context);
		// The cleaner controller combines storage stats, per-package storage data and the model
		// cache for the low-storage alert.
		StorageCleanerController storageCleanerController = new StorageCleanerController(storageStats, storageDataProvider, modelCache);
		AlertUpdateController.forSDKAlertController(new LowStorageAlertController(context, storageCleanerController, dataModelProvider)).updateAlerts();
	}

	public final boolean saveBatteryUsage() {
		// If the source is null, the method returns false and leaves batteryUsageSource unset,
		// which keeps the battery-dependent steps in doWork from running.
		BatteryUsageSource batteryUsageSource = BatteryUsageSourceFactory.create(context);
		if (batteryUsageSource != null) {
			this.batteryUsageSource = new BatteryUsageProvider(batteryUsageSource, daoHelper);
		}
		else {
			return false;
		}

		BatteryDataProvider batteryDataProvider = new BatteryDataProvider(context);
		// Holds the current time. It ends the new session and becomes the stored lastTimestamp.
		long lookbackTime = System.currentTimeMillis();

		// Pull the users off of the provider, loading them if they aren't in memory
		if (this.batteryUsageSource.usersSinceFullCharge == null) {
			this.batteryUsageSource.loadSinceFullCharge();
		}
		List<BatteryUser> previousUserList = this.batteryUsageSource.usersSinceFullCharge;
		if (previousUserList == null) {
			this.batteryUsageSource.loadSinceFullCharge();
		}

		// Last recorded battery level
		int previousBatteryLevel = this.batteryUsageSource.lastBatteryLevel;

		// Get the newest snapshot
		List<BatteryUser> newestUserList = this.batteryUsageSource.source.getUsers();

		// Get the current battery info
		BatteryInfo batteryInfo = batteryDataProvider.getCurrentBatteryInfo();

		// If the object is null, do not continue...
		if (batteryInfo != null) {

			// The battery level as a rounded percentage from 0 to 100; for example, a scaled 73.6
			// becomes 74.
			int currentBatteryLevel = (int) Math.round(batteryInfo.getScaledLevel(100));

			// A diff session is built only when a previous user list exists. On the first pass
			// only the new baseline below is stored.
			if (previousUserList != null && !previousUserList.isEmpty()) {
				Map<BatteryUser.DrainType, BatteryUser> previousDrainTypeMap = Collections.emptyMap();
				if (!previousUserList.isEmpty()) {
					previousDrainTypeMap = new HashMap<BatteryUser.DrainType, BatteryUser>(previousUserList.size());
					for (BatteryUser user : previousUserList) {
						// Non-app users are keyed by drain type and app users by package name;
						// when a key repeats, the last user wins.
						if (user.getDrainType() != BatteryUser.DrainType.APP) {
							previousDrainTypeMap.put(user.getDrainType(), user);
						}
					}
				}
				Map<String, BatteryUser> previousPackageMap = Collections.emptyMap();
				if (!previousUserList.isEmpty()) {
					previousPackageMap = new HashMap<String, BatteryUser>(previousUserList.size());
					for (BatteryUser user : previousUserList) {
						if (user.getDrainType() == BatteryUser.DrainType.APP) {
							previousPackageMap.put(user.getDefaultPackageName(), user);
						}
					}
				}

				if (this.batteryUsageSource.usersSinceFullCharge == null) {
					this.batteryUsageSource.loadSinceFullCharge();
				}
				// The session spans from the previous baseline's timestamp to now. Its level
				// change is current minus previous, so 80 to 74 gives -6.
				long startTimestamp = this.batteryUsageSource.lastTimestamp;

				BatteryUsageSession provider = new BatteryUsageSession(startTimestamp, lookbackTime, currentBatteryLevel - previousBatteryLevel, new ArrayList<>(newestUserList.size()));

				for (BatteryUser user : newestUserList) {
					BatteryUser before = null;
					if (user.getDrainType() == BatteryUser.DrainType.APP) {
						before = previousPackageMap.get(user.getDefaultPackageName());
					} else {
						before = previousDrainTypeMap.get(user.getDrainType());
					}
					BatteryUser diffUser = new BatteryUser();
					diffUser.setUid(user.getUid());
					diffUser.setName(user.getName());
					diffUser.setDefaultPackageName(user.getDefaultPackageName());
					diffUser.setDrainType(user.getDrainType());
					// Power is the increase since the previous baseline: before 5.0 and now 8.0
					// gives 3.0. If power dropped, for example to 2.0, the current 2.0 is kept as
					// is. Users with no previous entry keep their full power.
					if (before != null) {
						double consumption = before.getPower();
						double temp = user.getPower();
						if (temp >= consumption) {
							temp -= consumption;
						}
						diffUser.setPower(temp);
					} else {
						diffUser.setPower(user.getPower());
					}
					provider.addUser(diffUser);
				}

				provider.distributeTotalPower();

				try {
					// The session is saved as JSON and kept as lastUsageRecord, which
					// recordBatteryUsers and the battery alerts read. On a JSON error neither is
					// updated.
					String sessionJson = provider.toJson().toString();
					this.batteryUsageSource.store.put("battery_usage_provider_last_usage_record", sessionJson);
					this.batteryUsageSource.lastUsageRecord = provider;
				} catch (JSONException e) {
					BatteryUsageProvider.logger.warn("Failed to save usage since full charge!", e);
				}
			}
			// The newest users become the new baseline, stored with their summed power, so the
			// next pass diffs against them. The in-memory fields change only after the JSON is
			// built and written.
			try {
				JSONArray usersArray = new JSONArray();
				double totalPower = 0.0;
				for (BatteryUser user : newestUserList) {
					usersArray.put(user.toJson());
					totalPower += user.getPower();
				}
				String sinceSnapshot = new JSONObject()
						.put("timestamp", lookbackTime)
						.put("battery_level", currentBatteryLevel)
						.put("power", totalPower)
						.put("usage_list", usersArray)
						.toString();
				this.batteryUsageSource.store.put("battery_usage_provider_last_usage_since_full_charge", sinceSnapshot);
				this.batteryUsageSource.lastBatteryLevel = currentBatteryLevel;
				this.batteryUsageSource.lastTimestamp = lookbackTime;
				this.batteryUsageSource.usersSinceFullCharge = newestUserList;
			} catch (JSONException e) {
				BatteryUsageProvider.logger.warn("Failed to save usage since full charge!", e);
			}
		}

		// Returns true whenever a source exists, even when battery info was null and nothing was
		// stored.
		return true;
	}

}
