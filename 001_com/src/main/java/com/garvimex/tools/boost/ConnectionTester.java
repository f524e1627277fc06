/*
 * Holds the state of one connection check and reports its outcome through a single UI callback.
 * The outcome is a pair of target settings and an error, where a null error means success.
 * measureConnection runs a speed test and reports SERVER when it fails. wifiCheck and
 * cellularCheck act only while pendingType names their connection type, and clear it after
 * reporting, so each pending request gets at most one report from them.
 */
package com.garvimex.tools.boost;

import android.os.Handler;
import android.support.v4.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.UICallback;
import com.garvimex.base.wifi.WifiState;
import com.garvimex.tools.SpeedTestApi.Connection;
import com.garvimex.tools.data.SettingsState;

public final class ConnectionTester {
    public QuickSettingsHelper settings;
    /**
     * Empty until a caller sets it. Each check runnable resets it to nothing after reporting.
     */
    public Maybe<Connection.Type> pendingType = Maybe.nothing();
    public WifiState networkState;
    public Handler handler;
    private SpeedTestRunner asyncRunner;
    public UICallback<Pair<SettingsState, Connection.Error>> callback;
    public SettingsState target;

    public ConnectionTester(QuickSettingsHelper settings,
                     WifiState networkState,
                     SpeedTestRunner asyncRunner,
                     UICallback<Pair<SettingsState, Connection.Error>> callback,
                     SettingsState target) {
        this.settings = settings;
        this.networkState = networkState;
        // new Handler() binds to the current thread's Looper, so the constructor must run on a
        // thread that has one.
        this.handler = new Handler();
        this.asyncRunner = asyncRunner;
        this.callback = callback;
        this.target = target;
    }

    public final boolean isNetworkAvailable() {
        // True when the Wi-Fi state holds at least one scan result.
        return networkState.getScanResultCount() > 0;
    }

    public final void measureConnection(final SettingsState target) {
        // Passes 1 to runTest and ignores the test's result. The target parameter hides the field,
        // so the reported pair carries the argument.
        asyncRunner.runTest(1, new UICallback() {
            @Override
            protected void onComplete(Object result) {
                callback.complete(Pair.<SettingsState, Connection.Error>create(target, null));
            }

            @Override
            public void onFailure(Exception error) {
                callback.complete(Pair.create(target, Connection.Error.SERVER));
            }
        });
    }

    public Runnable wifiCheck = new Runnable() {
        @Override
        public void run() {
            if (pendingType.hasValue() && pendingType.getValue() == Connection.Type.WIFI) {
                // Example: Wi-Fi enabled with zero scan results reports NETWORK_AVAILABILITY;
                // Wi-Fi disabled, or any scan results present, reports ENABLE.
                boolean success = networkState.isWifiEnabled() && !isNetworkAvailable();
                callback.complete(Pair.create(target,
                        success
                                ? Connection.Error.NETWORK_AVAILABILITY
                                : Connection.Error.ENABLE));
                pendingType = Maybe.nothing();
            }
        }
    };

    public Runnable cellularCheck = new Runnable() {
        @Override
        public void run() {
            if (pendingType.hasValue() && pendingType.getValue() == Connection.Type.CELLULAR) {
                // A pending cellular check always reports ENABLE.
                callback.complete(Pair.create(target, Connection.Error.ENABLE));
                pendingType = Maybe.nothing();
            }
        }
    };
}
