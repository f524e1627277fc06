/*
 * Records boot and shutdown power events and then refreshes network statistics as a WorkManager
 * job. The receiver hands over the broadcast action in the input data. runJob turns a boot action
 * into a plain event and a shutdown action into an event that carries the current battery state as
 * JSON, then calls the stats reader whatever the action was. Only the stats update decides whether
 * the job succeeds.
 */
package com.garvimex.devicemanagement.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.appnetworkstats.reader.StatsReader;
import com.garvimex.registration.job.RegisteredJobWM;

import java.io.IOException;
import java.util.Date;

public class DevicePowerJob extends RegisteredJobWM {

    public static final int DEFAULT_VALUE = 0;

    public LogHelper logger = new LogHelper(DevicePowerJob.class);
    public Data inputData;

    public DevicePowerJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        // Input data is captured once here, so isRegistered and runJob both read the same action
        // value.
        inputData = getInputData();
    }

    @Override
    public final boolean isRegistered() {
        // Registration needs both the action handed over by the receiver and a stored API key; a
        // job enqueued without the action counts as unregistered.
        return inputData.getString("original_intent_action") != null && store.hasApiKey();
    }

    @NonNull
    @Override
    public final ListenableWorker.Result runJob() {
        logger.debug("Running DevicePowerJob");
        Context context = getApplicationContext();
        DeviceEventDao deviceEventDao = DaoProvider.create().getDeviceEventDao();
        BatteryDataProvider batteryDataProvider = new BatteryDataProvider(context);
        StatsReader statsReader = StatsReader.create(context);
        LogHelper jobLogger = new LogHelper(DevicePowerJobLogTag.class);
        String action = inputData.getString("original_intent_action");
        if (action == null) {
            // A missing action becomes empty, so the equals checks below cannot throw; no event is
            // written but the stats update still runs.
            action = "";
        }
        jobLogger.info("Running device power job");
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            deviceEventDao.createDeviceEvent("BootEvent");
        } else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
            BatteryInfo batteryInfo = batteryDataProvider.getCurrentBatteryInfo();
            // When no battery info is available, the shutdown event is skipped rather than stored
            // without data.
            if (batteryInfo != null) {
                deviceEventDao.createDeviceEvent("ShutdownEvent", batteryInfo.toJson(), new Date());
            }
        }

        Result result;
        try {
            // This runs for every action, so an IOException here fails the job even after an event
            // was saved.
            statsReader.update();
            result = new Result.Success();
        } catch (IOException e) {
            jobLogger.error("Error updating network stats", e);
            result = new Result.Failure();
        }

        return result;
    }
}
