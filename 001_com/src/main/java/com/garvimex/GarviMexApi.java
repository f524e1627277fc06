/*
 * Declares the process-wide entry point: getInstance builds one implementation through
 * GarviMexApiFactory and hands that same object to every later caller. The abstract methods cover
 * setup, identity, user properties, metric collection and upload, and access to the tool and alert
 * sub-APIs.
 */
package com.garvimex;

import android.content.Context;

import com.garnenex.common.util.RemoteBugTracker;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.diagnostic.DataCategory;
import com.garvimex.diagnostic.DiagnosticApi;
import com.garvimex.tools.BatteryBoostApi;
import com.garvimex.tools.BatteryForecastApi;
import com.garvimex.tools.DataMonitorApi;
import com.garvimex.tools.SpeedTestApi;
import com.garvimex.tools.StorageApi;
import com.garvimex.tools.ToolsApi;

import java.util.Map;

public abstract class GarviMexApi {

    /**
     * Volatile so that a thread reading a non-null value also sees a fully built object, which the
     * unlocked first check in getInstance relies on. Because it is public and non-final, it can
     * also be assigned without the factory.
     */
    public static volatile GarviMexApi instance = null;

    // Lazily created with double-checked locking
    public static GarviMexApi getInstance(Context context) {
        if (instance == null) {
            synchronized (GarviMexApi.class) {
                if (instance == null) {
                    instance = new GarviMexApiFactory().createApi(context);
                }
            }

        }
        return instance;
    }

    public abstract void init(Context context, String apiKey, boolean isActiveProcess);

    public abstract boolean isInitialized();

    /**
     * An override may drop this checked clause and return null instead, as NoOpGarviMexApi does.
     */
    public abstract String getClientId() throws NoClientIdGarviMexException;

    public abstract String getApiKey() throws NoApiKeyGarviMexException;

    public abstract void setUploadRepeatInterval(int waitInSec);

    public abstract void setUserProperty(String key, Object value);

    public abstract void setPrivateUserProperty(String key, Object value);

    public abstract void setUserProperties(Map<String, Object> userProperties, Map<String, Object> privateUserProperties);

    public abstract void forceUpload();

    public abstract void enableMetricCollection();

    public abstract void collectAndUploadMetrics();

    public abstract void enableMetricCollection(DataCategory... category);

    public abstract void disableMetricCollection();

    public abstract boolean isMetricCollectionEnabled();

    public abstract void resetMetricUploadSettings();

    public abstract void enableBackgroundMonitoring();

    public abstract void disableBackgroundMonitoring();

    public abstract void setRemoteBugTracker(RemoteBugTracker bugTracker);

    public abstract void metricUploadOnWifiOnly(boolean wifiOnly);

    /**
     * Implementations may return null. NoOpGarviMexApi does so for every getter except
     * getAlertsApi.
     */
    public abstract DataMonitorApi getDataMonitorApi();
    public abstract SpeedTestApi getSpeedTestApi();
    public abstract BatteryBoostApi getBatteryBoostApi();
    public abstract StorageApi getStorageApi();
    public abstract ToolsApi getToolsApi();
    public abstract AlertsApi getAlertsApi();
    public abstract DiagnosticApi getDiagnosticApi();
    public abstract BatteryForecastApi getBatteryForecastApi();
}
