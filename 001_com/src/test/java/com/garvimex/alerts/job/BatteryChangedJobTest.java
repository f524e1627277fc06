package com.garvimex.alerts.job;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Parcel;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.R;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.sdk.android.GarviMexSdkGateway;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A battery broadcast cached by the receiver raises, through the job, the alert its controller computes. */
@RunWith(RobolectricTestRunner.class)
public class BatteryChangedJobTest {

    @Test
    public void hotChargingBatteryBroadcastRaisesTheTemperatureAlert() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new KeyValueDao(context).put("client_id", "4711");
        GarviMexSdkGateway.getInstance().resetConfig(context, JavaOnlyMap.of(
                "testMode", true, "alerts", JavaOnlyArray.of("battery_temperature")));

        // 46.0 degrees while charging, written as BatteryChangedReceiver's cache task writes it.
        Intent broadcast = new Intent(Intent.ACTION_BATTERY_CHANGED);
        broadcast.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        broadcast.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        broadcast.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        broadcast.putExtra(BatteryManager.EXTRA_SCALE, 100);
        broadcast.putExtra(BatteryManager.EXTRA_TEMPERATURE, 460);
        broadcast.putExtra(BatteryManager.EXTRA_PRESENT, true);
        // The device keeps the last battery broadcast sticky; the controllers read it from there.
        context.sendStickyBroadcast(broadcast);
        Parcel parcel = Parcel.obtain();
        broadcast.writeToParcel(parcel, 0);
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "battery_test"))) {
            out.write(parcel.marshall());
        }
        parcel.recycle();

        Executor direct = Runnable::run;
        Data input = new Data.Builder()
                .putString(BatteryChangedJob.FILENAME_KEY, "battery_test")
                .putLong(BatteryChangedJob.TIMESTAMP_KEY, System.currentTimeMillis())
                .build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        new BatteryChangedJob(context, params).doTask();

        List<AlertData> alerts = new AlertDao().queryAlertsByCode(AlertCode.forName("BATTERY_TEMPERATURE"));
        assertEquals(1, alerts.size());
        assertEquals(context.getString(R.string.pg_battery_temperature_high_alert_title), alerts.get(0).getTitle());
    }
}
