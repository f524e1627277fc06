/*
 * Records a power connected or disconnected device event, refreshes the rapid power alert and,
 * when a feature flag and usage access allow it, captures a set of diagnostic snapshots and may
 * start an upload. The receive time supplied by the sender stamps both the event and the
 * snapshots, with the current time as a fallback. The event is only written when the original
 * broadcast has an action and battery info is available, but the alert and snapshot steps run
 * either way.
 */
package com.garvimex.alerts.services;

import com.garvimex.base.data.dao.KeyValueDao;

import android.content.Intent;

import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.RapidPowerAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.storage.ClientFeatureDao2;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.base.helper.UploadGate;
import com.garvimex.base.update.events.EventSnapshotter;
import com.garvimex.base.update.service.UploadService;
import com.garvimex.diagnostic.data.snapshot.AudioSnapshot;
import com.garvimex.diagnostic.data.snapshot.BatterySnapshot;
import com.garvimex.diagnostic.data.snapshot.BatteryStatsSnapshot;
import com.garvimex.diagnostic.data.snapshot.BatteryStatsSnapshot2;
import com.garvimex.diagnostic.data.snapshot.BluetoothSnapshot;
import com.garvimex.diagnostic.data.snapshot.CpuSnapshot;
import com.garvimex.diagnostic.data.snapshot.LocationSnapshot;
import com.garvimex.diagnostic.data.snapshot.MemorySnapshot;
import com.garvimex.diagnostic.data.snapshot.MobileNetworkSnapshot;
import com.garvimex.diagnostic.data.snapshot.RadioSnapshot;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.garvimex.diagnostic.data.snapshot.TelephonySnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;
import com.garvimex.service.ScheduledIntentService;

import java.util.Date;

import org.json.JSONObject;

public class PowerChangeService extends ScheduledIntentService {
    public static final String EXTRA_ORIGINAL_INTENT = "original_intent";
    /**
     * Epoch milliseconds set by the sender when the broadcast was received.
     */
    public static final String EXTRA_CURRENT_TIME = "current_time";
    public static final String MONITORING = "power_change_monitoring";
    public static final String POWER_CONNECTED_EVENT = "PowerConnectedEvent";
    public static final String POWER_DISCONNECTED_EVENT = "PowerDisconnectedEvent";

    /**
     * Set at the start of doTask and then shared with the rapid power controller.
     */
    DeviceEventDao deviceEventDao;

    public PowerChangeService() {
        super(PowerChangeService.class.getName(), MONITORING);
    }

    @Override
    protected boolean shouldRun(Intent intent) {
        // Because && short-circuits, a missing original broadcast stops the run before the
        // scheduled check.
        return intent.hasExtra(EXTRA_ORIGINAL_INTENT) && super.shouldRun(intent);
    }

    @Override
    public void doTask(Intent intent) {
        deviceEventDao = DaoProvider.create().getDeviceEventDao();

        // Without the extra, the time of this call is used instead.
        long now = intent.getLongExtra(EXTRA_CURRENT_TIME, System.currentTimeMillis());
        final Date date = new Date(now);

        // Checked for null below; when it is null the event is skipped, yet BatterySnapshot still
        // receives it.
        BatteryInfo batteryInfo = new BatteryDataProvider(this).getCurrentBatteryInfo();

        Intent originalIntent = (Intent) intent.getExtras().get(EXTRA_ORIGINAL_INTENT);

        String action = null;

        // A missing original intent leaves action null, which skips the event and makes connected
        // false later on.
        if (originalIntent != null) {
            action = originalIntent.getAction();
        }

        if (action != null && batteryInfo != null) {
            JSONObject jsonInputProperties = batteryInfo.toJson();
            // Any other action logs nothing here.
            if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                deviceEventDao.createDeviceEvent(POWER_CONNECTED_EVENT, jsonInputProperties, date);
            } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                deviceEventDao.createDeviceEvent(POWER_DISCONNECTED_EVENT, jsonInputProperties, date);
            }
        }

        DataModelProvider provider = new DataModelProvider(new KeyValueDao(this));

        // Runs after the event write, using the same DAO instance.
        AlertUpdateController.forSDKAlertController(new RapidPowerAlertController(this, deviceEventDao, provider)).updateAlerts();

        // Snapshots need both the feature flag and usage access.
        if (ClientFeatureDao2.isEnabled("battery_stats_monitoring") &&
                PermissionHelper.Factory.create(this).isUsagePermissionGranted()) {

            // Every snapshot shares the timestamp used for the event.
            SnapshotTask.runSnapshots(this,
                    new AudioSnapshot(this, date),
                    new BluetoothSnapshot(this, date),
                    new RadioSnapshot(this, date),
                    new LocationSnapshot(this, date),
                    new CpuSnapshot(this, date),
                    new MemorySnapshot(this, date),
                    new TelephonySnapshot(this, date),
                    new MobileNetworkSnapshot(this, date),
                    new WifiSnapshot(this, date),
                    new BatteryStatsSnapshot2(this, date),
                    new BatteryStatsSnapshot(this, date),
                    new BatterySnapshot(this, date, batteryInfo));

            // An upload is only considered on power connection.
            boolean connected = Intent.ACTION_POWER_CONNECTED.equals(action);

            // The gate is consulted only when connected, and it receives the "upload_wifi_only"
            // key along with a boolean read from resources.
            boolean shouldUpload = connected &&
                    new UploadGate(this).canUpload("upload_wifi_only",
                            getResources().getBoolean(AlertResources.bool.sdk_metric_upload_on_wifi_only));

            if (shouldUpload) {
                // Events are snapshotted before the upload is started.
                EventSnapshotter.takeSnapshot(this);
                UploadService.startUpload(this, false);
            }
        }
    }
}
