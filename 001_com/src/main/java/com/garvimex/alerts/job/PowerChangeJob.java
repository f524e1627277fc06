/*
 * Handles a power connect or disconnect: it records a matching device event from the current
 * battery info, re-evaluates the rapid power alert and, when a throttle allows, captures a batch
 * of device snapshots. The work input must carry intent_action_key, set by PowerChangeJobScheduler
 * together with the broadcast time. The DeviceEventDao that writes the event is the same instance
 * handed to the alert controller.
 */
package com.garvimex.alerts.job;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.alert.RapidPowerAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.diagnostic.data.snapshot.AudioSnapshot;
import com.garvimex.diagnostic.data.snapshot.BatterySnapshot;
import com.garvimex.diagnostic.data.snapshot.BatteryStatsSnapshot;
import com.garvimex.diagnostic.data.snapshot.BluetoothSnapshot;
import com.garvimex.diagnostic.data.snapshot.DeviceInfoSnapshot;
import com.garvimex.diagnostic.data.snapshot.LocationSnapshot;
import com.garvimex.diagnostic.data.snapshot.MobileNetworkSnapshot;
import com.garvimex.diagnostic.data.snapshot.PowerSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot2;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.garvimex.diagnostic.data.snapshot.Throttle;
import com.garvimex.diagnostic.data.snapshot.TimeSnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;
import com.garvimex.job.MonitoringJobWM;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class PowerChangeJob extends MonitoringJobWM {
  public static final String MONITORING = "power_change_monitoring";
  public static final String TAG = "power_change_job_tag";

  public static final String INTENT_ACTION_KEY = "intent_action_key";
  public static final String EXTRA_CURRENT_TIME = "current_time";
  public static final String POWER_CONNECTED_EVENT = "PowerConnectedEvent";
  public static final String POWER_DISCONNECTED_EVENT = "PowerDisconnectedEvent";

  public final LogHelper log;
  public final Context context;
  /**
   * Created afresh on each doTask run.
   */
  public DeviceEventDao deviceEventDao;
  public final Data inputData;

  public PowerChangeJob(@NonNull Context appContext,
                        @NonNull WorkerParameters workerParams) {
    super(appContext, workerParams, MONITORING);
    log = new LogHelper(getClass());
    context = getApplicationContext();
    inputData = getInputData();
  }

  @Override
  public final boolean isFeatureEnabled() {
    Data input = inputData;
    Map<String, Object> immap = Collections.unmodifiableMap(input.getKeyValueMap());
    // Only the presence of the action key is checked; an action other than connect or disconnect
    // still passes.
    return immap.containsKey(INTENT_ACTION_KEY) && super.isFeatureEnabled();
  }

  @NonNull
  @Override
  public final Result doTask() {
    log.info("Running PowerChangeJob");
    deviceEventDao = new DeviceEventDao();
    Object extra = inputData.getKeyValueMap().get(EXTRA_CURRENT_TIME);
    // Without a Long current_time the job uses epoch 0 as the time for its event and all
    // snapshots.
    Date currentTime = new Date(extra instanceof Long ? (Long) extra : 0);
    BatteryInfo batteryInfo = new BatteryDataProvider(context).getCurrentBatteryInfo();

    log.info("Recording events and updating alerts");
    String inputIntentAction = inputData.getString(INTENT_ACTION_KEY);
    // A null action becomes empty, which matches neither branch below.
    String action = inputIntentAction == null ? "" : inputIntentAction;
    // With no battery info, or an action other than power connected or disconnected, no event is
    // written, but the alert and snapshot steps still run.
    if (batteryInfo != null) {
      JSONObject eventData = batteryInfo.toJson();
      if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
        deviceEventDao.createDeviceEvent(POWER_CONNECTED_EVENT, eventData, currentTime);
      } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
        deviceEventDao.createDeviceEvent(POWER_DISCONNECTED_EVENT, eventData, currentTime);
      }
    }

    KeyValueDao keyValueDao = new KeyValueDao(context);
    DataModelProvider dataModelProvider = new DataModelProvider(keyValueDao);
    // Runs after the event step, with the same DeviceEventDao instance.
    AlertUpdateController.forSDKAlertController(new RapidPowerAlertController(context, deviceEventDao, dataModelProvider)).updateAlerts();

    // Snapshots are taken only when shouldRun returns true for this throttle.
    Throttle pcThrottle = Throttle.create(context, 1, false);
    if (pcThrottle.shouldRun()) {
      // All twelve snapshots share the same currentTime; the battery snapshot also receives
      // batteryInfo, which may be null here.
      SnapshotTask.runSnapshots(context,
              new TimeSnapshot(context, currentTime),
              new AudioSnapshot(context, currentTime),
              new BluetoothSnapshot(context, currentTime),
              new PowerSnapshot(context, currentTime, false),
              new SettingsSnapshot(context, currentTime),
              new LocationSnapshot(context, currentTime),
              new MobileNetworkSnapshot(context, currentTime),
              new SettingsSnapshot2(context, currentTime),
              new DeviceInfoSnapshot(context, currentTime),
              new WifiSnapshot(context, currentTime),
              new BatteryStatsSnapshot(context, currentTime),
              new BatterySnapshot(context, currentTime, batteryInfo));
    }

    // Every path that reaches the end returns success.
    return new Result.Success();
  }
}
