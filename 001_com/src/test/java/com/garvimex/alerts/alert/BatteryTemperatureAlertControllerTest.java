package com.garvimex.alerts.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.android.R;
import com.garvimex.base.data.dao.KeyValueDao;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A battery broadcast, kept in the battery history, raises the temperature alert the thresholds call for. */
@RunWith(RobolectricTestRunner.class)
public class BatteryTemperatureAlertControllerTest {

    private static Intent battery(int plugged, int status, int tenthsOfDegree) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree);
        intent.putExtra(BatteryManager.EXTRA_PRESENT, true);
        return intent;
    }

    private static AlertData alertFor(Intent broadcast) {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        BatteryHistory history = new BatteryHistory(context);
        history.addSample(broadcast, 0L, now);
        return new BatteryTemperatureAlertController(context, history,
                new BatteryDataProvider(context, broadcast, now),
                new DataModelProvider(new KeyValueDao(context))).buildAlert();
    }

    @Test
    public void hotBatteryWhileChargingRaisesTheHighTemperatureAlert() throws Exception {
        // 46.0 degrees is above the 45 degree limit while charging.
        AlertData alert = alertFor(battery(BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_STATUS_CHARGING, 460));

        Context context = RuntimeEnvironment.getApplication();
        assertEquals(AlertCode.BATTERY_TEMPERATURE, alert.getCode());
        assertEquals(context.getString(R.string.pg_battery_temperature_high_alert_title), alert.getTitle());
        JSONObject data = new JSONObject(alert.getData());
        assertEquals(46.0, data.getDouble("temperature"), 0.0);
        assertTrue(data.getBoolean("is_overheating"));
    }

    @Test
    public void theSameTemperatureUnpluggedStaysBelowTheDischargingLimit() {
        // Unplugged, the limit is 50 degrees, so 46.0 raises nothing.
        assertNull(alertFor(battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING, 460)));
    }

    @Test
    public void freezingBatteryRaisesTheLowTemperatureAlert() {
        AlertData alert = alertFor(battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING, -15));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pg_battery_temperature_low_alert_title),
                alert.getTitle());
    }
}
