/*
 * Registers diagnostics with React Native: each call to createNativeModules builds one new
 * RNMCEDiagnosticsModule bound to the given context, and the package provides no view managers.
 */
package com.garvimex.android.mce;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RNMCEDiagnosticsPackage implements ReactPackage {
    @Override
    public @NotNull List<NativeModule> createNativeModules(@NotNull ReactApplicationContext reactApplicationContext) {
        // A fresh module is built on each call, and the returned singleton list cannot be
        // modified.
        return Collections.<NativeModule>singletonList(new RNMCEDiagnosticsModule(reactApplicationContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
