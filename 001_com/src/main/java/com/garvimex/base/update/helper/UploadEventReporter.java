/*
 * Adds a wifi_only_upload flag to the base extras for upload events.
 */
package com.garvimex.base.update.helper;

import android.content.Context;

import com.garvimex.base.helper.UploadSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadEventReporter extends DeviceEventReporter {
    public UploadEventReporter(Context context) {
        super(context);
    }

    @Override
    public final JSONObject createExtras() throws JSONException {
        JSONObject extras = super.createExtras();
        Context context = this.context.getApplicationContext();
        UploadSettings uploadSettings = new UploadSettings(context);
        boolean wifiOnly = uploadSettings.wifiOnly;
        // Reads the upload_wifi_only preference and falls back to the wifiOnly value that
        // UploadSettings holds when the key is absent.
        extras.put(
                "wifi_only_upload",
                uploadSettings.preferences
                        .getBoolean("upload_wifi_only", wifiOnly)
        );
        return extras;
    }
}
