package com.garnenex.base.module;

import android.content.Context;

import com.garnenex.base.controller.PreferenceChangeListener;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.util.ErrorReporter2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records each changed user preference as a SettingChangedEvent, which the next sync sends.
 */
public class CorePreferenceListener extends PreferenceChangeListener {
    @Override
    public void onPreferenceChanged(Context context, String key, boolean value) {
        if (context == null || key == null || key.isEmpty()) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("setting", key);
            data.put("value", value);
            CoreDatabaseHelper.getInstance(context).getDeviceEventStore().recordEvent("SettingChangedEvent", data);
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logException(e);
        }
    }
}
