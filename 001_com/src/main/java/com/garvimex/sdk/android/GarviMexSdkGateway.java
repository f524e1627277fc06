/*
 * Keeps one shared instance that turns a React Native config map into calls on GarviMexApi.
 * resetConfig tears down state left by an earlier initialization, stores the new map as JSON under
 * the pocket_geek_sdk_config preference, then calls applyConfig and sets Wi-Fi-only metric uploads
 * from a resource flag. applyConfig wires API error reports to BugTracker, initializes the API
 * with appKey and test mode, then sets user properties, enables the parsed alert codes, and
 * switches background monitoring and metric collection. The initialized flag and the enabledAlerts
 * set are shared by both methods. Monitoring and collection are only turned on once the
 * CLIENT_ID_SENT_TO_SERVER_CORE preference is true.
 */
package com.garvimex.sdk.android;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.garnenex.common.util.RemoteBugTracker;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexException;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.android.ResourceIds;
import com.garvimex.android.util.PermissionUtils;
import com.garvimex.android.util.bugtracker.BugTracker;
import com.garvimex.sdk.android.alerts.PGAlertCodes;
import com.garvimex.sdk.android.alerts.UsagePermissionAlertController;
import com.garvimex.util.PreferenceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Core GarviMex SDK implementation. This class is responsible for handling updated config changes,
 * interfacing with the {@link com.garvimex.GarviMexApi} class, and enabling/disabling
 * the core component of the SDK.
 */
public class GarviMexSdkGateway {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    public static volatile GarviMexSdkGateway instance;
    /**
     * Set by applyConfig after api.init returns. resetConfig reads it to decide whether earlier
     * alerts, the stored config, monitoring and collection must be turned off first.
     */
    public boolean initialized = false;
    /**
     * Holds the codes last passed to alertsApi.enable. After a reset it stays empty when the
     * alerts API is null.
     */
    public final HashSet<AlertCode> enabledAlerts = new HashSet<>();
    
    private GarviMexSdkGateway() {}

