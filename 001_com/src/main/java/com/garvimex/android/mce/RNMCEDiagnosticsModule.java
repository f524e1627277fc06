/*
 * React Native module that hands its application context to RNMCEDiagnosticsModuleInteractor and
 * exposes startDiagnostics to JavaScript as a method taking a promise.
 */
package com.garvimex.android.mce;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

public class RNMCEDiagnosticsModule extends RNMCEDiagnosticsModuleInteractor {

    public RNMCEDiagnosticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void startDiagnostics(Promise promise) {

    }
}
