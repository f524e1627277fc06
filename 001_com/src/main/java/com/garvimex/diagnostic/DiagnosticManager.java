/*
 * Implements the diagnostic API by running snapshot tasks whose results fill a settings map. When
 * asked to upload, it passes that map to a second run alongside battery stats and network usage
 * snapshots, then reschedules uploads. Rescheduling first cancels pending work tagged upload_tag
 * and schedules an immediate upload only once that cancel completes. Device event calls each go to
 * a new DeviceEventDao.
 */
package com.garvimex.diagnostic;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.work.impl.WorkManagerImpl;

import app.retry.ModeExecutor;

import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.base.data.provider.InstalledPackages;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.base.update.job.UploadScheduler;
import com.garvimex.diagnostic.data.provider.SettingsMapCollector;
import com.garvimex.diagnostic.data.provider.signal.SignalInfoSources;
import com.garvimex.diagnostic.data.provider.signal.SignalProviderFactory;
import com.garvimex.diagnostic.data.snapshot.AudioSnapshot;
import com.garvimex.diagnostic.data.snapshot.BatterySnapshot;
import com.garvimex.diagnostic.data.snapshot.BatteryStatsSnapshot;
import com.garvimex.diagnostic.data.snapshot.BluetoothSnapshot;
import com.garvimex.diagnostic.data.snapshot.DeviceInfoSnapshot;
import com.garvimex.diagnostic.data.snapshot.LocationSnapshot;
import com.garvimex.diagnostic.data.snapshot.MemorySnapshot;
import com.garvimex.diagnostic.data.snapshot.MobileNetworkSnapshot;
import com.garvimex.diagnostic.data.snapshot.NetworkUsageSnapshot;
import com.garvimex.diagnostic.data.snapshot.PowerSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot;
import com.garvimex.diagnostic.data.snapshot.SettingsSnapshot2;
import com.garvimex.diagnostic.data.snapshot.SignalSnapshot;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.garvimex.diagnostic.data.snapshot.StorageSnapshot;
import com.garvimex.diagnostic.data.snapshot.TimeSnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DiagnosticManager implements DiagnosticApi {

    public Context context;

    public DiagnosticManager(final Context context) {
        this.context = context;
    }

    @Override
    public final Map<String, Object> getDeviceMetrics() {
        // Without the flag, only the map is collected and nothing is uploaded.
        return getDeviceMetrics(false);
    }

    @Override
    public final Map<String, Object> getDeviceMetrics(boolean shouldUpload) {
        Context context = this.context;
        // All tasks in one call share this timestamp, so their values carry the same time.
        Date timestamp = new Date(System.currentTimeMillis());
        SnapshotTask[] tasks = new SnapshotTask[]{
                new BatterySnapshot(context, timestamp ),
                new TimeSnapshot(context, timestamp ),
                new DeviceInfoSnapshot(context, timestamp ),
                new AudioSnapshot(context, timestamp ),
                new BluetoothSnapshot(context, timestamp ),
                new SettingsSnapshot(context, timestamp ),
                new SettingsSnapshot2(context, timestamp ),
                new LocationSnapshot(context, timestamp ),
                new MobileNetworkSnapshot(context, timestamp ),
                new WifiSnapshot(context, timestamp ),
                new PowerSnapshot(context, timestamp, false ),
                new MemorySnapshot(context, timestamp ),
                new SignalSnapshot(
                    context,
                    timestamp,
                    PermissionHelper.Factory.create(context),
                    SignalProviderFactory.create(
                        context,
                        SignalInfoSources.create(context),
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)
                    )
                ),
                new StorageSnapshot(context, timestamp, false )
        };

        // SettingsMapCollector passes results from runAll into this map. The map is both the
        // return value and, when shouldUpload is true, the input to collectAndUpload.
        final Map<String, Object> metrics = new HashMap<>();
        SnapshotTask.runAll(new SettingsMapCollector(metrics), tasks);

        if (shouldUpload) {
            collectAndUpload(metrics);
        }

        return metrics;
    }

    /**
     * Wraps the given metrics in a MetricsMapSnapshot so its entries run with the battery stats
     * and network usage snapshots through SnapshotTask.runSnapshots.
     */
    public final void collectAndUpload(Map<String, Object> metrics) {
        // This timestamp is taken separately, so it can be later than the one the metrics were
        // collected under.
        Date timestamp = new Date(System.currentTimeMillis());
        InstalledPackages installedPackages = new InstalledPackages(context);

        SnapshotTask[] tasks = {
            new BatteryStatsSnapshot(context, timestamp),
            new NetworkUsageSnapshot(context, timestamp, installedPackages),
            new MetricsMapSnapshot(context, timestamp, metrics)
        };

        SnapshotTask.runSnapshots(context, tasks);

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // The immediate upload is scheduled inside the listener, after the cancel of upload_tag
        // work has finished, so that cancel cannot remove the new request. The listener runs on
        // the ModeExecutor passed here.
        workManager.cancelAllWorkByTag("upload_tag").getResult().addListener(
            () -> UploadScheduler.scheduleImmediateUpload(context),
            new ModeExecutor(2)
        );
    }

    @Override
    public final boolean createDeviceEvent(String eventType, JSONObject metadata, Date timestamp) {
        // A new DAO is created on each call, and its boolean result is returned unchanged.
        return new DeviceEventDao().createDeviceEvent(eventType, metadata, timestamp);
    }

    @Override
    public final List<DeviceEvent> getDeviceEvents() {
        // Returns only events that have not yet been marked as synced.
        return new DeviceEventDao().getUnsynced();
    }

    @Override
    public final void markAsSynced(List<DeviceEvent> deviceEvents) {
        DeviceEventDao deviceEventDao = new DeviceEventDao();
        // deleteStaleEvents is called on the same DAO only after the given events have been marked
        // as synced.
        deviceEventDao.markAsSynced(deviceEvents);
        deviceEventDao.deleteStaleEvents();
    }
}
