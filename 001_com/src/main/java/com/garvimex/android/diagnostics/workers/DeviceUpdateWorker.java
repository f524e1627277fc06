package com.garvimex.android.diagnostics.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

/**
 * Runs a connected task that JS scheduled through GarviMexDiagnostics: emits the event named by
 * "task_key", with the task's extras, to the running React context. With no React context the
 * work is retried later.
 */
public class DeviceUpdateWorker extends Worker {

    public DeviceUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String taskKey = getInputData().getString("task_key");
        if (taskKey == null) {
            return Result.failure();
        }
        Context applicationContext = getApplicationContext();
        if (!(applicationContext instanceof ReactApplication)) {
            return Result.failure();
        }
        ReactNativeHost host = ((ReactApplication) applicationContext).getReactNativeHost();
        ReactContext reactContext = host.hasInstance()
                ? host.getReactInstanceManager().getCurrentReactContext() : null;
        if (reactContext == null) {
            return Result.retry();
        }
        WritableMap params = Arguments.createMap();
        for (Map.Entry<String, Object> entry : getInputData().getKeyValueMap().entrySet()) {
            params.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(taskKey, params);
        return Result.success();
    }
}
