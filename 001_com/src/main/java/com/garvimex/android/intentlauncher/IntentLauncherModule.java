package com.garvimex.android.intentlauncher;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * Starts an activity from the action, data, package and class names that JavaScript gives.
 */
public class IntentLauncherModule extends ReactContextBaseJavaModule {

    public IntentLauncherModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "IntentLauncher";
    }

    /**
     * Rejects with "E_INVALID_INTENT" when neither an action nor a class is given, and with
     * "E_ACTIVITY_NOT_FOUND" when no activity takes the intent.
     */
    @ReactMethod
    public void startActivity(ReadableMap params, Promise promise) {
        Intent intent = new Intent();
        if (params.hasKey("action")) {
            intent.setAction(params.getString("action"));
        }
        if (params.hasKey("data")) {
            intent.setData(Uri.parse(params.getString("data")));
        }
        if (params.hasKey("packageName") && params.hasKey("className")) {
            intent.setClassName(params.getString("packageName"), params.getString("className"));
        } else if (params.hasKey("packageName")) {
            intent.setPackage(params.getString("packageName"));
        }
        if (intent.getAction() == null && intent.getComponent() == null) {
            promise.reject("E_INVALID_INTENT", "An action or a class name is required");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getReactApplicationContext().startActivity(intent);
            promise.resolve(null);
        } catch (android.content.ActivityNotFoundException e) {
            promise.reject("E_ACTIVITY_NOT_FOUND", e);
        }
    }
}
