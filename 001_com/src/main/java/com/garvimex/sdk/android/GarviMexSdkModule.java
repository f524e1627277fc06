package com.garvimex.sdk.android;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/** JS side of GarviMexSdkGateway: a new config from JS replaces the stored one. */
public class GarviMexSdkModule extends ReactContextBaseJavaModule {
    public GarviMexSdkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GarviMexSdk";
    }

    @ReactMethod
    public void resetConfig(ReadableMap config) {
        GarviMexSdkGateway.getInstance().resetConfig(getReactApplicationContext(), config);
    }
}
