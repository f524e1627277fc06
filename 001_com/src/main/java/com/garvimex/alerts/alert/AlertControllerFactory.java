/*
 * Refreshes alerts for a list of alert codes. For each code it builds the controller that
 * evaluates that alert, together with the data sources it needs, and runs it through
 * AlertUpdateController. Codes are handled one at a time in array order. Every controller and data
 * source is created anew on each call, so none is reused between codes or calls. Built-in codes
 * map to fixed controllers; any other code is looked up in the AlertRegistry given at
 * construction, so separately registered controllers join the same update pass.
 */
package com.garvimex.alerts.alert;

import android.content.Context;
import android.os.SystemClock;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.AlertRegistry;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.alerts.data.provider.StorageDataProviderFactory;
import com.garvimex.alerts.data.provider.StorageProviderFactory;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.provider.DataLimitCalculator;
import com.garvimex.base.data.provider.DataUsageDao;
import com.garvimex.base.data.provider.DataUsageProvider;
import com.garvimex.base.data.provider.NetworkStateProvider;
import com.garvimex.base.util.DataSizeFormatter;
import com.garvimex.base.util.RootDetector;
import com.garvimex.diagnostic.battery.BatteryTimeEstimator;
import com.garvimex.diagnostic.data.helper.AirplaneModeReader;
import com.garvimex.diagnostic.data.helper.BatteryUsageEstimator;
import com.garvimex.diagnostic.data.provider.BatteryUsageProvider;
import com.garvimex.diagnostic.data.provider.battery.BatteryUsageSource;
import com.garvimex.diagnostic.data.provider.battery.BatteryUsageSourceFactory;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxy;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxyFactory;
import com.garvimex.diagnostic.data.proxy.BatteryStatsType;
import com.garvimex.tools.BatteryBoostManager;

public class AlertControllerFactory {

  /**
   * Passed to every controller and data source this factory builds.
   */
  public final Context context;
  /**
   * Consulted only for codes that match none of the built-in branches.
   */
  public final AlertRegistry registry;

  public AlertControllerFactory(Context context, AlertRegistry registry) {
    this.context = context;
    this.registry = registry;
  }

