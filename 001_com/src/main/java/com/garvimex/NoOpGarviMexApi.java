/*
 * Implements GarviMexApi without doing anything. Init keeps nothing, so isInitialized and
 * isMetricCollectionEnabled stay false after any calls, and the key and client id come back null.
 * Every setter and upload control ignores its input, and each tool getter returns null while
 * getAlertsApi returns an empty alerts object.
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

public final class NoOpGarviMexApi extends GarviMexApi {

    @Override
    public void init(Context context, String apiKey, boolean isActiveProcess) {
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public String getClientId() {
        // Returns null instead of throwing NoClientIdGarviMexException, so callers must check
        // for null.
        return null;
    }

    /**
     * The base method's throws clause is dropped, so code holding the base type must still catch
     * NoApiKeyGarviMexException but receives null here.
     */
    @Override
    public String getApiKey() {
        return null;
    }

    @Override
    public void setUploadRepeatInterval(int waitInSec) {

    }

    @Override
    public void setUserProperty(String key, Object value) {

    }

    @Override
    public void setPrivateUserProperty(String key, Object value) {

    }

    /**
     * Raw Map parameters still override the generic base method, because both have the same
     * erasure.
     */
    @Override
    public void setUserProperties(Map userProperties, Map privateUserProperties) {

    }

    @Override
    public void forceUpload() {

    }

    @Override
    public void enableMetricCollection() {

    }

    @Override
    public void enableMetricCollection(DataCategory... category) {

    }

    @Override
    public void collectAndUploadMetrics() {

    }

    @Override
    public void disableMetricCollection() {

    }

    @Override
    public boolean isMetricCollectionEnabled() {
        return false;
    }

    @Override
    public void resetMetricUploadSettings() {

    }

    @Override
    public void enableBackgroundMonitoring() {

    }

    @Override
    public void disableBackgroundMonitoring() {

    }

    @Override
    public void setRemoteBugTracker(RemoteBugTracker bugTracker) {

    }

    @Override
    public void metricUploadOnWifiOnly(boolean wifiOnly) {

    }

    @Override
    public DataMonitorApi getDataMonitorApi() {
        return null;
    }

    @Override
    public SpeedTestApi getSpeedTestApi() {
        return null;
    }

    @Override
    public BatteryBoostApi getBatteryBoostApi() {
        return null;
    }

    @Override
    public StorageApi getStorageApi() {
        return null;
    }

    @Override
    public ToolsApi getToolsApi() {
        return null;
    }

    /**
     * Creates a new EmptyAlertsApi on each call rather than caching one. That class has no state,
     * so the results behave alike, but they are distinct objects and identity comparisons between
     * calls are false.
     */
    @Override
    public AlertsApi getAlertsApi() {
        return new EmptyAlertsApi();
    }

    @Override
    public DiagnosticApi getDiagnosticApi() {
        return null;
    }

    @Override
    public BatteryForecastApi getBatteryForecastApi() {
        return null;
    }
}
