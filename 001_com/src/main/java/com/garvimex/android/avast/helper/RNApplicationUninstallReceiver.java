package com.garvimex.android.avast.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Tells JS through UNINSTALL_APP_EVENT when a package is removed (not when it is only replaced
 * by an update), so it can drop the app from its scan results.
 */
public class RNApplicationUninstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (!(applicationContext instanceof ReactApplication)) {
            return;
        }
        ReactNativeHost host = ((ReactApplication) applicationContext).getReactNativeHost();
        ReactContext reactContext = host.hasInstance()
                ? host.getReactInstanceManager().getCurrentReactContext() : null;
        if (reactContext == null || !reactContext.hasActiveReactInstance()) {
            return;
        }
        WritableMap params = Arguments.createMap();
        params.putString("packageName", data.getSchemeSpecificPart());
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("UNINSTALL_APP_EVENT", params);
    }
}