  /**
   * alertCodes must not be null. An empty array does nothing, and a code listed twice is updated
   * twice. Apart from the poor-signal branch, an exception from building or running a controller
   * leaves this method, so codes later in the array are not updated on that call.
   */
  public void updateAlerts(AlertCode[] alertCodes) {
    for (AlertCode alertCode : alertCodes) {
      // Null entries are skipped rather than reaching equals.
      if (alertCode == null) {
        continue;
      }

      // Each built-in branch follows the same pattern: construct the dependencies, wrap the
      // controller with forSDKAlertController, and call updateAlerts before moving to the next
      // code.
      if (alertCode.equals(AlertCode.UNUSED_FILES)) {
        AlertUpdateController.forSDKAlertController(new UnusedFilesAlertController(context))
            .updateAlerts();

      } else if (alertCode.equals(AlertCode.APP_BATTERY_CONSUMPTION)) {
        // When the factory returns null, this alert is skipped for this pass.
        BatteryUsageSource batteryUsageSource = BatteryUsageSourceFactory.create(context);
        if (batteryUsageSource != null) {
          AlertUpdateController.forSDKAlertController(
              new AppBatteryConsumptionAlertController(
                  context,
                  new BatteryUsageProvider(batteryUsageSource, new KeyValueDao(context))
              )).updateAlerts();
        }

      } else if (alertCode.equals(AlertCode.APP_DATA_USAGE)) {
        AlertUpdateController.forSDKAlertController(
            new AppDataUsageAlertController(
                context,
                new DataUsageProvider(context),
                new DataModelProvider(new KeyValueDao(context))
            )).updateAlerts();

      } else if (alertCode.equals(AlertCode.BATTERY_HEALTH)) {
        // Battery history is loaded from the "battery_history" store separately in each branch
        // that needs it, so each controller gets its own freshly loaded copy.
        BatteryHistory batteryHistory = new BatteryHistory(context, "battery_history").load();

        AlertUpdateController.forSDKAlertController(
            new BatteryHealthAlertController(
                context, batteryHistory
            )).updateAlerts();

      } else if (alertCode.equals(AlertCode.BATTERY_LOW)) {
        final BatteryHistory batteryHistory = new BatteryHistory(context, "battery_history").load();
        new DeviceEventDao();
        // One DataModelProvider instance is passed to both the time estimator and the controller,
        // so both work with the same object.
        final DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        AlertUpdateController.forSDKAlertController(
            new LowBatteryAlertController(
                context,
                new BatteryDataProvider(context),
                new BatteryTimeEstimator(
                    batteryHistory,
                    dataModelProvider,
                    new BatteryBoostManager(context)
                ),
                dataModelProvider
            )
        ).updateAlerts();

      } else if (alertCode.equals(AlertCode.BATTERY_PERFORMANCE)) {
        AlertUpdateController.forSDKAlertController(
            new BatteryPerformanceAlertController(
                context,
                new DataModelProvider(new KeyValueDao(context))
            )).updateAlerts();

      } else if (alertCode.equals(AlertCode.BATTERY_TEMPERATURE)) {
        BatteryHistory batteryHistory = new BatteryHistory(context, "battery_history").load();
        AlertUpdateController.forSDKAlertController(new BatteryTemperatureAlertController(
            context,
            batteryHistory
        )).updateAlerts();

      } else if (alertCode.equals(AlertCode.DATA_OVERAGE)) {
        final DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        // Builds a DataLimitCalculator from current usage and a size formatter, and passes it
        // alongside the mobile network info provider and stored model data.
        AlertUpdateController.forSDKAlertController(
            new DataOverageAlertController(
                context,
                new DataLimitCalculator(
                    new DataUsageProvider(context),
                    new DataSizeFormatter(context)
                ),
                MobileNetworkInfoProvider.Factory.create(context),
                dataModelProvider
            )).updateAlerts();

      } else if (alertCode.equals(AlertCode.INSECURE_WIFI)) {
        AlertUpdateController.forSDKAlertController(
            new InsecureWifiAlertController(
                context,
                new NetworkStateProvider(context),
                new DataUsageDao(new KeyValueDao(context))
            )).updateAlerts();

      } else if (alertCode.equals(AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION)) {
        // Any exception thrown while binding to battery stats, building the estimator or running
        // the update is caught. The catch drops only this code and moves on to the next one
        // instead of leaving the loop.
        try {
          KeyValueDao keyValueDao = new KeyValueDao(context);
          BatteryStatsProxy batteryStatsProxy = BatteryStatsProxyFactory.fromBindToService(context);
          // Usage is measured as stats since the device was last charged.
          BatteryUsageEstimator batteryUsageEstimator = new BatteryUsageEstimator(
              context, batteryStatsProxy, BatteryStatsType.STATS_SINCE_CHARGED);
          DataModelProvider dataModelProvider = new DataModelProvider(keyValueDao);

          AlertUpdateController.forSDKAlertController(
              new PoorSignalBatteryConsumptionAlertController(
                  context,
                  new BatteryUsageProvider(batteryUsageEstimator, keyValueDao),
                  new AirplaneModeReader(context.getContentResolver()),
                  dataModelProvider)).updateAlerts();
        } catch (Exception e) {
          continue;
        }

      } else if (alertCode.equals(AlertCode.RAPID_POWER)) {
        final DeviceEventDao deviceEventDao = new DeviceEventDao();
        AlertUpdateController.forSDKAlertController(
            new RapidPowerAlertController(
                context,
                deviceEventDao,
                new DataModelProvider(new KeyValueDao(context))
            )).updateAlerts();

      } else if (alertCode.equals(AlertCode.REBOOT)) {
        final DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        // SystemClock.elapsedRealtime() is sampled once, when the controller is built, giving
        // milliseconds since boot including deep sleep.
        AlertUpdateController.forSDKAlertController(new RebootAlertController(
            context,
            SystemClock.elapsedRealtime(),
            dataModelProvider
        )).updateAlerts();

      } else if (alertCode.equals(AlertCode.ROOTED)) {
        // Root status comes from RootDetector; this controller gets no stored model data.
        AlertUpdateController.forSDKAlertController(new RootedAlertController(
            context,
            new RootDetector(context)
        )).updateAlerts();

      } else if (alertCode.equals(AlertCode.STORAGE)) {
        final DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
        // The storage controller receives a StorageCleanerController assembled from the storage
        // provider, the storage data provider and the ModelCache instance.
        AlertUpdateController.forSDKAlertController(new LowStorageAlertController(
            context,
            new StorageCleanerController(
                new StorageProviderFactory(context).getProvider(),
                StorageDataProviderFactory.get(context),
                ModelCache.getInstance(context)
            ),
            dataModelProvider
        )).updateAlerts();

      } else if (alertCode.equals(AlertCode.WEAK_CHARGER)) {
        // Follows the same pattern as the health and temperature branches: a freshly loaded
        // battery history plus stored model data.
        BatteryHistory batteryHistory = new BatteryHistory(context, "battery_history").load();
        AlertUpdateController.forSDKAlertController(new WeakChargerAlertController(
            context,
            batteryHistory,
            new DataModelProvider(new KeyValueDao(context))
        )).updateAlerts();
      }
      else {
        // Fallback for codes that are not built in. The registry maps the code to a registration;
        // a null result means nothing is registered, and the code is ignored.
        AlertRegistration registration = registry.controllerForAlertCode(alertCode);
        if (registration != null) {
          AlertUpdateController.forRegisteredController(context, registration).updateAlerts();
        }
      }
    }
  }
}
