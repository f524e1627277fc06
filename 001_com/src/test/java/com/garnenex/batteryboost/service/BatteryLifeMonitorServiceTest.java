package com.garnenex.batteryboost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Unplugging a registered device makes the snapshot receiver start the monitor service, which
 * records each sample and, from the second on, how far the level fell since the one before.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryLifeMonitorServiceTest {

    @Test
    public void powerEventsRecordTheBatteryDrop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{},\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        CoreMetadata.getInstance(app).register(device);
        // the device has been up for an hour
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofHours(1));

        sample(app, 80, 1);
        sample(app, 72, 2);

        List<BatteryLifeSnapshot> snapshots = CoreDatabaseHelper.getInstance(app).getBatteryLifeSnapshotDao().queryForAll();
        assertEquals(2, snapshots.size());
        assertEquals(Integer.valueOf(80), snapshots.get(0).getLevel());
        assertEquals(Integer.valueOf(72), snapshots.get(1).getLevel());
        assertEquals(Integer.valueOf(-8), snapshots.get(1).getDifference());
        assertEquals(BatteryLifeSnapshot.PluggedState.UNPLUGGED, snapshots.get(1).getPluggedState());
        assertEquals(BatteryLifeSnapshot.ChargingState.DISCHARGING, snapshots.get(1).getChargingState());
    }

    private static void sample(Application app, int level, int count) throws Exception {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the receiver starts the monitor service", started);
        assertEquals(BatteryLifeMonitorService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BatteryLifeMonitorService.class, started).create().startCommand(0, 1);
        // the service works on its own thread
        for (int i = 0; i < 100 && CoreDatabaseHelper.getInstance(app).getBatteryLifeSnapshotDao().queryForAll().size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
