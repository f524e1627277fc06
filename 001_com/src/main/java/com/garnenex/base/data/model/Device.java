/*
 * Holds a device record as Jackson reads it from server JSON: snake_case properties are bound to
 * public fields, and unknown properties are ignored. The nested user comes from an "_embedded"
 * object through a private setter, and platform is a fixed local value that is never read from or
 * written to JSON. getLineNumber picks a line number in this order: the override, then this
 * record's own number, then the number of the device that CoreMetadata's DeviceProvider returns.
 */
package com.garnenex.base.data.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.lean.data.model.IntercomCredentials;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Device implements DeviceMetadata {

    @JsonProperty("id")
    public String id;

    @JsonProperty("uid")
    public String uid;

    /**
     * Primitive int, so a JSON record with no tenant_id leaves 0 here, and register stores it as
     * the tenant id.
     */
    @JsonProperty("tenant_id")
    public int tenantId;

    @JsonProperty("features")
    public Map<String, Boolean> features;

    @JsonProperty("tenant_backup_limit")
    public Long tenantBackupLimit;

    @JsonProperty("mobile_country_code")
    public String mobileCountryCode;

    @JsonProperty("mobile_network_code")
    public String mobileNetworkCode;

    @JsonProperty("group_id_level_1")
    public String groupIdLevel1;

    @JsonProperty("build_release")
    public String buildRelease;

    @JsonProperty("source")
    public String source;

    @JsonProperty("build_sdk")
    public Integer buildSdk;

    @JsonProperty("client_version_code")
    public Integer clientVersionCode;

    @JsonProperty("nickname")
    public String nickname;

    @JsonProperty("build_brand")
    public String buildBrand;

    @JsonProperty("build_model")
    public String buildModel;

    @JsonProperty("device_type")
    public int deviceType;

    @JsonProperty("api_key")
    public String apiKey;

    @JsonProperty("line_number")
    public String lineNumber;

    @JsonProperty("line_number_override")
    public String lineNumberOverride;

    @JsonProperty("gcm_id")
    public String gcmId;

    @JsonProperty("friendly_model_name")
    public String friendlyModelName;

    @JsonProperty("type")
    public String type;

    @JsonIgnore
    public String platform = "Android";

    @JsonProperty("rooted")
    public Boolean rooted;

    @JsonProperty("advanced_support")
    public boolean advancedSupport;

    @JsonProperty("live_help_screen_image_android_url")
    public String liveHelpScreenImageUrl;

    @JsonProperty("intercom_keys")
    public IntercomCredentials intercomCredentials;

    @JsonProperty("state")
    public String state;

    /**
     * Set only by setEmbeddedInfo. It stays null when the JSON has no _embedded.user or when that
     * node fails to map.
     */
    @JsonIgnore
    public User user;


    @Override
    @JsonIgnore
    public User getUser() {
        return this.user;
    }


    /**
     * Jackson calls this with the "_embedded" object split into named nodes. Only "user" is used.
     * A mapping failure is logged instead of thrown, so deserialisation of the rest of the device
     * still succeeds.
     */
    @JsonSetter(value = "_embedded")
    private void setEmbeddedInfo(Map<String, JsonNode> values) {
        if (values.containsKey("user")) {
            final JsonNode userNode = values.get("user");
            try {
                // A separate ObjectMapper with default settings maps the user node, so settings of
                // the outer mapper do not apply to User.
                this.user = new ObjectMapper().treeToValue(userNode, User.class);
            } catch (Exception e) {
                ErrorReporter2.getInstance().logError("Failed to deserialize embedded user", e);
            }
        }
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

    /**
     * Empty strings count as absent: with an empty override and lineNumber "555", the result is
     * "555". Only when both are empty does it build a CoreMetadata and read the line number of the
     * Device its DeviceProvider returns, which may itself be null.
     */
    @JsonIgnore
    @Override
    public String getLineNumber(Context context) {
        String lineNumber;

        if (StringUtils.notEmpty(lineNumberOverride)) {
            lineNumber = lineNumberOverride;
        } else if (StringUtils.notEmpty(this.lineNumber)) {
            lineNumber = this.lineNumber;
        } else {
            lineNumber = CoreMetadata.getInstance(context).getDevice().lineNumber;
        }

        return lineNumber;
    }

}
