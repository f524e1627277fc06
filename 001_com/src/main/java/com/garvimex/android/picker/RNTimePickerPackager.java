package com.garvimex.android.picker;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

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
 * Shows the system time picker over the current activity as "RNTimePicker".
 */
public class RNTimePickerPackager implements ReactPackage {

    @Override
    public final List<NativeModule> createNativeModules(final ReactApplicationContext reactContext) {
        return Collections.singletonList(new ReactContextBaseJavaModule(reactContext) {
            @NonNull
            @Override
            public String getName() {
                return "RNTimePicker";
            }

            /**
             * Resolves {hour, minute} once a time is set, and null when the dialog is cancelled.
             * Rejects with "E_NO_ACTIVITY" when no activity is shown.
             */
            @ReactMethod
            public void showTimePicker(int hour, int minute, final Promise promise) {
                final Activity activity = getCurrentActivity();
                if (activity == null) {
                    promise.reject("E_NO_ACTIVITY", "No activity to show the time picker over");
                    return;
                }
                activity.runOnUiThread(() -> {
                    TimePickerDialog dialog = new TimePickerDialog(activity, (view, h, m) -> {
                        WritableMap time = new WritableNativeMap();
                        time.putInt("hour", h);
                        time.putInt("minute", m);
                        promise.resolve(time);
                    }, hour, minute, DateFormat.is24HourFormat(activity));
                    dialog.setOnCancelListener(d -> promise.resolve(null));
                    dialog.show();
                });
            }
        });
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
