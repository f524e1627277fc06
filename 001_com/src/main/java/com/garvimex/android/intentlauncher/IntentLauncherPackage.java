/*
 * Registers one native module, IntentLauncherModule, with React Native and supplies no view
 * managers; a new module is built for each ReactApplicationContext passed in.
 */
package com.garvimex.android.intentlauncher;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IntentLauncherPackage implements ReactPackage {
    @Override
    @NonNull
    public final List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list backed by the array.
        return Arrays.asList(new NativeModule[]{new IntentLauncherModule(reactContext)});
    }

    @Override
    @NonNull
    public final List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
