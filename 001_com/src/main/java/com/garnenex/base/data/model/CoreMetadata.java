/*
 * Gives typed access to the device's stored registration, user, tenant and check-in data, all kept
 * as strings in a KeyValueStore. Every write goes through storePropertyThrow, which rejects an
 * empty name and, unless allowEmpty is set, an empty value. storeProperty wraps it and turns any
 * exception into a logged false. register copies a server Device into the store in a fixed order
 * and also applies its feature map and mirrors the nickname into preferences. getInstance returns
 * a new object on each call, wired to the FileKeyValueDao that CoreDatabaseHelper provides.
 */
package com.garnenex.base.data.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.garnenex.base.controller.ClientFeatureManager;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.device.DeviceInfoProvider;
import com.garnenex.base.data.device.DeviceProvider;
import com.garnenex.base.data.device.KeyValueStore;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.TenantUpdater;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.lean.data.model.IntercomCredentials;

import java.sql.SQLException;

public class CoreMetadata implements CheckinFailureProvider {

    /**
     * Keys other classes may use. Keys declared private below are only reached through this
     * class's accessors.
     */
    public static final String
            HAS_CRITICAL_FIX = "critical_fix_build",
            PRODUCT_ID = "product_id",
            GCM_ID = "gcm_id",
            FRIENDLY_NAME = "friendly_model_name";

    private static final String API_KEY = "api_key",
            FULL_NAME = "full_name",
            DEFAULT_DID_NUMBER = "default_did_number",
            TENANT_ID = "tenant_id",
            CHECKIN_FAILURES = "checkin_failures",
            CHECKIN_PERIOD = "period",
            CHECKIN_TIME = "time",
            LAST_SUCCESSFUL_CHECKIN = "last_successful_checkin",
            LAST_FAILURE_TIME = "last_failure_time",
            DEFAULT_TENANT_ID = "default_tenant_id",
            DEVICE_ID = "device_id",
            APP_VERSION = "app_version",
            NICKNAME = "nickname",
            LINE_NUMBER_OVERRIDE = "line_number_override",
            LIVE_HELP_SCREEN_IMAGE_URL = "live_help_screen_image_url",
            KEY_ACTIVATION_TOKEN = "activation_token",
            KEY_INTERCOM_APP_ID = "intercom_app_id",
            KEY_INTERCOM_API_KEY = "intercom_api_key"
    ;

    /* Magic values */
    private static final int UNKNOWN_APP_VERSION = -1;

    /**
     * Returned by getDefaultTenantId when no well-formed default tenant id is stored.
     */
    public static final int TENANT_ID_UNKNOWN = -1;
    private final KeyValueStore metadataProvider;
    private final DeviceProvider deviceProvider;

    private Context mContext;

    /**
     * Not a cached singleton: each call builds a new DeviceInfoProvider and CoreMetadata, and the
     * synchronized keyword only serialises construction.
     */
    public static synchronized CoreMetadata getInstance(Context context) {
        DeviceProvider deviceProvider = new DeviceInfoProvider(context);
        CoreDatabaseHelper helper = CoreDatabaseHelper.getInstance(context);
        FileKeyValueDao dao = helper.getKeyValueDao();
        return new CoreMetadata(deviceProvider, dao, context);
    }

    @VisibleForTesting
    public CoreMetadata(DeviceProvider deviceProvider, KeyValueStore metadataProvider, Context context) {
        this.deviceProvider = deviceProvider;
        this.metadataProvider = metadataProvider;
        mContext = context;
    }

    public void setBoolean(String key, boolean value) {
        storeProperty(key, String.valueOf(value), false);
    }

    public boolean hasKey(String namespace) {
        return metadataProvider.hasKey(namespace);
    }

    /**
     * Needs both a file for the API key and non-empty text in it.
     */
    public boolean isRegistered() {
        return hasKey(API_KEY) && StringUtils.notEmpty(metadataProvider.getString(API_KEY));
    }

    /**
     * Returns false without writing anything if the id or API key is empty. Past that check,
     * storePropertyThrow can throw IllegalArgumentException, and device.user and
     * device.intercomCredentials are dereferenced, so both must be non-null. The nickname is
     * stored before it is read back for PreferenceHelper, so that copy is the value just written.
     * A later step can throw after earlier keys were written, leaving a partial registration.
     */
    public synchronized boolean register(Device device) throws RuntimeException, SQLException {
        if (StringUtils.isEmpty(device.id) || StringUtils.isEmpty(device.apiKey)) {
            return false;
        }

        storePropertyThrow(DEVICE_ID, device.id, false);
        storePropertyThrow(NICKNAME, StringUtils.convertNullToString(device.nickname), true);
        storePropertyThrow(API_KEY, device.apiKey, false);
        // The int overload always writes a value, so the tenant id from the device replaces any
        // earlier one.
        setTenantId(device.tenantId);

        if (device.lineNumberOverride != null) {
            setLineNumberOverride(device.lineNumberOverride);
        }
        if (device.friendlyModelName != null) {
            setFriendlyName(device.friendlyModelName);
        }

        // The server's feature map is applied before any user data is stored.
        ClientFeatureManager.create(mContext).applyFeatures(device.features);

        // Store user information.
        setUserId(device.user.getId());
        setEmail(device.user.getEmail());

        //Handle Extra data
        setLiveHelpImageUrl(device.liveHelpScreenImageUrl);

        new PreferenceHelper(mContext).setString("nickname", getNickname());

        setFullName(device.user.getFullName());
        setIntercomCredentials(device.intercomCredentials);

        return true;
    }

