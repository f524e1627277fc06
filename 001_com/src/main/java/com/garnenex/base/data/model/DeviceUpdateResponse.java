/*
 * Holds a device-update reply that Jackson deserializes from JSON, and exposes part of it through
 * the DeviceMetadata interface. The embedded user arrives wrapped under "_embedded" and is
 * unwrapped by a setter. The line number comes from this reply first and otherwise from stored
 * core metadata. The command list, statistics and features start as empty defaults, so keys absent
 * from the JSON read as empty rather than null.
 */
package com.garnenex.base.data.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.garvimex.android.base.data.model.DeviceUpdateCommand;
import com.garnenex.common.api.Wrapped;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.model.DeviceStatistics;
import com.garnenex.lean.data.model.IntercomCredentials;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceUpdateResponse implements DeviceMetadata {
    @JsonProperty("id")
    public String id;
    @JsonProperty("tenant_id")
    public int tenantId;
    @JsonProperty("product_id")
    public String productId;
    @JsonProperty("command")
    public List<DeviceUpdateCommand> commands = Collections.emptyList();
    @JsonProperty("statistics")
    public DeviceStatistics statistics = DeviceStatistics.empty;
    /**
     * Jackson skips this as a plain property, so it is filled only through setEmbeddedUser.
     */
    @JsonIgnore
    public User user;
    @JsonProperty("api_key")
    public String apiKey;
    @JsonProperty("critical")
    public boolean hasCriticalFix;
    @JsonProperty("checkin_period")
    public Long checkinPeriod;
    @JsonProperty("checkin_time")
    public Long checkinTime;
    @JsonProperty("battery_charge_rate")
    public Integer batteryChargeRate;
    @JsonProperty("battery_discharge_rate")
    public Integer batteryDischargeRate;
    @JsonProperty("line_number_override")
    public String lineNumberOverride;
    @JsonProperty("tenant_backup_limit")
    public Long tenantBackupLimit;
    @JsonProperty("features")
    public Map<String, Boolean> features = Collections.emptyMap();
    @JsonProperty("live_help_screen_image_android_url")
    public String liveHelpScreenImageUrl;
    @JsonProperty("intercom_keys")
    public IntercomCredentials intercomCredentials;

    /**
     * Jackson passes the "_embedded" object here, and only the user it wraps is kept.
     */
    @JsonSetter("_embedded")
    public void setEmbeddedUser(Wrapped<User> user) {
        this.user = user.unwrap();
    }

    @JsonIgnore
    @Override
    public String getDeviceId() {
        return id;
    }

    @JsonIgnore
    @Override
    public Long getTenantBackupLimit() {
        return tenantBackupLimit;
    }

    @JsonIgnore
    @Override
    public User getUser() {
        return user;
    }

    @JsonIgnore
    @Override
    public String getLineNumber(Context context) {
        // The order is: a non-empty override in this reply, then the override stored in
        // CoreMetadata, then the stored device's own line number. For example, if
        // lineNumberOverride is empty and the stored override is "555", the result is "555" and
        // the device is never read.
        String lineNumber;
        if (StringUtils.notEmpty(lineNumberOverride)) {
            lineNumber = lineNumberOverride;
        } else {
            CoreMetadata metadata = CoreMetadata.getInstance(context);
            lineNumber = metadata.getLineNumberOverride();
            if (!StringUtils.notEmpty(lineNumber)) {
                lineNumber = metadata.getDevice().lineNumber;
            }
        }
        return lineNumber;
    }
}
