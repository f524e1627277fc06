package com.garvimex.alerts.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.ChargingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battery broadcast, as the battery receiver hands it on, read into the state alerts use. */
@RunWith(RobolectricTestRunner.class)
public class BatteryDataProviderTest {

    private static Intent battery(int plugged, int status, int health, int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_HEALTH, health);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 412);
        intent.putExtra(BatteryManager.EXTRA_PRESENT, true);
        return intent;
    }

    @Test
    public void receivedBroadcastIsReadWithItsTimestamp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = battery(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_HEALTH_OVERHEAT, 42);

        BatteryInfo info = new BatteryDataProvider(context, intent, 1234L).getCurrentBatteryInfo();

        assertEquals(1234L, info.timestamp);
        assertEquals(ChargingType.AC, info.charger);
        assertEquals(BatteryInfo.Status.CHARGING, info.status);
        assertEquals(BatteryInfo.Health.OVERHEAT, info.health);
        assertEquals(42, info.level);
        assertEquals(100, info.scale);
        assertEquals(412, info.temperature);
        assertTrue(info.present);
    }

    @Test
    public void stickyBroadcastIsReadWhenNoneIsHandedIn() {
        Context context = RuntimeEnvironment.getApplication();
        BatteryDataProvider provider = new BatteryDataProvider(context);
        assertNull(provider.getCurrentBatteryInfo());
        assertFalse(provider.isBatteryCharging());

        context.sendStickyBroadcast(battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_HEALTH_GOOD, 15));

        BatteryInfo info = provider.getCurrentBatteryInfo();
        assertEquals(ChargingType.UNPLUGGED, info.charger);
        assertEquals(BatteryInfo.Status.DISCHARGING, info.status);
        assertEquals(BatteryInfo.Health.GOOD, info.health);
        assertFalse(provider.isBatteryCharging());
    }
}