    public void setLiveHelpImageUrl(String imageUrl) {
        storeProperty(LIVE_HELP_SCREEN_IMAGE_URL, StringUtils.convertNullToString(imageUrl), true);
    }

    public String getLiveHelpImageUrl() {
        return metadataProvider.getString(LIVE_HELP_SCREEN_IMAGE_URL);
    }

    public void setHasCriticalFix(boolean hasCriticalFix) {
        storeProperty(HAS_CRITICAL_FIX, String.valueOf(hasCriticalFix), false);
    }

    public boolean hasCriticalFix() {
        return metadataProvider.getBoolean(HAS_CRITICAL_FIX, false);
    }

    public void updateServerWithTenant(int tenantId) {
        new TenantUpdater(mContext).updateTenant(tenantId);
    }

    /**
     * String.valueOf never returns null, so the conversion changes nothing: 7 is stored as "7"
     * under the same key that setTenantId(String) writes.
     */
    public boolean setTenantId(int tenantId) {
        return storeProperty(TENANT_ID, StringUtils.convertNullToString(String.valueOf(tenantId)), false);
    }

    public boolean setDefaultTenantId(int tenantId) {
        return storeProperty(DEFAULT_TENANT_ID, String.valueOf(tenantId), true);
    }

    /**
     * Missing or empty values give TENANT_ID_UNKNOWN. A malformed one such as "abc" is logged and
     * also gives -1.
     */
    public int getDefaultTenantId() {
        String value = metadataProvider.getString(DEFAULT_TENANT_ID);
        if (StringUtils.notEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ErrorReporter2.getInstance().logError("Default Tenant ID was not well formed", e);
            }
        }
        return TENANT_ID_UNKNOWN;
    }

    public String getApiKey() {
        return metadataProvider.getString(API_KEY);
    }

    public String getAppVersion() {
        return metadataProvider.getString(APP_VERSION);
    }

    /**
     * "123" gives 123. A value such as "1.2.3", or a missing one, gives UNKNOWN_APP_VERSION, and a
     * parse failure is logged.
     */
    public int getAppVersionAsInt() {
        String appVersionString = getAppVersion();

        if (StringUtils.notEmpty(appVersionString)) {
            try {
                return Integer.parseInt(appVersionString);
            } catch (Exception e) {
                ErrorReporter2.getInstance().logError("Error parsing app version to an int", e);
            }
        }

        return UNKNOWN_APP_VERSION;
    }

    /**
     * A null or empty version is rejected by validation and only logged, so the previous value
     * stays in place.
     */
    public void setAppVersion(String appVersion) {
        storeProperty(APP_VERSION, appVersion, false);
    }

    @Nullable
    public String getDeviceId() {
        return metadataProvider.getString(DEVICE_ID);
    }

    /**
     * The user email and id use literal keys here instead of the constants above.
     */
    public String getEmail() {
        return metadataProvider.getString("user_login_info_email");
    }

    public void setEmail(String email) {
        storePropertyThrow("user_login_info_email", email, true);
    }

    public String getUserId() {
        return metadataProvider.getString("user_login_info_id");
    }

    public void setUserId(String userId) {
        storePropertyThrow("user_login_info_id", userId, false);
    }

    /**
     * allowEmpty is true and null becomes text through convertNullToString, so clearing the
     * nickname is stored instead of rejected.
     */
    public boolean setNickname(String nickname) {
        return storeProperty(NICKNAME, StringUtils.convertNullToString(nickname), true);
    }

    public String getNickname() {
        return metadataProvider.getString(NICKNAME);
    }

    public boolean setLineNumberOverride(String lineNumber) {
        return storeProperty(LINE_NUMBER_OVERRIDE, StringUtils.convertNullToString(lineNumber), true);
    }

    public String getLineNumberOverride() {
        return metadataProvider.getString(LINE_NUMBER_OVERRIDE);
    }

    public boolean setTenantId(String tenantId) {
        return storeProperty(TENANT_ID, StringUtils.convertNullToString(tenantId), false);
    }

    public String getTenantId() {
        return metadataProvider.getString(TENANT_ID);
    }

    public boolean setFriendlyName(String friendlyName) {
        return storeProperty(FRIENDLY_NAME, StringUtils.convertNullToString(friendlyName), false);
    }

    public String getFriendlyName() {
        return metadataProvider.getString(FRIENDLY_NAME);
    }

    public boolean setTenantDefaultDidNumber(String defaultDidNumber) {
        return storeProperty(DEFAULT_DID_NUMBER, StringUtils.convertNullToString(defaultDidNumber), false);
    }

    public String getTenantDefaultDidNumber() {
        return metadataProvider.getString(DEFAULT_DID_NUMBER);
    }

    public void setFullName(String full_name) {
        storeProperty(FULL_NAME, StringUtils.convertNullToString(full_name), true);
    }

    public String getFullName() {
        return metadataProvider.getString(FULL_NAME);
    }

    /**
     * Store a property value. Failures are logged instead of thrown.
     *
     * @param name       The name of the property to be saved.
     * @param value      The value of the property to be saved.
     * @param allowEmpty Whether an empty value may be stored.
     * @return True if the property was stored; false otherwise.
     */
    public boolean storeProperty(String name, String value, boolean allowEmpty) {
        // Catches every exception, including the validation IllegalArgumentException. True only
        // means the value passed validation and putString did not throw, because putString's own
        // boolean result is not checked.
        try {
            storePropertyThrow(name, value, allowEmpty);
            return true;
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to store key " + name, e);
            return false;
        }
    }

    /**
     * Synchronized on this instance only. Each object from getInstance has its own lock.
     */
    private synchronized void storePropertyThrow(String name, String value, boolean allowEmpty) throws IllegalArgumentException {
        if (StringUtils.isEmpty(name) || (!allowEmpty && StringUtils.isEmpty(value))) {
            throw new IllegalArgumentException("Invalid input: name or value can not be empty!");
        }

        metadataProvider.putString(name, value);
    }

    public Device getDevice() {
        return deviceProvider.getDevice();
    }

    /**
     * A missing or unparsable count reads as 0.
     */
    @Override
    public Integer getCheckinFailures() {
        Integer failures = metadataProvider.getInt(CHECKIN_FAILURES);
        return failures == null ? 0 : failures;
    }

    @Override
    public void setCheckinFailures(int value) {
        storeProperty(CHECKIN_FAILURES, Integer.toString(value), false);
    }

    /**
     * A missing value reads as 0, which is also what a malformed one gives through the store's
     * default.
     */
    @Override
    public long getLastFailureTime() {
        return metadataProvider.getLong(LAST_FAILURE_TIME, 0);
    }

    @Override
    public void setLastFailureTime(long value) {
        storeProperty(LAST_FAILURE_TIME, Long.toString(value), false);
    }

    public long getCheckinPeriod(long defaultValue) {
        return metadataProvider.getLong(CHECKIN_PERIOD, defaultValue);
    }

    public void setCheckinPeriod(long value) {
        storeProperty(CHECKIN_PERIOD, String.valueOf(value), false);
    }

    public long getCheckinTime(long defaultValue) {
        return metadataProvider.getLong(CHECKIN_TIME, defaultValue);
    }

    public void setCheckinTime(long value) {
        storeProperty(CHECKIN_TIME, String.valueOf(value), false);
    }

    public long getLastSuccessfulCheckin(long defaultValue) {
        return metadataProvider.getLong(LAST_SUCCESSFUL_CHECKIN, defaultValue);
    }

    public void setLastSuccessfulCheckin(long value) {
        storeProperty(LAST_SUCCESSFUL_CHECKIN, String.valueOf(value), false);
    }

    public String getGcmId() {
        return metadataProvider.getString(GCM_ID);
    }

    /**
     * An empty or null id deletes the key instead of storing it, so getGcmId then returns null.
     */
    public void setGcmId(String value) {
        if (StringUtils.isEmpty(value)) {
            metadataProvider.remove(GCM_ID);
        } else {
            storeProperty(GCM_ID, value, false);
        }
    }

    /**
     * The && short-circuits, so if the app id fails validation the API key is not written. The
     * argument must be non-null.
     */
    public boolean setIntercomCredentials(IntercomCredentials intercomCredentials) {
        return storeProperty(KEY_INTERCOM_APP_ID, intercomCredentials.appId, false) &&
                storeProperty(KEY_INTERCOM_API_KEY, intercomCredentials.apiKey, false);
    }

    /**
     * Only reports credentials when both keys have files, but the strings read back are not
     * checked for emptiness.
     */
    public Maybe<IntercomCredentials> getIntercomCredentials() {
        if (metadataProvider.hasKey(KEY_INTERCOM_APP_ID) && metadataProvider.hasKey(KEY_INTERCOM_API_KEY)) {
            String appId = metadataProvider.getString(KEY_INTERCOM_APP_ID);
            String apiKey = metadataProvider.getString(KEY_INTERCOM_API_KEY);
            return Maybe.just(new IntercomCredentials(appId, apiKey));
        } else {
            return Maybe.nothing();
        }
    }

    /**
     * A null or empty token fails validation and is only logged, so any earlier token is kept.
     */
    public void setActivationToken(String token) {
        storeProperty(KEY_ACTIVATION_TOKEN, token, false);
    }

    /**
     * An existing key with empty text still gives nothing.
     */
    public Maybe<String> getActivationToken() {
        if (metadataProvider.hasKey(KEY_ACTIVATION_TOKEN)) {
            String token = metadataProvider.getString(KEY_ACTIVATION_TOKEN);
            return StringUtils.notEmpty(token) ? Maybe.just(token) : Maybe.<String>nothing();
        } else {
            return Maybe.nothing();
        }
    }
}
