/*
 * Jackson model of device details for upload, with snake_case JSON names.
 */
package com.garnenex.tips.upload;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Carrier, platform and model details of this device
 */
public class DeviceInfo {
    @JsonProperty("carrier_name")
    public String carrierName;
    @JsonProperty("platform_type_name")
    public String platformTypeName;
    @JsonProperty("platform_version_name")
    public String platformVersionName;
    @JsonProperty("model_name")
    public String modelName;

    public DeviceInfo(String carrierName, String platformTypeName) {
        this.carrierName = carrierName;
        this.platformTypeName = platformTypeName;
        // The OS version and model come from Build when the object is built; the carrier and
        // platform type come from the caller.
        this.platformVersionName = Build.VERSION.RELEASE;
        this.modelName = Build.MODEL;
    }
}
