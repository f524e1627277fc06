/*
 * Snapshots client facts at construction: the app version code, the Android SDK level and the
 * device type from core metadata. Jackson serializes them under snake_case keys. Values never
 * change afterwards, so a new instance is needed to pick up changes.
 */
package com.garnenex.registration.data.model;

import android.content.Context;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;

public class Precheck {
    @JsonProperty("client_version_code")
    private int clientVersionCode;
    @JsonProperty("build_sdk")
    private int buildSdk;
    @JsonProperty("device_type")
    private String type;

    public Precheck(Context context) {
        this.clientVersionCode = (new AppInfoProvider(context)).getVersionInfo().getCode();
        // This is the SDK level of the OS the app is running on.
        this.buildSdk = Build.VERSION.SDK_INT;
        this.type = CoreMetadata.getInstance(context).getDevice().type;
    }

    public int getClientVersionCode() {
        return clientVersionCode;
    }

    public int getBuildSdk() {
        return buildSdk;
    }

    public String getType() {
        return type;
    }
}