    /**
     * @return The instance of this object to use
     */
    public static GarviMexSdkGateway getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GarviMexSdkGateway.class) {
                if (instance == null) {
                    instance = new GarviMexSdkGateway();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the current configuration to the one you pass into it.
     * @param context Application or Activity context needed for initializing the Core SDK
     * @param newConfig New configuration to switch to
     */
    public final void resetConfig(final Context context, final ReadableMap newConfig) {
        final Context applicationContext = context.getApplicationContext();
        final GarviMexApi api = GarviMexApi.getInstance(applicationContext);
        // Only runs on a re-config, so the new map starts from a state where collection and
        // monitoring are off and no alerts are tracked.
        if (initialized) {
            enabledAlerts.clear();
            final PreferenceHelper preferenceHelper = new PreferenceHelper(applicationContext.getApplicationContext());
            preferenceHelper.remove("pocket_geek_sdk_config");
            api.disableMetricCollection();
            api.disableBackgroundMonitoring();
        }
        //the config is saved before it is applied, so it is persisted even if
        //applying it below fails or is partial
        JSONObject sdkConfig = new JSONObject(newConfig.toHashMap());
        final PreferenceHelper preferenceHelper = new PreferenceHelper(applicationContext);
        final String sdkConfigString = sdkConfig.toString();
        preferenceHelper.putString("pocket_geek_sdk_config", sdkConfigString);
        applyConfig(context, newConfig);
        // The Wi-Fi-only upload choice comes from the app resource, not the config map. It is
        // applied after applyConfig has run api.init.
        final boolean wifiOnlyDeviceUploads = context.getResources().getBoolean(ResourceIds.bool.wifi_only_device_upload_default);
        GarviMexApi.getInstance(applicationContext).metricUploadOnWifiOnly(wifiOnlyDeviceUploads);
    }

    public final void applyConfig(final Context context, final ReadableMap newConfig) {
        final Context applicationContext = context.getApplicationContext();
        // A missing appKey and an explicit null both give a null clientId, which is still passed
        // to api.init.
        final String clientId = (newConfig.hasKey("appKey") && !newConfig.isNull("appKey")) ? newConfig.getString("appKey") : null;
        if (clientId == null) {
            String sdkConfig = new JSONObject(newConfig.toHashMap()).toString();
        }
        boolean testModeDefault = applicationContext.getResources().getBoolean(ResourceIds.bool.garvimex_sdk_test_mode);
        // The config value overrides the resource default only when present and non-null. For
        // example, testMode false with a true resource gives false, while a missing key gives
        // true.
        boolean testMode = (newConfig.hasKey("testMode") && !newConfig.isNull("testMode")) ? newConfig.getBoolean("testMode") : testModeDefault;

        final GarviMexApi api = GarviMexApi.getInstance(applicationContext);
        // Errors and exceptions reported by the API go to the BugTracker singleton. addBreadcrumb
        // has an empty body, so breadcrumbs are ignored.
        api.setRemoteBugTracker(new RemoteBugTracker() {
            @Override
            public void report(String s, Throwable throwable) {
                BugTracker.getInstance().recordError(s, throwable);
            }

            @Override
            public void report(Throwable throwable) {
                BugTracker.getInstance().recordException(throwable);
            }

            @Override
            public void addBreadcrumb(String key, String value) {

            }
        });

        // initialized is set only after init returns, so if init throws, the flag keeps its
        // previous value.
        api.init(applicationContext, clientId, testMode);

        initialized = true;

        // Only GarviMexException is caught. It is reported, and any steps after the throwing call
        // are skipped, while api.init has already taken effect.
        try {
            // Now check for important parameters
            final ReadableMap userProperties = newConfig.hasKey("userProperties") ? newConfig.getMap("userProperties") : null;
            final ReadableMap privateUserProperties = newConfig.hasKey("privateUserProperties") ? newConfig.getMap("privateUserProperties") : null;
            HashMap userPropertiesMap = userProperties != null ? userProperties.toHashMap() : null;
            HashMap privateUserPropertiesMap = privateUserProperties != null ? privateUserProperties.toHashMap() : null;
            // The call is skipped only when both maps are absent. One of the two arguments may be
            // null.
            if (userPropertiesMap != null || privateUserPropertiesMap != null) {
                api.setUserProperties(userPropertiesMap, privateUserPropertiesMap);
            }

            //enable alerts
            final AlertsApi alertsApi = api.getAlertsApi();
            if (alertsApi != null) {
                // Every name yields an entry, so the array has one code per entry in the config's
                // alerts list.
                final AlertCode[] alertCodes = parseAlertCodes(newConfig);
                alertsApi.enable(alertCodes);

                enabledAlerts.clear();
                for (AlertCode code : alertCodes) {
                    enabledAlerts.add(code);
                }

                // The usage-access alert also needs its own controller registration, given a
                // PermissionUtils for the application context.
                if (enabledAlerts.contains(PGAlertCodes.usageAccessCode)) {
                    AlertRegistration[] registrations = new AlertRegistration[1];
                    PermissionUtils permissionUtils = new PermissionUtils(applicationContext);
                    UsagePermissionAlertController controller = new UsagePermissionAlertController();
                    controller.permissionUtils = permissionUtils;
                    registrations[0] = AlertRegistration.newRegistrationForController(controller).build();
                    alertsApi.registerAlert(registrations);
                }
            }

            //NOTE: we check that the user was already registered as we don't wanna trigger monitoring in the case that the register
            //call fails, and yet metric collection is turned on. That would put the SDK in an unexpected state as all features - except
            //metric collection - would be disabled. So make sure we actually registered before any of this is turned on
            final PreferenceHelper preferenceHelper = new PreferenceHelper();
            preferenceHelper.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            // The flag defaults to false, so monitoring and collection are never enabled here
            // until that preference is true.
            final boolean callbackSuccessful = preferenceHelper.sharedPreferences.getBoolean("CLIENT_ID_SENT_TO_SERVER_CORE", false);
            // A missing or null value counts as false and turns monitoring off. Asking to enable
            // it while the flag is false leaves the current state as it is, neither enabling nor
            // disabling.
            boolean enableMonitoring = (newConfig.hasKey("enableMonitoring") && !newConfig.isNull("enableMonitoring")) ? newConfig.getBoolean("enableMonitoring") : false;
            if (enableMonitoring) {
                if (callbackSuccessful)
                    api.enableBackgroundMonitoring();
            } else {
                api.disableBackgroundMonitoring();
            }

            // The key read is enableMetricCollections, with a trailing s. It follows the same
            // rules as enableMonitoring.
            boolean enableMetricCollection = (newConfig.hasKey("enableMetricCollections") && !newConfig.isNull("enableMetricCollections")) ? newConfig.getBoolean("enableMetricCollections") : false;
            if (enableMetricCollection) {
                if (callbackSuccessful)
                    api.enableMetricCollection();
            } else {
                api.disableMetricCollection();
            }
        } catch (GarviMexException e) {
            BugTracker.getInstance().recordException(e);
        }
    }

    /**
     * Turns the alerts array into codes, upper-casing each name and looking it up first in
     * PGAlertCodes.codesByName, then through AlertCode.forName. A missing, null or empty array
     * gives an empty array. For example, a name "abc" is looked up as "ABC".
     */
    public static AlertCode[] parseAlertCodes(ReadableMap fromConfig) {
        boolean hasAlerts = fromConfig.hasKey("alerts") && !fromConfig.isNull("alerts");
        if (hasAlerts) {
            ReadableArray alterNames = fromConfig.getArray("alerts");
            if (alterNames.size() > 0) {
                AlertCode[] alertCodes = new AlertCode[alterNames.size()];
                for (int i = 0; i < alterNames.size(); i++) {
                    // Locale.US keeps the upper-casing independent of the device locale, which
                    // could otherwise change letters such as the Turkish i.
                    AlertCode code = (AlertCode) PGAlertCodes.codesByName.get(alterNames.getString(i).toUpperCase(Locale.US));
                    if (code != null) {
                        alertCodes[i] = code;
                    } else {
                        alertCodes[i] = AlertCode.forName(alterNames.getString(i).toUpperCase(Locale.US));
                    }
                }
                return alertCodes;
            }
        }
        return new AlertCode[0];
    }
}
