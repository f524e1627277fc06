/*
 * Restores a battery-changed Intent that was parcelled into the cache directory, feeds it into the
 * persisted battery history and then re-evaluates the battery-related alerts. The file name comes
 * from the work input under FILENAME_KEY, with an optional timestamp; BatteryChangedJobScheduler
 * supplies both. If the file can't be read, or the restored Intent's action isn't
 * ACTION_BATTERY_CHANGED, the job ends with success and touches neither history nor alerts.
 * Otherwise the history is loaded, updated and notified before any alert controller runs, so each
 * controller built on it sees the new sample.
 */
package com.garvimex.alerts.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.Maybe;
import com.garvimex.alerts.alert.BatteryHealthAlertController;
import com.garvimex.alerts.alert.BatteryHistory;
import com.garvimex.alerts.alert.BatteryTemperatureAlertController;
import com.garvimex.alerts.alert.LowBatteryAlertController;
import com.garvimex.alerts.alert.RapidPowerAlertController;
import com.garvimex.alerts.alert.WeakChargerAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryHistoryBasedAlertDataModel;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.diagnostic.battery.BatteryTimeEstimator;
import com.garvimex.job.MonitoringJobWM;
import com.garvimex.tools.BatteryBoostManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Locale;

public class BatteryChangedJob extends MonitoringJobWM {
  public static final LogHelper LOG = new LogHelper(BatteryChangedJob.class);
  public static final String MONITORING = "battery_change_monitoring";
  public static final String TIMESTAMP_KEY = "timestamp_key";
  public static final String BATTERY_INTENT_FILE_NAME_BASE = "batteryChangedIntentParcel";
  public static final String FILENAME_KEY = "filename_key";

  public Context context;

  public BatteryChangedJob(@NonNull Context context, @NonNull WorkerParameters params) {
    super(context, params, MONITORING);
    this.context = getApplicationContext();
  }

  @NonNull
  @Override
  public Result doTask() {
    LOG.info("Loading battery changed intent file");
    // Read the parcelled battery intent that was saved to the cache dir
    LogHelper parcelLog = new LogHelper("b");
    String fileName = getInputData().getString(FILENAME_KEY);
    // With no file name in the input, this falls back to the base name, so a request without a
    // name still reads batteryChangedIntentParcel.
    File file = new File(context.getCacheDir(), fileName == null ? BATTERY_INTENT_FILE_NAME_BASE : fileName);
    Parcel parcel = Parcel.obtain();
    parcel.setDataPosition(0);
    FileInputStream stream = null;
    FileChannel channel = null;
    Maybe<Intent> intentMaybe;
    try {
      stream = new FileInputStream(file);
      channel = stream.getChannel();
      // The channel size fixes the array length before any reading starts, and the same size
      // bounds the later unmarshall.
      int size = (int) channel.size();
      byte[] bytes = new byte[size];
      ByteBuffer buffer = ByteBuffer.allocate(4096);
      int offset = 0;
      // Reads in 4096-byte chunks: each pass flips the buffer, copies the bytes just read at the
      // running offset, then clears it for the next read. A 10000-byte file takes passes of 4096,
      // 4096 and 1808 bytes before read returns -1.
      while (true) {
        int read = channel.read(buffer);
        if (read == -1) {
          break;
        }
        ((Buffer) buffer).flip();
        buffer.get(bytes, offset, read);
        offset += read;
        ((Buffer) buffer).clear();
      }
      ((Buffer) buffer).clear();
      parcel.unmarshall(bytes, 0, size);
      parcelLog.info("Successfully read intent from disk");
      // Rewinds after unmarshall so createFromParcel decodes from the first byte.
      parcel.setDataPosition(0);
      intentMaybe = Maybe.just(Intent.CREATOR.createFromParcel(parcel));
    } catch (FileNotFoundException e) {
      parcelLog.error("File for Intent " + file + " Does not exist", e);
      intentMaybe = Maybe.nothing();
    } catch (IOException e) {
      parcelLog.error("Unable to read Intent from " + file, e);
      intentMaybe = Maybe.nothing();
    } finally {
      IOUtil.closeQuietly(channel);
      IOUtil.closeQuietly(stream);
      // The parcel is recycled on every path; on success the Intent has already been built from
      // it.
      parcel.recycle();
    }

    Intent intent;
    if (intentMaybe.hasValue()) {
      intent = intentMaybe.getValue();
    } else {
      // A missing or unreadable file still counts as success, so WorkManager does not retry the
      // job.
      return new Result.Success();
    }

    LOG.info("Running battery changed worker");

    if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
      return new Result.Success();
    }

    Object timestampObj = getInputData().getKeyValueMap().get(TIMESTAMP_KEY);
    // An absent or non-Long timestamp becomes 0, and that value goes to both the history update
    // and the low-battery data provider.
    long timestamp = timestampObj instanceof Long ? (long) timestampObj : 0;

    Context context = this.context;
    KeyValueDao keyValueDao = new KeyValueDao(context);
    DataModelProvider dataModelProvider = new DataModelProvider(keyValueDao);
    BatteryHistoryBasedAlertDataModel batteryTemperatureAlertDataModel = dataModelProvider.getBatteryTemperature();
    DeviceEventDao deviceEventDao = new DeviceEventDao();
    String dataFormat = " - %s=%s (%s)";
    LOG.info("Battery intent extras:");
    Bundle extras = intent.getExtras();

    // Logs every extra as key, value and the value's class name.
    for (String key : extras.keySet()) {
      Object val = extras.get(key);
      LOG.info(String.format(Locale.US, dataFormat, key, val, val.getClass().getSimpleName()));
    }

    // The window is the larger of a floor and the configured history window. When isAndTargetsPie
    // is true the floor is 7200000 ms (two hours), otherwise 300000 ms (five minutes). A
    // configured 600000 ms therefore yields 7200000 on the first branch and 600000 on the second.
    long batteryHistoryWindowInMillis = Math.max(new AndroidVersion().isAndTargetsPie(context) ? 7200000L : 300000L, batteryTemperatureAlertDataModel.getBatteryHistoryWindow());

    // The history must be updated and notified before the controllers below, which read this same
    // instance.
    BatteryHistory batteryHistory = new BatteryHistory(context, "battery_history").load().update(intent, batteryHistoryWindowInMillis, timestamp);
    batteryHistory.notifyUpdate();
    AlertUpdateController.forSDKAlertController(new BatteryTemperatureAlertController(context, batteryHistory)).updateAlerts();
    AlertUpdateController.forSDKAlertController(new BatteryHealthAlertController(context, batteryHistory)).updateAlerts();
    AlertUpdateController.forSDKAlertController(new WeakChargerAlertController(context, batteryHistory, dataModelProvider)).updateAlerts();
    // Low-battery alerts combine the raw Intent and timestamp with a time estimate built over the
    // freshly updated history.
    AlertUpdateController.forSDKAlertController(new LowBatteryAlertController(context, new BatteryDataProvider(context, intent, timestamp), new BatteryTimeEstimator(batteryHistory, dataModelProvider, new BatteryBoostManager(context)), dataModelProvider)).updateAlerts();
    // Rapid power alerts take no history; they get the device event store and data models instead.
    AlertUpdateController.forSDKAlertController(new RapidPowerAlertController(context, deviceEventDao, dataModelProvider)).updateAlerts();

    return new Result.Success();
  }
}
