/*
 * Exposes a React Native module, found from JavaScript under the name GarviMexSdkDebugging, whose
 * methods forward to one Debugging helper built from the application context at construction. Most
 * methods are fire-and-forget calls that run heartbeats, force a specific alert or clear alerts.
 * Only getClientId returns a value: a Promise resolved with the id, or rejected with
 * CLIENT_NOT_REGISTERED_ERROR_CODE when the helper has none.
 */
package com.garvimex.sdk.android;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.garvimex.alerts.Debugging;

import javax.annotation.Nonnull;

public class GarviMexSdkDebuggingModule extends ReactContextBaseJavaModule {
    private static final String TAG = "GarviMexSdkDebuggingModule";

    private Debugging debuggingHelper;
    private Context applicationContext;

    /**
     * Error code that JavaScript callers receive on the rejected promise from getClientId, so they
     * can tell the unregistered case apart from other errors.
     */
    static final String CLIENT_NOT_REGISTERED_ERROR_CODE = "CLIENT_NOT_REGISTERED_ERROR_CODE";

    public GarviMexSdkDebuggingModule(ReactApplicationContext reactContext)
    {
        super(reactContext);
        applicationContext = reactContext.getApplicationContext();
        // The helper gets the application context rather than the React context, and this module
        // keeps it for its whole life.
        debuggingHelper = new Debugging(applicationContext);
    }
    @Nonnull
    @Override
    public String getName() { return "GarviMexSdkDebugging"; }

    @ReactMethod
    public void runDailyHeartbeat() { debuggingHelper.runDailyHeartbeat(); }

    @ReactMethod
    public void runHeartbeat() {
        debuggingHelper.runHeartbeat();
    }

    @ReactMethod
    public void triggerRootedAlert() { debuggingHelper.forceRootedAlert(); }

    @ReactMethod
    public void triggerLowStorageAlert() { debuggingHelper.forceLowStorageAlert(); }

    @ReactMethod
    public void triggerAppDataUsageAlert() {
        debuggingHelper.forceAppDataAlert();
    }

    @ReactMethod
    public void triggerAppBatteryConsumptionAlert() {
        debuggingHelper.forceAppBatteryConsumptionAlert();
    }

    @ReactMethod
    public void triggerRapidPowerAlert() {
        debuggingHelper.forceRapidPowerAlert();
    }

    @ReactMethod
    public void triggerBatteryPerformanceAlert() {
        debuggingHelper.forceBatteryPerformanceAlert();
    }

    @ReactMethod
    public void triggerBatteryHealthAlert() {
        debuggingHelper.forceBatteryHealthAlert();
    }

    @ReactMethod
    public void clearAlerts() {
        debuggingHelper.clearAlerts();
    }

    @ReactMethod
    public void getClientId(Promise promise) {
        String clientId = debuggingHelper.getClientId();
        // Only null counts as unregistered. Any non-null id, even an empty one, resolves the
        // promise.
        if (clientId != null) {
            promise.resolve(clientId);
        } else {
            promise.reject(CLIENT_NOT_REGISTERED_ERROR_CODE, "ClientId not found");
        }
    }
}
