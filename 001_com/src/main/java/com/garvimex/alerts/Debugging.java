/*
 * Drives a debugging harness for the alert system. It checks permissions and runs every diagnostic
 * snapshot, reporting each result to a TestLogger, and it can clear all alerts or force one alert
 * type to fire. Each force method first expires its alert code through the shared AlertDao. It
 * then builds either the real controller or a subclass whose shouldAlert returns true, feeds it
 * fixed or fake data providers, and calls updateAlerts through
 * AlertUpdateController.forSDKAlertController. The remaining methods read the client id and queue
 * heartbeat or upload work, all on the context and DAOs set once in the constructor.
 */
package com.garvimex.alerts;

import com.garvimex.base.update.job.UploadScheduler;
import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.alert.BatteryHealthAlertController;
import com.garvimex.alerts.alert.BatteryHistory;
import com.garvimex.alerts.alert.BatteryTemperatureAlertController;
import com.garvimex.alerts.alert.LowBatteryAlertController;
import com.garvimex.alerts.alert.PoorSignalBatteryConsumptionAlertController;
import com.garvimex.alerts.alert.UnusedFilesAlertController;
import com.garvimex.alerts.alert.WeakChargerAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.BatteryHealthStatus;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.BatteryPerformanceDataModel;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.alerts.data.provider.StorageDataProviderFactory;
import com.garvimex.alerts.data.provider.StorageProvider;
import com.garvimex.alerts.data.provider.StorageProviderFactory;
import com.garvimex.alerts.job.ThirtyMinuteHeartBeatScheduler;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.data.provider.DataUsageDao;
import com.garvimex.base.data.provider.DataUsageProvider;
import com.garvimex.base.data.provider.InstalledPackages;
import com.garvimex.base.data.provider.NetworkStateProvider;
import com.garvimex.base.helper.AlertHelper;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.base.util.DataSizeFormatter;
import com.garvimex.base.util.RootDetector;
import com.garvimex.diagnostic.battery.BatteryTimeEstimator;
import com.garvimex.diagnostic.data.helper.AirplaneModeReader;
import com.garvimex.diagnostic.data.model.BatteryUsageSession;
import com.garvimex.diagnostic.data.provider.BatteryUsageProvider;
import com.garvimex.diagnostic.data.provider.signal.SignalInfoSources;
import com.garvimex.diagnostic.data.provider.signal.SignalProvider;
import com.garvimex.diagnostic.data.provider.signal.SignalProviderFactory;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxyFactory;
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
import com.garvimex.diagnostic.data.snapshot.TelephonySnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;
import com.garvimex.diagnostic.util.PowerUsageBuilder;
import com.garvimex.job.ImmediateDailyJob;
import com.garvimex.ml.classification.LinearClassificationModel;
import com.garvimex.tools.BatteryBoostManager;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class Debugging {

    /**
     * Used for package queries, every DataModelProvider's KeyValueDao, broadcasts and the
     * scheduled jobs; public and non-final, so a caller can replace it after construction.
     */
    public Context context;
    /**
     * Only used to expire alerts: by code in each force method, and for every active alert in
     * clearAlerts.
     */
    public AlertDao alertDao;
    /**
     * Read only by forceRapidPowerAlert, which hands it to ForcedRapidPowerAlert.
     */
    public DeviceEventDao deviceEventDao;

    /**
     * Calls DaoProvider.create() once per DAO; the three-argument constructor lets a caller supply
     * its own DAOs instead.
     */
    public Debugging(Context context) {
        this(context, DaoProvider.create().getAlertDao(), DaoProvider.create().getDeviceEventDao());
    }

    public Debugging(Context context, AlertDao alertDao, DeviceEventDao deviceEventDao) {
        this.context = context;
        this.alertDao = alertDao;
        this.deviceEventDao = deviceEventDao;
    }

    /**
     * Reports each permission in the list, then tries to bind the battery stats service, then runs
     * all snapshot tasks; it uses the context argument rather than the field.
     */
    public void checkDiagnosticData(Context context, TestLogger logger) {
        final String[] permissions = new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.QUERY_ALL_PACKAGES,
                Manifest.permission.BATTERY_STATS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                "android.permission.READ_PRIVILEGED_PHONE_STATE",
                Manifest.permission.PACKAGE_USAGE_STATS,
                Manifest.permission.GET_PACKAGE_SIZE,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.CLEAR_APP_CACHE
        };
        final PermissionHelper permissionHelper = PermissionHelper.Factory.create(context);
        for(String permission: permissions) {
            if (permissionHelper.isPermissionGranted(permission)) {
                logger.passed("Permission check", permission);
            } else {
                logger.failed("Permission check", permission, "Not granted");
            }
        }
        // Only failure is reported: a successful bind logs nothing, and an exception is logged
        // with the value NULL and its message so the snapshots below still run.
        try {
            BatteryStatsProxyFactory.fromBindToService(context);
        } catch ( Exception e) {
            logger.failed("BatteryStatsService", "NULL", e.getMessage());
        }

        // A single Date is passed to every snapshot constructor, tying all results of this run to
        // one moment.
        final Date date = new Date();
        final InstalledPackages installedPackages = new InstalledPackages(context);
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The same SignalProvider instance feeds both SignalSnapshot and CellSignalSnapshot2.
        final SignalProvider signalProvider = SignalProviderFactory.create(context, SignalInfoSources.create(context), telephonyManager);

        // A fresh HashSet per call means each app-level setting name is logged once within this
        // run, but again on the next run.
        SnapshotTask.runAll(new SnapshotResultLogger(new HashSet<>(), logger),
                new PermissionSnapshot(context, date, permissionHelper), new AudioSnapshot(context, date),
                new BatterySnapshot(context, date), new BatteryStatsSnapshot(context, date),
                new BluetoothSnapshot(context, date),
                new SettingsSnapshot(context, date),
                new LocationSnapshot(context, date),
                new MobileNetworkSnapshot(context, date),
                new NetworkUsageSnapshot(context, date, installedPackages),
                new PowerSnapshot(context, date, true),
                new SettingsSnapshot2(context, date),
                new TelephonySnapshot(context, date),
                new SignalSnapshot(context, date, permissionHelper, signalProvider),
                new CellSignalSnapshot2(context, date, permissionHelper, signalProvider),
                new StorageSnapshot(context, date, false),
                new DeviceInfoSnapshot(context, date),
                new WifiSnapshot(context, date),
                new MemorySnapshot(context, date));
    }

    /**
     * Expires every active alert, then sends one alert-changed broadcast after the loop rather
     * than one per alert; with no active alerts, only the broadcast goes out.
     */
    public void clearAlerts() {
        for (AlertData alertData : alertDao.queryForActivePriorityOrdered()) {
            alertDao.expireByCode(alertData.getCode(), true);
        }
        AlertHelper.sendAlertChangedBroadcast(context);
    }

    /**
     * Fakes the last battery usage session so that one installed app takes a share of 0.05 plus
     * the absolute intercept of the stored app battery consumption model, then runs a controller
     * whose shouldAlert always returns true.
     */
    public void forceAppBatteryConsumptionAlert() {
        alertDao.expireByCode(AlertCode.APP_BATTERY_CONSUMPTION, true);

        final double drainRate = 0.05;
        final KeyValueDao keyValueDao = new KeyValueDao(context);
        final DataModelProvider dataModelProvider = new DataModelProvider(keyValueDao);
        // Worked example: an intercept of -0.3 gives diff = 0.05 + 0.3 = 0.35. The cast throws
        // ClassCastException if the stored prediction model is not a LinearClassificationModel.
        final double diff = drainRate + Math.abs(((LinearClassificationModel) dataModelProvider.getAppBatteryConsumption()
                .getPredictionModel()).getIntercept());

        // Anonymous provider that rebuilds its session on every call instead of reading stored
        // usage; it captures diff and the outer context.
        final BatteryUsageProvider fb = new BatteryUsageProvider(null, keyValueDao) {
            @Override
            public BatteryUsageSession getLastUsageRecord() {
                PowerUsageBuilder builder = new PowerUsageBuilder().computeLevels();
                // usage window covering the last 30 minutes
                builder.startTime = builder.createdTime - 30 * 60 * 1000L;
                // The OS drain of 0.04 is always present; the app fields below are added only when
                // an eligible app is found.
                PowerUsageBuilder usage = builder.addDrain(BatteryUser.DrainType.OS, 0.04);
                Context appContext = Debugging.this.context;
                // picks an enabled non-system app other than this one, preferring a com.facebook package
                PackageManager packageManager = appContext.getPackageManager();
                ApplicationInfo info = null;
                if (packageManager != null) {
                    String ownPackageName = appContext.getPackageName();
                    // Walks the installed list in the order returned. An eligible package starting
                    // with com.facebook ends the search at once; otherwise info ends as the last
                    // eligible candidate, or stays null if none qualify. Eligible means not this
                    // package (compared case-insensitively), enabled, and uid other than 1000.
                    for (ApplicationInfo candidate : packageManager.getInstalledApplications(0)) {
                        if (!ownPackageName.equalsIgnoreCase(candidate.packageName) && candidate.enabled && candidate.uid != 1000) {
                            if (!StringUtils.isEmpty("com.facebook") && !candidate.packageName.startsWith("com.facebook")) {
                                info = candidate;
                                continue;
                            }
                            info = candidate;
                            break;
                        }
                    }
                }
                // With no eligible app, appCount, appShare and the names are not set here, so the
                // session carries only the OS drain.
                if (info != null) {
                    CharSequence label = info.loadLabel(appContext.getPackageManager());
                    String packageName = info.packageName;
                    // A null label becomes an empty app name.
                    String appName = label == null ? "" : label.toString();
                    usage.appCount = 1;
                    usage.appShare = diff;
                    usage.packageName = packageName;
                    usage.appName = appName;
                }
                // Set to 2 whether or not an app was found.
                usage.otherUserCount = 2;
                return usage.build();
            }
        };
        final AndroidAppDao appDao = new AndroidAppDao();
        // The subclass only overrides shouldAlert, so the rest of the inherited controller runs
        // unchanged on the fake session.
        AlertUpdateController.forSDKAlertController(new ForcedAppBatteryConsumptionAlert(context, fb, appDao, dataModelProvider))
                .updateAlerts();
    }

    /**
     * Raises the alert only when at least one eligible app is installed. Any exception, from the
     * package query through updateAlerts, is swallowed, and the method returns with no alert and
     * no log.
     */
    public void forceAppDataAlert() {
        alertDao.expireByCode(AlertCode.APP_DATA_USAGE, true);
        DataModelProvider dataModelProvider;
        FakeNetworkStatsProvider networkStatsProvider;
        try {
            // picks an enabled non-system app other than this one, preferring a com.facebook package
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = null;
            if (packageManager != null) {
                String ownPackageName = context.getPackageName();
                // Same selection loop as in forceAppBatteryConsumptionAlert. Here info only
                // decides whether the controller runs, and the chosen app is not passed on.
                for (ApplicationInfo candidate : packageManager.getInstalledApplications(0)) {
                    if (!ownPackageName.equalsIgnoreCase(candidate.packageName) && candidate.enabled && candidate.uid != 1000) {
                        if (!StringUtils.isEmpty("com.facebook") && !candidate.packageName.startsWith("com.facebook")) {
                            info = candidate;
                            continue;
                        }
                        info = candidate;
                        break;
                    }
                }
            }
            if (info != null) {
                dataModelProvider = new DataModelProvider(new KeyValueDao(context));
                networkStatsProvider = new FakeNetworkStatsProvider(context);
                AlertUpdateController.forSDKAlertController(new ForcedAppDataUsageAlert(context, networkStatsProvider, dataModelProvider)).updateAlerts();
            }
        }catch (Exception ignored) {}
    }

    /**
     * Writes two identical readings 600000 ms (10 * 60 * 1000) apart into a fresh history, then
     * runs the real BatteryHealthAlertController on that history.
     */
    public void forceBatteryHealthAlert() {
        alertDao.expireByCode(AlertCode.BATTERY_HEALTH, true);
        // Math.random() yields a different string on nearly every call, so repeated runs do not
        // pass the same name to BatteryHistory.
        final String tempFile = String.valueOf(Math.random());
        final BatteryHistory history = new BatteryHistory(context, tempFile);
        history.add(System.currentTimeMillis()-10*60*1000L, 10, 1000, 4288, 4);
        history.add(System.currentTimeMillis(), 10, 1000, 4288, 4);
        AlertUpdateController.forSDKAlertController(new BatteryHealthAlertController(context,history)).updateAlerts();
    }

    /**
     * Stores a data model whose five health fields are all POOR, then runs the forced controller.
     * setDataModel comes first in the try, so an IOException from it skips updateAlerts, and the
     * method returns with no alert and no log.
     */
    public void forceBatteryPerformanceAlert() {
        alertDao.expireByCode(AlertCode.BATTERY_PERFORMANCE, true);
        DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        BatteryPerformanceDataModel dataModel = new BatteryPerformanceDataModel();
        dataModel.setHealthStatus(new BatteryHealthStatus(Health.POOR, Health.POOR, Health.POOR, Health.POOR, Health.POOR));
        try {
            dataModelProvider.setDataModel(dataModel);
            AlertUpdateController.forSDKAlertController(new ForcedBatteryPerformanceAlert(context, dataModelProvider)).updateAlerts();
        }
        catch (IOException e) {}
    }

    /**
     * Usage figures come from FakeDataUsageLimitProvider, while the mobile network provider is the
     * real one. ForcedDataOverageAlert decides with !isOverSecondaryThreshold() rather than always
     * returning true.
     */
    public void forceDataOverageAlert(){
        alertDao.expireByCode(AlertCode.DATA_OVERAGE,true);
        DataUsageProvider dataUsageProvider = new DataUsageProvider(context);
        DataSizeFormatter sizeFormatter = new DataSizeFormatter(context);
        DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        AlertUpdateController.forSDKAlertController(new ForcedDataOverageAlert(context,new FakeDataUsageLimitProvider(dataUsageProvider,sizeFormatter), MobileNetworkInfoProvider.Factory.create(context),dataModelProvider)).updateAlerts();
    }

    /**
     * The two readings differ only in timestamp: one is now and one is epoch 0L. This differs from
     * forceLowBatteryTempAlert only in the third argument, 1000 here against -10 there.
     */
    public void forceHighBatteryTempAlert() {
        alertDao.expireByCode(AlertCode.BATTERY_TEMPERATURE, true);
        String tempFile = String.valueOf(Math.random());
        BatteryHistory history = new BatteryHistory(context, tempFile);
        history.add(System.currentTimeMillis(), 10, 1000, 4288, 2);
        history.add(0L, 10, 1000, 4288, 2);
        AlertUpdateController.forSDKAlertController(new BatteryTemperatureAlertController(context, history)).updateAlerts();
    }

    /**
     * The network state and data usage sources are real; only shouldAlert is forced.
     */
    public void forceInsecureWifiAlert() {
        alertDao.expireByCode(AlertCode.INSECURE_WIFI, true);
        ForcedInsecureWifiAlert forcedInsecureWifiAlert = new ForcedInsecureWifiAlert(context, new NetworkStateProvider(context), new DataUsageDao(new KeyValueDao(context)));
        AlertUpdateController.forSDKAlertController(forcedInsecureWifiAlert).updateAlerts();
    }

    /**
     * Feeds a fixed BatteryInfo, unplugged and discharging, to the real LowBatteryAlertController.
     * The estimator and the controller each get their own DataModelProvider over a separate
     * KeyValueDao.
     */
    public void forceLowBatteryAlert() {
        alertDao.expireByCode(AlertCode.BATTERY_LOW, true);
        // The timestamp is taken at call time. The last four arguments are three Integer.MIN_VALUE
        // ints and -2147483648L, which is the same value as a long.
        final BatteryInfo info = new BatteryInfo(System.currentTimeMillis(), false, "My technology",
                ChargingType.UNPLUGGED, BatteryInfo.Status.DISCHARGING, BatteryInfo.Health.DEAD, 10, 100, 1000, 9999, true, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, -2147483648L);
        BatteryDataProvider fixedProvider
                = new FixedBatteryDataProvider(context, info);
        // This BatteryHistory uses the one-argument constructor, unlike the randomly named
        // histories in the other force methods.
        final BatteryTimeEstimator estimator = new BatteryTimeEstimator(new BatteryHistory(context), new DataModelProvider(new KeyValueDao(context)), new BatteryBoostManager(context));
        AlertUpdateController.forSDKAlertController(new LowBatteryAlertController(context, fixedProvider, estimator, new DataModelProvider(new KeyValueDao(context)))).updateAlerts();
    }

    /**
     * Uses the BATTERY_TEMPERATURE code, as forceHighBatteryTempAlert does, so running either one
     * expires an alert raised by the other.
     */
    public void forceLowBatteryTempAlert() {
        alertDao.expireByCode(AlertCode.BATTERY_TEMPERATURE, true);
        String tempFile = String.valueOf(Math.random());
        BatteryHistory history = new BatteryHistory(context, tempFile);
        history.add(System.currentTimeMillis(), 10, -10, 4288, 2);
        history.add(0L, 10, -10, 4288, 2);
        AlertUpdateController.forSDKAlertController(new BatteryTemperatureAlertController(context, history)).updateAlerts();
    }

    /**
     * The storage providers and the cleaner controller come from the real factories and the shared
     * ModelCache instance; only shouldAlert is forced.
     */
    public void forceLowStorageAlert() {
        alertDao.expireByCode(AlertCode.STORAGE, true);
        StorageProviderFactory storageProviderFactory = new StorageProviderFactory(context);
        StorageProvider storageProvider = storageProviderFactory.getProvider();
        StorageDataProvider storageDataProvider = StorageDataProviderFactory.get(context);
        ModelCache modelCache = ModelCache.getInstance(context);
        StorageCleanerController controller = new StorageCleanerController(storageProvider, storageDataProvider, modelCache);
        DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        ForcedLowStorageAlert alert = new ForcedLowStorageAlert(context, controller, dataModelProvider);
        AlertUpdateController.forSDKAlertController(alert).updateAlerts();
    }

    /**
     * diff is computed from the poor-signal model the same way as in
     * forceAppBatteryConsumptionAlert; for example, an intercept of 0.2 gives 0.25. It becomes the
     * cell drain in PoorSignalDrainProvider, while airplane mode is read through the real content
     * resolver.
     */
    public void forcePoorSignalBatteryConsumptionAlert() {
        alertDao.expireByCode(AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION, true);

        final DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        final double drainRate = 0.05;
        final double diff = drainRate + Math.abs(((LinearClassificationModel) dataModelProvider.getPoorSignalBatteryConsumption()
                .getPredictionModel()).getIntercept());
        final PoorSignalDrainProvider batteryProvider = new PoorSignalDrainProvider(new KeyValueDao(context), diff);
        PoorSignalBatteryConsumptionAlertController controller =
        new PoorSignalBatteryConsumptionAlertController(context, batteryProvider, new AirplaneModeReader(context.getContentResolver()), dataModelProvider);
        AlertUpdateController.forSDKAlertController(controller).updateAlerts();
    }

    public void forceRapidPowerAlert() {
        alertDao.expireByCode(AlertCode.RAPID_POWER, true);
        DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        AlertUpdateController.forSDKAlertController(new ForcedRapidPowerAlert(context, deviceEventDao, dataModelProvider)).updateAlerts();
    }

    public void forceRebootAlert() {
        alertDao.expireByCode(AlertCode.REBOOT, true);
        DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        // SystemClock.elapsedRealtime() is the number of milliseconds since boot, including deep
        // sleep, taken at call time.
        AlertUpdateController.forSDKAlertController(new ForcedRebootAlert(context, SystemClock.elapsedRealtime(), dataModelProvider)).updateAlerts();
    }

    public void forceRootedAlert() {
        alertDao.expireByCode(AlertCode.ROOTED, true);
        // Uses a real RootDetector; shouldAlert is forced true.
        ForcedRootedAlert forcedRootedAlert = new ForcedRootedAlert(context, new RootDetector(context));
        AlertUpdateController.forSDKAlertController(forcedRootedAlert).updateAlerts();
    }

    public void forceUnusedFilesAlert() {
        alertDao.expireByCode(AlertCode.UNUSED_FILES, true);

        // The stub reports one unused file and returns null or empty results for every other
        // storage query.
        final StubStorageApi storageApi = new StubStorageApi();
        UnusedFilesAlertController alert = new UnusedFilesAlertController(context, storageApi);
        AlertUpdateController.forSDKAlertController(alert).updateAlerts();
    }

    /**
     * Two readings 600000 ms apart, the second stamped in the future. The second argument drops
     * from 1000 to -100, while the third stays at 1000.
     */
    public void forceWeakChargeAlert() {
        alertDao.expireByCode(AlertCode.WEAK_CHARGER, true);
        final DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        final String tempFile = String.valueOf(Math.random());
        final BatteryHistory history = new BatteryHistory(context, tempFile);
        history.add(System.currentTimeMillis(), 1000, 1000, 4288, 2);
        history.add(System.currentTimeMillis() + 10*1000*60L, -100, 1000, 4288, 2);
        AlertUpdateController.forSDKAlertController(new WeakChargerAlertController(context,history, dataModelProvider)).updateAlerts();
    }

    /**
     * Casts the stored value to String; a ClassCastException follows if it holds another type.
     */
    public String getClientId(){
        return (String) CredentialsManager.create(context).getClientId().getValue();
    }

    /**
     * Queues ImmediateDailyJob to run once after one second, with linear backoff starting at one
     * second. REPLACE cancels any pending or running work under the same unique name, so repeated
     * calls leave a single request.
     */
    public void runDailyHeartbeat(){
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ImmediateDailyJob.class)
                .addTag("immediate_heartbeat_tag")
                .setInitialDelay(1000,TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1000, TimeUnit.MILLISECONDS)
                .build();
        WorkManagerImpl.getInstance(context)
                .enqueueUniqueWork("immediate_heartbeat_tag",
                        ExistingWorkPolicy.REPLACE,
                        workRequest);
    }

    public void runHeartbeat(){
        ThirtyMinuteHeartBeatScheduler.scheduleImmediateHeartBeat(context);
    }

    /** Uploads the stored metrics now instead of waiting for the hourly upload. */
    public void forceUpload(){
        UploadScheduler.scheduleImmediateUpload(context);
    }

    /**
     * Receives one call per checked item: type names the check, value the item, and reason why it
     * failed. SnapshotResultLogger adapts snapshot results to this interface.
     */
    public interface TestLogger {
        void passed(String type, String value);
        void failed(String type, String value, String reason);
    }
}
