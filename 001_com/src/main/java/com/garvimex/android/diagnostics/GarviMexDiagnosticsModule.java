package com.garvimex.android.diagnostics;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.garnenex.common.util.StringUtils;
import com.garvimex.GarviMexApi;
import com.garvimex.android.base.data.model.DeviceUpdateCommand;
import com.garvimex.android.diagnostics.dm.AvailableSettings;
import com.garvimex.android.diagnostics.dm.BaseDeviceAdminReceiver;
import com.garvimex.android.diagnostics.dm.DeviceAdminGateway;
import com.garvimex.android.diagnostics.dm.LaunchableScreens;
import com.garvimex.android.diagnostics.dm.StandardAdminController;
import com.garvimex.android.diagnostics.dm.command.AbstractCommand;
import com.garvimex.android.diagnostics.dm.command.ChangeSettingCommand;
import com.garvimex.android.diagnostics.dm.command.CommandDelegate;
import com.garvimex.android.diagnostics.dm.ui.NativeLockScreenOverlayActivity;
import com.garvimex.android.diagnostics.workers.DeviceUpdateWorker;
import com.garvimex.diagnostic.DiagnosticApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Diagnostics SDK module
 */
public class GarviMexDiagnosticsModule extends ReactContextBaseJavaModule {

    private static final String TAG = "GarviMexDiagnosticsModule";
    public static final String COMMAND_EXECUTED_EVENT = "COMMAND_EXECUTED_EVENT";
    public static final String LOCK_ENABLED_EVENT = "LockEnabledEvent";
    /**
     * Rejection codes that JS receives from the promises below.
     */
    public static final String FAILED_TO_RECEIVE_SETTING_NAME = "FAILED_TO_RECEIVE_SETTING_NAME";
    public static final String FAILED_TO_RECEIVE_SCREEN_NAME = "FAILED_TO_RECEIVE_SCREEN_NAME";
    public static final String COMMANDS_NOT_FOUND = "COMMANDS_NOT_FOUND";
    /**
     * Static, so it holds the context of the most recently constructed module. Command execution
     * and string lookups read it from here.
     */
    private static Context context;

