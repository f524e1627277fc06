package com.garnenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.controller.ClientFeatureManager;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.job.BatteryChangedJob;
import com.garvimex.android.R;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The earlier app on a device whose server turns diagnostic support and the low battery alert on:
 * the SDK starts its monitoring under the WorkManager that the manifest's initializer starts, and
 * a low battery broadcast raises the alert through BatteryChangedJob.
 */
@RunWith(RobolectricTestRunner.class)
public class LowBatteryAlertTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The tests share one process: the SDK, its starter and WorkManager begin as in a new one, and
     * the feature listeners of earlier tests' apps, in the support library's LocalBroadcastManager
     * singleton, are left behind (each would turn this device's diagnostics on as well).
     */
    @Before
    public void aNewProcess() {
        GarviMexApiImpl.initialized = false;
        GarviMexApi.instance = null;
        ReflectionHelpers.setStaticField(GarviMexInitializer.class, "instance", null);
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /** The app's stores outlive a test: the features go off and the device is unregistered. */
    @After
    public void deviceAsFound() {
        ClientFeatureManager.create(app).applyFeatures(Map.of("diagnostic.support", false, "battery_low", false));
        CoreDatabaseHelper.getInstance(app).getKeyValueDao().remove("api_key");
        aNewProcess();
    }

    @Test
    public void aLowBatteryBroadcastRaisesTheLowBatteryAlert() throws Exception {
        // A device names the app's process after its package (Robolectric leaves it unset once the
        // manifest's application has meta-data), and starts the providers that the manifest
        // declares as the app starts.
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"diagnostic.support\":true,\"battery_low\":true,\"tools.datamonitor\":false,"
                + "\"dataoverage\":false,\"tools.storagemanager\":false,\"low_storage\":false,\"unused_files\":false},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(app).register(device));
        // as registration goes on once the device is stored
        GarviMexInitializer.getInstance().initialize(app);

        // The device keeps its battery broadcast sticky: 5 % and unplugged.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 5)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_PRESENT, true));
        for (int tries = 0; batteryJobs().stream().noneMatch(job -> job.getState().isFinished()); tries++) {
            assertTrue("timed out", tries < 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }

        assertEquals(WorkInfo.State.SUCCEEDED, batteryJobs().get(0).getState());
        List<AlertData> stored = new AlertDao().queryAlertsByCode(AlertCode.BATTERY_LOW);
        assertEquals(1, stored.size());
        assertEquals(app.getString(R.string.pg_low_battery_alert_title), stored.get(0).getTitle());
        // the alerts that the home screen lists
        List<Alert> shown = GarviMexApi.getInstance(app).getAlertsApi().getList();
        assertTrue(shown.toString(), shown.stream().anyMatch(alert -> AlertCode.BATTERY_LOW.equals(alert.getCode())));
    }

    private List<WorkInfo> batteryJobs() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(BatteryChangedJob.MONITORING).get();
    }
}
