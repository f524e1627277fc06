/*
 * Reports speed-test connection outcomes to a single UICallback as a pair of settings state and
 * error, where a null error means success. startSpeedTest runs one sample task in parallel,
 * mapping completion to success and failure to a server error. The two Runnables share the
 * connectionType field: each reports only when that field holds its own type, then clears it. A
 * later run therefore reports nothing until connectionType is set again.
 */
package com.garvimex.tools.controller;

import android.Manifest;
import android.net.wifi.ScanResult;
import android.os.Handler;

import androidx.core.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.UICallback;
import com.garvimex.base.provider.ConnectivityProvider;
import com.garvimex.base.provider.WifiCapabilities;
import com.garvimex.tools.SpeedTestApi;
import com.garvimex.tools.data.SettingsState;
import com.garvimex.tools.data.TimedFlag;

import java.util.List;

public final class SpeedTestConnectionChecker {

    public QuickSettingsHelper settingsHelper;
    public ConnectivityProvider networkProvider;
    public Handler handler;
    public SpeedTestRunner speedTestRunner;
    public UICallback<Pair<SettingsState, SpeedTestApi.Connection.Error>> callback;
    public Maybe<SpeedTestApi.Connection.Type> connectionType = Maybe.nothing();
    public SettingsState connectionResult;

    public SpeedTestConnectionChecker(QuickSettingsHelper settingsHelper, ConnectivityProvider networkProvider,
            SpeedTestRunner speedTestRunner,
            UICallback<Pair<SettingsState, SpeedTestApi.Connection.Error>> callback,
            SettingsState connectionResult) {
        this.settingsHelper = settingsHelper;
        this.networkProvider = networkProvider;
        // new Handler() binds to the constructing thread's Looper, so this object must be created
        // on a thread that has one.
        handler = new Handler();
        this.speedTestRunner = speedTestRunner;
        this.callback = callback;
        this.connectionResult = connectionResult;
    }

    public void startSpeedTest(final SettingsState setting) {
        SpeedTestRunner runner = speedTestRunner;
        UICallback<TimedFlag> uiCallback = new UICallback<TimedFlag>() {
            @Override
            public void onComplete(TimedFlag timedFlag) {
                // The TimedFlag result is not passed on; only the settings state is.
                callback.complete(new Pair<>(setting, null));
            }

            @Override
            public void onFailure(Exception e) {
                callback.complete(new Pair<>(setting, SpeedTestApi.Connection.Error.SERVER));
            }
        };
        runner.running = true;
        new SpeedTestRunner.SampleRunTask(runner, 1, uiCallback).executeInParallel(new Void[0]);
    }

    public Runnable wifiCheckTask = new Runnable() {
        @Override
        public void run() {
            if (!connectionType.hasValue() ||
                    connectionType.getValue() != SpeedTestApi.Connection.Type.WIFI) {
                return;
            }

            // Wi-Fi enabled with no visible scan results reports NETWORK_AVAILABILITY. Wi-Fi
            // disabled, or enabled with results, reports ENABLE.
            callback.complete(new Pair<>(connectionResult,
                    ((WifiCapabilities) networkProvider).isWifiEnabled() && !hasWifiScanResults() ?
                            SpeedTestApi.Connection.Error.NETWORK_AVAILABILITY :
                            SpeedTestApi.Connection.Error.ENABLE));
            connectionType = Maybe.nothing();
        }
    };

    public Runnable cellularCheckTask = new Runnable() {
        @Override
        public void run() {
            if (!connectionType.hasValue() ||
                    connectionType.getValue() != SpeedTestApi.Connection.Type.CELLULAR) {
                return;
            }

            callback.complete(new Pair<>(connectionResult, SpeedTestApi.Connection.Error.ENABLE));
            connectionType = Maybe.nothing();
        }
    };

    /**
     * Returns false without ACCESS_COARSE_LOCATION, without a Wi-Fi manager, or when the scan list
     * is null or empty. It reads the last results and starts no new scan.
     */
    public boolean hasWifiScanResults() {
        int scanResults = 0;
        WifiCapabilities capabilities = (WifiCapabilities) networkProvider;
        boolean hasPermission =
                capabilities.permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission && capabilities.wifiManager != null) {
            List<ScanResult> scanResultsList = capabilities.wifiManager.getScanResults();
            scanResults = scanResultsList != null ? scanResultsList.size() : 0;
        }
        return scanResults > 0;
    }
}