    /**
     * @param reactContext initialize module with ReactApplicationContext.
     */
    public GarviMexDiagnosticsModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
        // Fills the shared command registry before any processCommands call can use it.
        registerCommands();
    }

    /**
     * getName of module
     *
     * @return return GarviMexDiagnostics
     */
    @Nonnull
    @Override
    public String getName() {
        return "GarviMexDiagnostics";
    }

    /**
     * performLock on device
     *
     * @param lockPin        PIN set when the device has no secure lock yet
     * @param lockMessage    message to be shown on lock screen
     * @param successPromise callback, resolved with whether the device was locked
     */
    @ReactMethod
    public void performLock(String lockPin, String lockMessage, Promise successPromise) {
        Activity activity = getCurrentActivity();
        boolean result = false;
        // Without a foreground activity nothing is locked and the promise resolves false.
        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController adminController = new StandardAdminController(activity);
            ComponentName componentName = new ComponentName(activity, BaseDeviceAdminReceiver.class);
            DevicePolicyManager policyManager = adminController.devicePolicyManager;
            // Locking requires this app to be an active device admin. Otherwise the promise
            // resolves false.
            if (policyManager.isAdminActive(componentName)) {
                result = true;
                showOverlay(activity, lockMessage);

                // A PIN is set only when the device has no secure lock yet, so an existing lock is
                // kept.
                if (!adminController.keyguardManager.isDeviceSecure()) {
                    policyManager.resetPassword(lockPin, DevicePolicyManager.RESET_PASSWORD_REQUIRE_ENTRY);
                }
                // Lock immediately, then restore the default timeout
                policyManager.setMaximumTimeToLock(new ComponentName(activity, BaseDeviceAdminReceiver.class), 1L);
                policyManager.lockNow();
                // Zero removes this admin's limit rather than restoring an earlier value.
                policyManager.setMaximumTimeToLock(new ComponentName(activity, BaseDeviceAdminReceiver.class), 0L);

                // The promise still resolves true if reporting the event fails.
                createLockEvent();
            }
        }

        successPromise.resolve(result);
    }


    /**
     * processCommands
     * @param commands - array of {@link ReadableMap}
     * @param promise {@link Promise} callback that be executed.
     */
    @ReactMethod
    public void processCommands(ReadableArray commands, Promise promise) {
        try {
            ArrayList<DeviceUpdateCommand> commandList = new ArrayList<>(commands.size());

            // This cast only retypes the list; entries are not checked here.
            for (Map<String, Object> param : (ArrayList<Map<String, Object>>) (ArrayList<?>) commands.toArrayList()) {
                DeviceUpdateCommand command = new DeviceUpdateCommand();
                // A missing "type" or "extras", or extras that are not a map, throws a
                // RuntimeException, and the catch below turns it into a rejection.
                command.type = param.get("type").toString();
                command.extras = new HashMap<>();
                Map<String, Object> extras = (Map<String, Object>) param.get("extras");
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    // Null values are dropped and the rest become strings. JS numbers arrive as
                    // Double, so 1 becomes "1.0".
                    if (value != null) {
                        command.extras.put(key, value.toString());
                    }
                }
                commandList.add(command);
            }

            // An empty array rejects with COMMANDS_NOT_FOUND and executes nothing.
            if (!commandList.isEmpty()) {
                JSONObject jsonObject = CommandDelegate.executeCommands(context, commandList);
                GarviMexApi.getInstance(getReactApplicationContext()).getDiagnosticApi().createDeviceEvent(COMMAND_EXECUTED_EVENT, jsonObject, null);
                promise.resolve(Boolean.TRUE);
            } else {
                promise.reject(COMMANDS_NOT_FOUND, "Commands not found!");
            }
        } catch (RuntimeException runtimeException) {
            promise.reject(runtimeException);
        }
    }

    /**
     * Resolves the localized label of a launchable screen. Map values are string resource ids.
     */
    @ReactMethod
    public void getSettingScreenName(String settingScreenName, Promise callback) {
        Map screens = LaunchableScreens.screens;
        String result;
        if (screens.containsKey(settingScreenName)) {
            result = context.getString(((Integer) screens.get(settingScreenName)).intValue());
        } else {
            result = "";
        }

        // An empty label rejects the same way as an unknown key.
        if (!result.isEmpty()) {
            callback.resolve(result);
        } else {
            callback.reject(FAILED_TO_RECEIVE_SCREEN_NAME, "Failed to receive value from getLaunchableScreenName");
        }
    }

    /**
     * Resolves a setting's localized label. The second element of each pair is its string resource
     * id; unknown keys and empty labels reject.
     */
    @ReactMethod
    public void getSettingName(String settingCommand, Promise callback) {
        Map settings = AvailableSettings.settings;
        String result;
        if (settings.containsKey(settingCommand)) {
            result = context.getString(((Integer) ((Pair) settings.get(settingCommand)).second).intValue());
        } else {
            result = "";
        }

        if (!result.isEmpty()) {
            callback.resolve(result);
        } else {
            callback.reject(FAILED_TO_RECEIVE_SETTING_NAME, "Failed to receive value from getSettingName");
        }
    }

    /**
     * Resolves false when no activity is in the foreground, even if admin is active.
     */
    @ReactMethod
    public void isDeviceAdminEnabled(Promise successPromise) {
        Activity activity = getCurrentActivity();
        boolean result = false;
        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController adminController = new StandardAdminController(activity);
            ComponentName componentName = new ComponentName(activity, BaseDeviceAdminReceiver.class);
            result = adminController.devicePolicyManager.isAdminActive(componentName);
        }

        successPromise.resolve(result);
    }

    /**
     * Resolves true only when admin was active and removal was requested.
     */
    @ReactMethod
    public void removeDeviceAdminPermission(Promise successPromise) {
        Activity activity = getCurrentActivity();
        boolean result = false;
        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController adminController = new StandardAdminController(activity);
            ComponentName componentName = new ComponentName(activity, BaseDeviceAdminReceiver.class);
            DevicePolicyManager policyManager = adminController.devicePolicyManager;

            if (policyManager.isAdminActive(componentName)) {
                policyManager.removeActiveAdmin(componentName);
                result = true;
            }
        }

        successPromise.resolve(result);
    }

    /**
     * Resolves false at once if there is no activity or admin is already active. Otherwise the
     * result arrives later through a DeviceAdminGateway callback.
     */
    @ReactMethod
    public void requestDeviceAdminPermission(String reason, Promise successPromise) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController adminController = new StandardAdminController(activity);
            ComponentName componentName = new ComponentName(activity, BaseDeviceAdminReceiver.class);
            if (!adminController.devicePolicyManager.isAdminActive(componentName)) {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, reason);
                activity.startActivity(intent);

                DeviceAdminGateway.getInstance().callbacks.add(new DeviceAdminGateway.Callback() {
                    @Override
                    public void onGranted() {
                        successPromise.resolve(true);
                    }

                    @Override
                    public void onDenied() {
                        successPromise.resolve(false);
                    }
                });
            } else {
                successPromise.resolve(false);
            }
        } else {
            successPromise.resolve(false);
        }
    }

    /**
     * Every call adds another listener. Each later grant or denial emits eventName to JS with
     * "Granted" or "Denied".
     */
    @ReactMethod
    public void registerForDeviceAdminPermissionChanges(final String eventName) {
        DeviceAdminGateway.getInstance().callbacks.add(new DeviceAdminGateway.Callback() {
            @Override
            public void onGranted() {
                DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter = getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                deviceEventEmitter.emit(eventName, "Granted");
            }

            @Override
            public void onDenied() {
                DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter = getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                deviceEventEmitter.emit(eventName, "Denied");
            }
        });
    }

    /**
     * Adds ChangeSettingCommand to the shared static registry, keyed by its class name.
     */
    private void registerCommands() {
        String commandName = "ChangeSettingCommand";
        if (StringUtils.notEmpty(commandName)
                && AbstractCommand.class.isAssignableFrom(ChangeSettingCommand.class)) {
            HashMap commands = CommandDelegate.commands;
            // Keeps the first registration when several modules are created.
            if (commands.get(commandName) == null) {
                commands.put(commandName, ChangeSettingCommand.class);
                CommandDelegate.logger.debug("Successfully registered command: " + commandName);
            }
        }
    }

    /**
     * Reports LockEnabledEvent with native=true. A null diagnostics API or a JSON error skips the
     * report silently.
     */
    private void createLockEvent() {
        DiagnosticApi diagnosticApi = GarviMexApi.getInstance(getReactApplicationContext()).getDiagnosticApi();
        if (diagnosticApi != null) {
            try {
                JSONObject propertiesObject = new JSONObject();
                propertiesObject.put("native", true);

                boolean result = diagnosticApi.createDeviceEvent(LOCK_ENABLED_EVENT, propertiesObject, null);

                Locale locale = Locale.US;
                String message = Boolean.toString(result);
                String.format(locale, "createDeviceEvent() returned %s", message);
            } catch (JSONException ignored) {
            }
        }

    }

    /**
     * Enqueues one-time work under taskKey, replacing any pending work with that key. Always
     * resolves true, even when nothing was enqueued.
     */
    @ReactMethod
    public void triggerConnectedTask(String taskKey, ReadableMap taskExtras, Promise promise) {
        WorkManager workManager = getWorkManager();
        if (workManager != null) {
            OneTimeWorkRequest request;
            try {
                request = (OneTimeWorkRequest) getDeviceUpdateWorkRequest(taskKey, taskExtras);
            } catch (IllegalArgumentException e) {
                promise.reject(e);
                return;
            }
            if (request != null) {
                workManager.enqueueUniqueWork(taskKey, ExistingWorkPolicy.REPLACE, request);
            }
        }

        promise.resolve(Boolean.TRUE);
    }

    /**
     * repeatInterval is in seconds. WorkManager raises periods below 15 minutes to that minimum,
     * so 60 still runs every 15 minutes.
     */
    @ReactMethod
    public void scheduleConnectedTask(String taskKey, int repeatInterval, ReadableMap taskExtras, Promise promise) {
        WorkManager workManager = getWorkManager();
        if (workManager != null) {
            WorkRequest workRequest;
            try {
                workRequest = getDeviceUpdateWorkRequest(taskKey, repeatInterval, taskExtras);
            } catch (IllegalArgumentException e) {
                promise.reject(e);
                return;
            }
            PeriodicWorkRequest request = workRequest instanceof PeriodicWorkRequest ? (PeriodicWorkRequest) workRequest : null;
            if (request != null) {
                workManager.enqueueUniquePeriodicWork(taskKey, ExistingPeriodicWorkPolicy.REPLACE, request);
            }
        }

        promise.resolve(Boolean.TRUE);
    }

    private WorkRequest getDeviceUpdateWorkRequest(String taskKey, ReadableMap taskExtras) {
        // -1 selects the one-time branch below.
        return getDeviceUpdateWorkRequest(taskKey, -1, taskExtras);
    }

    private WorkRequest getDeviceUpdateWorkRequest(String taskKey, int repeatInterval, ReadableMap taskExtras) {
        WorkRequest workRequest = null;
        WorkManager workManager = getWorkManager();
        if (workManager != null) {
            // Work runs only while a network connection is available.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            Data.Builder dataBuilder = new Data.Builder();
            // task_key is written first, so a "task_key" entry in taskExtras overwrites it.
            dataBuilder.putString("task_key", taskKey);
            if (taskExtras != null) {
                // Data accepts only primitives, strings and their arrays; nested maps or lists
                // make putAll throw.
                dataBuilder.putAll(taskExtras.toHashMap());
            }

            // Any positive interval builds a periodic request; zero or negative builds a one-time
            // request.
            if (repeatInterval > 0) {
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(DeviceUpdateWorker.class,
                        repeatInterval,
                        TimeUnit.SECONDS);

                workRequest = builder
                        .setConstraints(constraints)
                        .setInputData(dataBuilder.build())
                        .build();

            } else {
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DeviceUpdateWorker.class);

                workRequest = builder
                        .setConstraints(constraints)
                        .setInputData(dataBuilder.build())
                        .build();
            }
        }
        return workRequest;
    }

    /**
     * Returns the existing WorkManager, or initializes one with a default configuration. Returns
     * null if both attempts fail.
     */
    private WorkManager getWorkManager() {
        WorkManager workManager = null;
        Context applicationContext = getReactApplicationContext().getApplicationContext();

        try {
            // Throws IllegalStateException when WorkManager has not been initialized yet.
            workManager = WorkManagerImpl.getInstance(applicationContext);
        } catch (IllegalStateException ignored) {
        }

        // Initialize WorkManager with a default configuration if it is not yet set up
        if (workManager == null) {
            try {
                WorkManagerImpl.initialize(applicationContext, new Configuration.Builder().build());
                workManager = WorkManagerImpl.getInstance(applicationContext);
            } catch (IllegalStateException ignored) {
            }
        }

        if (workManager != null) {
            return workManager;
        } else {
            return null;
        }
    }

    /**
     * NO_HISTORY removes the overlay once the user leaves it, and EXCLUDE_FROM_RECENTS keeps it
     * out of the recents list. REORDER_TO_FRONT brings an existing instance forward instead of
     * stacking another.
     */
    private void showOverlay(Context context, String message) {
        Intent intent = new Intent(context, NativeLockScreenOverlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("lock_message", message);
        context.startActivity(intent);
    }
}
