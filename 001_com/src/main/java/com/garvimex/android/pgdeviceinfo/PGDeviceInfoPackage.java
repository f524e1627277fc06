package com.garvimex.android.pgdeviceinfo;

import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Exposes the device's make, model and Android version to React Native as "PGDeviceInfo".
 */
public class PGDeviceInfoPackage implements ReactPackage {

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new ReactContextBaseJavaModule(reactContext) {
            @NonNull
            @Override
            public String getName() {
                return "PGDeviceInfo";
            }

            @ReactMethod
            public void getDeviceInfo(Promise promise) {
                WritableMap info = new WritableNativeMap();
                info.putString("manufacturer", Build.MANUFACTURER);
                info.putString("brand", Build.BRAND);
                info.putString("model", Build.MODEL);
                info.putString("osVersion", Build.VERSION.RELEASE);
                info.putInt("apiLevel", Build.VERSION.SDK_INT);
                promise.resolve(info);
            }
        });
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
